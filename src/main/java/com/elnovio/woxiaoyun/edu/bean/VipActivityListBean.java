/*
 * Read-only option with an id, a name and a PriceMoney amount. The select flag is the only
 * writable field, and callers toggle it to mark one entry as chosen.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class VipActivityListBean {
    private int id;
    private String name;
    private PriceMoney priceMoney;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PriceMoney getPriceMoney() {
        return priceMoney;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
