/*
 * Holds two PriceMoney values, VIP_MONTH and VIP_YEAR, each null until set. Java serialization of
 * this object succeeds only if every non-null PriceMoney it holds is serializable as well.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

public class PriceMoneyVip implements Serializable {
    private PriceMoney VIP_MONTH;
    private PriceMoney VIP_YEAR;
    public PriceMoney getVIP_MONTH() {
        return VIP_MONTH;
    }

    public void setVIP_MONTH(PriceMoney VIP_MONTH) {
        this.VIP_MONTH = VIP_MONTH;
    }

    public PriceMoney getVIP_YEAR() {
        return VIP_YEAR;
    }

    public void setVIP_YEAR(PriceMoney VIP_YEAR) {
        this.VIP_YEAR = VIP_YEAR;
    }
}
