/*
 * Pairs a discount price held as a String with an int number and carries the pair through a
 * Parcel. The string goes first and the int second, and the Parcel constructor reads them in the
 * same order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseDiscountEntity implements Parcelable {
    /**
     * Kept as text, so no numeric rounding happens here; any arithmetic on it needs parsing by the
     * caller.
     */
    private String disPrice;
    private int number;

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.disPrice);
        dest.writeInt(this.number);
    }

    /**
     * Leaves disPrice null and number at 0 until the setters run.
     */
    public CourseDiscountEntity() {
    }

    protected CourseDiscountEntity(Parcel in) {
        this.disPrice = in.readString();
        this.number = in.readInt();
    }

    public static final Parcelable.Creator<CourseDiscountEntity> CREATOR = new Parcelable.Creator<CourseDiscountEntity>() {
        @Override
        public CourseDiscountEntity createFromParcel(Parcel source) {
            return new CourseDiscountEntity(source);
        }

        @Override
        public CourseDiscountEntity[] newArray(int size) {
            return new CourseDiscountEntity[size];
        }
    };
}
