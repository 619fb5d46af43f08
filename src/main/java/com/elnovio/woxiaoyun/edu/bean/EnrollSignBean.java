/*
 * Holds two strings, an int and five longs, and moves them across Android component boundaries
 * through Parcel. The format is positional: writeToParcel emits an int, a string, a long, a
 * string, then four longs. The Parcel constructor reads them in that same order, and CREATOR hands
 * that constructor to the framework.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EnrollSignBean implements Parcelable {

    /**
     * Stored as an int, not a boolean, so any value survives a round trip unchanged, not just 0 or
     * 1.
     */
    private int isPay;
    private String litpic;
    private long oneNumber;
    private String showText;
    private long signFormId;
    private long signId;
    /**
     * No unit or scale is applied in this class; the raw long is what gets parcelled and restored.
     */
    private long signMoney;
    private long totalNumber;

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public long getOneNumber() {
        return oneNumber;
    }

    public void setOneNumber(long oneNumber) {
        this.oneNumber = oneNumber;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public long getSignFormId() {
        return signFormId;
    }

    public void setSignFormId(long signFormId) {
        this.signFormId = signFormId;
    }

    public long getSignId() {
        return signId;
    }

    public void setSignId(long signId) {
        this.signId = signId;
    }

    public long getSignMoney() {
        return signMoney;
    }

    public void setSignMoney(long signMoney) {
        this.signMoney = signMoney;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isPay);
        dest.writeString(this.litpic);
        dest.writeLong(this.oneNumber);
        dest.writeString(this.showText);
        dest.writeLong(this.signFormId);
        dest.writeLong(this.signId);
        dest.writeLong(this.signMoney);
        dest.writeLong(this.totalNumber);
    }

    public EnrollSignBean() {
    }

    /**
     * These reads must mirror writeToParcel exactly. A new field must go at the same position in
     * both methods, or values land in the wrong fields or the read runs past the written data.
     */
    protected EnrollSignBean(Parcel in) {
        this.isPay = in.readInt();
        this.litpic = in.readString();
        this.oneNumber = in.readLong();
        this.showText = in.readString();
        this.signFormId = in.readLong();
        this.signId = in.readLong();
        this.signMoney = in.readLong();
        this.totalNumber = in.readLong();
    }

    public static final Parcelable.Creator<EnrollSignBean> CREATOR = new Parcelable.Creator<EnrollSignBean>() {
        @Override
        public EnrollSignBean createFromParcel(Parcel source) {
            return new EnrollSignBean(source);
        }

        @Override
        public EnrollSignBean[] newArray(int size) {
            return new EnrollSignBean[size];
        }
    };
}
