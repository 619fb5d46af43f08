/*
 * Holds a long id, a float, two strings and three ints as a Parcelable. writeToParcel lays them
 * out as long, float, int, int, string, string, int, and the protected constructor reads that
 * sequence back. CREATOR gives the framework the constructor so the bean can be passed in Intents
 * and Bundles.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HongbaoBean implements Parcelable {

    private long contentId;
    /**
     * A float is binary floating point: a value such as 0.1 is not held exactly, and writeFloat
     * parcels it at that same precision.
     */
    private float shouxufei;
    private int hongbaoCount;
    private int enable;
    private String describe;
    /**
     * Held as a string rather than a number, so this class does no rounding or parsing; what was
     * set is what is parcelled.
     */
    private String money;
    private int count;

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public float getShouxufei() {
        return shouxufei;
    }

    public void setShouxufei(float shouxufei) {
        this.shouxufei = shouxufei;
    }

    public int getHongbaoCount() {
        return hongbaoCount;
    }

    public void setHongbaoCount(int hongbaoCount) {
        this.hongbaoCount = hongbaoCount;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public HongbaoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.contentId);
        dest.writeFloat(this.shouxufei);
        dest.writeInt(this.hongbaoCount);
        dest.writeInt(this.enable);
        dest.writeString(this.describe);
        dest.writeString(this.money);
        dest.writeInt(this.count);
    }

    /**
     * The reads mirror writeToParcel field for field. Swapping two of the int reads would silently
     * exchange hongbaoCount, enable or count, since all three share a type.
     */
    protected HongbaoBean(Parcel in) {
        this.contentId = in.readLong();
        this.shouxufei = in.readFloat();
        this.hongbaoCount = in.readInt();
        this.enable = in.readInt();
        this.describe = in.readString();
        this.money = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<HongbaoBean> CREATOR = new Parcelable.Creator<HongbaoBean>() {
        @Override
        public HongbaoBean createFromParcel(Parcel source) {
            return new HongbaoBean(source);
        }

        @Override
        public HongbaoBean[] newArray(int size) {
            return new HongbaoBean[size];
        }
    };
}
