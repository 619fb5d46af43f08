/*
 * Read-only description of one membership option: id, price, discount and a length in years and
 * months. The select flag is the only field with a setter, so callers can mark which option is
 * chosen.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

public class VIPEntity {
    private BigDecimal discount;
    private long id;
    private int mouth;
    private BigDecimal price;
    private int year;
    private boolean select;

    public BigDecimal getDiscount() {
        return discount;
    }

    public long getId() {
        return id;
    }

    public int getMouth() {
        return mouth;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getYear() {
        return year;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
