/*
 * One read-only profit entry: name, price, settle text, separate date and time strings, and a
 * type. Price is a double, so decimal cents may not be held exactly, unlike BigDecimal amounts.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class ProfitDetailBean {
    private String name;
    private double price;
    private String settle;
    private String strDate;
    private String strTime;
    private String type;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getSettle() {
        return settle;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getStrTime() {
        return strTime;
    }

    public String getType() {
        return type;
    }
}
