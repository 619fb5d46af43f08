/*
 * Poster settings and purchase state that can move between Android components as a Parcelable.
 * Display fields such as avatar, nickName, name, slogan, pic, qrCode, the date parts, lid,
 * linkMethod and isSync have setters so they can be edited; balance, money, realPrice,
 * orderNumber, isPay and buy only have getters. writeToParcel and the Parcel constructor must stay
 * in step, field by field, for a round trip to restore the same values.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PosterSettingBean implements Parcelable {
    private String avatar;
    /**
     * Amounts are BigDecimal, so they stay exact, and they travel through the parcel as
     * Serializable objects rather than as primitive values.
     */
    private BigDecimal balance;
    private String day;
    private int isPay;
    private int isSync;
    private int lid;
    private String linkMethod;
    private BigDecimal money;
    private String mouth;
    private String name;
    private String nickName;
    private String orderNumber;
    private String pic;
    private String qrCode;
    private BigDecimal realPrice;
    private String slogan;
    private String week;
    private String year;
    private boolean buy;

    /**
     * The no-arg constructor leaves every field at its default: null references, 0 ints and buy
     * false.
     */
    public PosterSettingBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getLinkMethod() {
        return linkMethod;
    }

    public void setLinkMethod(String linkMethod) {
        this.linkMethod = linkMethod;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public BigDecimal getRealPrice() {
        return realPrice;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isBuy() {
        return buy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout: 19 values, from avatar to buy, which the Parcel
        // constructor reads back in this exact sequence.
        dest.writeString(this.avatar);
        // writeSerializable stores the BigDecimal as a serialized object, so the reader must cast
        // readSerializable back to BigDecimal at the same position.
        dest.writeSerializable(this.balance);
        dest.writeString(this.day);
        dest.writeInt(this.isPay);
        dest.writeInt(this.isSync);
        dest.writeInt(this.lid);
        dest.writeString(this.linkMethod);
        dest.writeSerializable(this.money);
        dest.writeString(this.mouth);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.orderNumber);
        dest.writeString(this.pic);
        dest.writeString(this.qrCode);
        dest.writeSerializable(this.realPrice);
        dest.writeString(this.slogan);
        dest.writeString(this.week);
        dest.writeString(this.year);
        // buy goes into the parcel as a single byte, 1 for true and 0 for false; the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; each read must match the type
     * and position of its write, or every later field receives shifted values.
     */
    protected PosterSettingBean(Parcel in) {
        this.avatar = in.readString();
        // The cast matches the writeSerializable of balance at this position; any other type here
        // would throw ClassCastException.
        this.balance = (BigDecimal) in.readSerializable();
        this.day = in.readString();
        this.isPay = in.readInt();
        this.isSync = in.readInt();
        this.lid = in.readInt();
        this.linkMethod = in.readString();
        this.money = (BigDecimal) in.readSerializable();
        this.mouth = in.readString();
        this.name = in.readString();
        this.nickName = in.readString();
        this.orderNumber = in.readString();
        this.pic = in.readString();
        this.qrCode = in.readString();
        this.realPrice = (BigDecimal) in.readSerializable();
        this.slogan = in.readString();
        this.week = in.readString();
        this.year = in.readString();
        this.buy = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PosterSettingBean> CREATOR = new Parcelable.Creator<PosterSettingBean>() {
        @Override
        public PosterSettingBean createFromParcel(Parcel source) {
            return new PosterSettingBean(source);
        }

        @Override
        public PosterSettingBean[] newArray(int size) {
            return new PosterSettingBean[size];
        }
    };
}
