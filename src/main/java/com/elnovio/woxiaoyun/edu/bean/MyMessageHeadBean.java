/*
 * Holds three int values, number, src and str, behind plain getters and setters that store any int
 * unchanged; each defaults to 0.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyMessageHeadBean {
    private int number;
    private int src;
    private int str;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getStr() {
        return str;
    }

    public void setStr(int str) {
        this.str = str;
    }
}
