/*
 * Holds three int values with plain getters and setters. It implements neither Parcelable nor
 * Serializable, so it cannot be put into an Intent or Bundle as it is.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MenuDataEntity {
    private int icRes;
    private int strRes;
    private int isTag;

    public int getIcRes() {
        return icRes;
    }

    public void setIcRes(int icRes) {
        this.icRes = icRes;
    }

    public int getStrRes() {
        return strRes;
    }

    public void setStrRes(int strRes) {
        this.strRes = strRes;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }
}
