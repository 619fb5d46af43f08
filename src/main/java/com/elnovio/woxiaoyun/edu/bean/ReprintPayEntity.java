/*
 * Carries an int isPay value and two BigDecimal amounts, money and balance, and parcels them for
 * passing between Android components.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ReprintPayEntity implements Parcelable {

    private int isPay;
    private BigDecimal money;
    private BigDecimal balance;

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isPay);
        // BigDecimal is not Parcelable, so both amounts go through Java serialization with
        // writeSerializable. A null amount is written as null and read back as null. Otherwise the
        // exact scale is kept, so 12.50 stays 12.50 rather than becoming 12.5.
        dest.writeSerializable(this.money);
        dest.writeSerializable(this.balance);
    }

    public ReprintPayEntity() {
    }

    protected ReprintPayEntity(Parcel in) {
        this.isPay = in.readInt();
        // readSerializable returns Object, so each value is cast back to BigDecimal, in the same
        // money-then-balance order as written.
        this.money = (BigDecimal) in.readSerializable();
        this.balance = (BigDecimal) in.readSerializable();
    }

    public static final Parcelable.Creator<ReprintPayEntity> CREATOR = new Parcelable.Creator<ReprintPayEntity>() {
        @Override
        public ReprintPayEntity createFromParcel(Parcel source) {
            return new ReprintPayEntity(source);
        }

        @Override
        public ReprintPayEntity[] newArray(int size) {
            return new ReprintPayEntity[size];
        }
    };
}
