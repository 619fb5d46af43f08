/*
 * Read-only pair of a BigDecimal balance, which keeps decimal amounts exact, and an order number
 * string; both stay null until assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

public class OrderNumberBean {
    private BigDecimal balance;
    private String orderNumber;

    public BigDecimal getBalance() {
        return balance;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
