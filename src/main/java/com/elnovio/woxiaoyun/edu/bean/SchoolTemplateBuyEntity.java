/*
 * Read-only purchase check for a school template: balance, money and realPrice as exact BigDecimal
 * amounts, a vipMoney price object, an order number, and the buy and pay flags read through isBuy
 * and isPay. Flags default to false and amounts to null.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

public class SchoolTemplateBuyEntity {
    private BigDecimal balance;
    private BigDecimal money;
    private String orderNumber;
    private BigDecimal realPrice;
    private PriceMoneyVip vipMoney;
    private boolean buy;
    private boolean pay;

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getRealPrice() {
        return realPrice;
    }

    public PriceMoneyVip getVipMoney() {
        return vipMoney;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isPay() {
        return pay;
    }
}
