/*
 * Read-only profit total: a double price, 0.0 by default, plus a settle string.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class ProfitTotalBean {
    private double price;
    private String settle;

    public double getPrice() {
        return price;
    }

    public String getSettle() {
        return settle;
    }
}
