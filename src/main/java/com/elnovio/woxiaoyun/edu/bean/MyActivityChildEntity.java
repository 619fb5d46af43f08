/*
 * Holds figures for one course within an activity, such as counts, BigDecimal prices, a picture
 * and a title; MyActivityEntity keeps a list of these in its nodes field.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

/**
 * 活动下的课程条目, 条目类型固定为 1.
 */
public class MyActivityChildEntity extends BaseItemRecyclerEntity {
    private int browsNum;
    private int count;
    private BigDecimal discount;
    private int forwardNum;
    private long id;
    private BigDecimal money;
    private int orderNum;
    private int person;
    private String pic;
    private String title;
    private int total;
    /**
     * type is the one field that can change after creation; the others have getters only.
     */
    private int type;

    /**
     * The inherited item type set here is separate from this class's own type field, which has its
     * own setter and may hold any value.
     */
    public MyActivityChildEntity() {
        setItemType(1);
    }

    public int getBrowsNum() {
        return browsNum;
    }

    public int getCount() {
        return count;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public long getId() {
        return id;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getPerson() {
        return person;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
