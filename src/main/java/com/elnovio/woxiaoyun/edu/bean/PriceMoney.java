/*
 * Serializable, read-only double amount, 0.0 by default, with serialVersionUID fixed at 1.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

public class PriceMoney implements Serializable {
    private static final long serialVersionUID = 1L;

    private double amount;

    public double getAmount() {
        return amount;
    }
}
