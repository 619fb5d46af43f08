/*
 * Holds two int values, a text resource id and a drawable resource id, through plain accessors.
 * Both are 0 until set, and 0 is never a valid Android resource id.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class ShareMediaBean {

    private int createTextRes;
    private int createDrawableRes;

    public int getCreateTextRes() {
        return createTextRes;
    }

    public void setCreateTextRes(int createTextRes) {
        this.createTextRes = createTextRes;
    }

    public int getCreateDrawableRes() {
        return createDrawableRes;
    }

    public void setCreateDrawableRes(int createDrawableRes) {
        this.createDrawableRes = createDrawableRes;
    }
}
