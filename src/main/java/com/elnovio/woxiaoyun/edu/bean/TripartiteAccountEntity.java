/*
 * Holds binding flags and display names for three third-party accounts and travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, three ints then three strings, because a Parcel is read back by position. CREATOR is the
 * hook the framework uses to rebuild instances and arrays.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TripartiteAccountEntity implements Parcelable {

    /**
     * 是否绑定微信
     */
    private int isWx;
    /**
     * 是否绑定QQ
     */
    private int isQq;
    /**
     * 是否绑定微博
     */
    private int isWb;

    /**
     * Display names that go with the three flags above; each stays null until set, since nothing
     * here gives a default.
     */
    private String wxName;
    private String wbName;
    private String qqName;


    public int getIsWx() {
        return isWx;
    }

    public void setIsWx(int isWx) {
        this.isWx = isWx;
    }

    public int getIsQq() {
        return isQq;
    }

    public void setIsQq(int isQq) {
        this.isQq = isQq;
    }

    public int getIsWb() {
        return isWb;
    }

    public void setIsWb(int isWb) {
        this.isWb = isWb;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWbName() {
        return wbName;
    }

    public void setWbName(String wbName) {
        this.wbName = wbName;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly: isWx, isQq, isWb, then wxName, wbName,
        // qqName. Swapping lines on one side silently swaps values.
        dest.writeInt(this.isWx);
        dest.writeInt(this.isQq);
        dest.writeInt(this.isWb);
        dest.writeString(this.wxName);
        dest.writeString(this.wbName);
        dest.writeString(this.qqName);
    }

    public TripartiteAccountEntity() {
    }

    /**
     * Reads in the same order writeToParcel wrote, and a null string written there comes back as
     * null.
     */
    protected TripartiteAccountEntity(Parcel in) {
        this.isWx = in.readInt();
        this.isQq = in.readInt();
        this.isWb = in.readInt();
        this.wxName = in.readString();
        this.wbName = in.readString();
        this.qqName = in.readString();
    }

    public static final Parcelable.Creator<TripartiteAccountEntity> CREATOR = new Parcelable.Creator<TripartiteAccountEntity>() {
        @Override
        public TripartiteAccountEntity createFromParcel(Parcel source) {
            return new TripartiteAccountEntity(source);
        }

        @Override
        public TripartiteAccountEntity[] newArray(int size) {
            return new TripartiteAccountEntity[size];
        }
    };
}
