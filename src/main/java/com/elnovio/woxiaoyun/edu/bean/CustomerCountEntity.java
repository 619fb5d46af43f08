/*
 * Holds four customer tallies as longs, qzCount, newCustomerQty, yxCount and cjCount, in a
 * parcelable bean. writeToParcel writes the four longs in that order and the Parcel constructor
 * reads them back in the same order. Because all four share one type, swapping two lines on one
 * side would not fail but would silently swap the counts.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerCountEntity implements Parcelable {
    private long qzCount;
    private long newCustomerQty;
    private long yxCount;
    private long cjCount;

    public long getQzCount() {
        return qzCount;
    }

    public void setQzCount(long qzCount) {
        this.qzCount = qzCount;
    }

    public long getNewCustomerQty() {
        return newCustomerQty;
    }

    public void setNewCustomerQty(long newCustomerQty) {
        this.newCustomerQty = newCustomerQty;
    }

    public long getYxCount() {
        return yxCount;
    }

    public void setYxCount(long yxCount) {
        this.yxCount = yxCount;
    }

    public long getCjCount() {
        return cjCount;
    }

    public void setCjCount(long cjCount) {
        this.cjCount = cjCount;
    }

    /**
     * All four counts start at 0 until they are set.
     */
    public CustomerCountEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each long takes 8 bytes in the parcel, so the payload is 32 bytes.
        dest.writeLong(this.qzCount);
        dest.writeLong(this.newCustomerQty);
        dest.writeLong(this.yxCount);
        dest.writeLong(this.cjCount);
    }

    protected CustomerCountEntity(Parcel in) {
        this.qzCount = in.readLong();
        this.newCustomerQty = in.readLong();
        this.yxCount = in.readLong();
        this.cjCount = in.readLong();
    }

    public static final Parcelable.Creator<CustomerCountEntity> CREATOR = new Parcelable.Creator<CustomerCountEntity>() {
        @Override
        public CustomerCountEntity createFromParcel(Parcel source) {
            return new CustomerCountEntity(source);
        }

        @Override
        public CustomerCountEntity[] newArray(int size) {
            return new CustomerCountEntity[size];
        }
    };
}
