/*
 * Mutable list row that carries a string number and an int itemType. itemType is exposed through
 * MultiItemEntity.getItemType, which a multi-type adapter calls to choose a row layout.
 */
package com.elnovio.woxiaoyun.edu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 我的活动列表的条目: itemType 0 活动头, 1 活动下的课程, 2 活动尾; number 为活动编号.
 */
public class BaseItemRecyclerEntity implements MultiItemEntity, Serializable {
    /**
     * Fixed value, so serialized copies stay readable as long as the class changes compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String number;
    private int itemType;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
