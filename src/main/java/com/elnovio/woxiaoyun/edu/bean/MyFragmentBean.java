/*
 * Three strings, day, name and total; total is text, not a number, and nothing here parses it.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyFragmentBean {
    private String day;
    private String name;
    private String total;

    public String getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
