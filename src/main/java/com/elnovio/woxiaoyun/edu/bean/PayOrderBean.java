/*
 * Read-only payment result: balance and money as exact BigDecimal amounts, an order number, and
 * the int values isPay and total. Nothing here assigns the fields, so the ints default to 0 and
 * the rest to null.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

public class PayOrderBean {
    private BigDecimal balance;
    private int isPay;
    private BigDecimal money;
    private String orderNumber;
    private int total;

    public BigDecimal getBalance() {
        return balance;
    }

    public int getIsPay() {
        return isPay;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getTotal() {
        return total;
    }
}
