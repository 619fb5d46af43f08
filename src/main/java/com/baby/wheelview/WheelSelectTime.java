/*
 * Holds a time-wheel selection, meaning the three wheel indexes plus the chosen time both as a
 * formatted string and as display text, and carries it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order, the
 * three ints first and then the two strings, or values end up in the wrong fields.
 */
package com.baby.wheelview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时间滚轮选中的结果：日期、小时、分钟三个滚轮的下标和选中的时间
 */
public class WheelSelectTime implements Parcelable {
    private int selectDateIndex;//日期滚轮下标
    private int selectHourIndex;//小时滚轮下标
    private int selectMinuteIndex;//分钟滚轮下标
    private String selectTime;//选中的时间 yyyy-MM-dd HH:mm:ss
    private String selectTimeString;//选中的时间的显示文字

    public WheelSelectTime() {
    }

    /**
     * Rebuilds an object from a parcel written by writeToParcel; the read order mirrors the write
     * order exactly, so a field added to one must be added at the same position in the other.
     */
    protected WheelSelectTime(Parcel in) {
        selectDateIndex = in.readInt();
        selectHourIndex = in.readInt();
        selectMinuteIndex = in.readInt();
        selectTime = in.readString();
        selectTimeString = in.readString();
    }

    public int getSelectDateIndex() {
        return selectDateIndex;
    }

    public void setSelectDateIndex(int selectDateIndex) {
        this.selectDateIndex = selectDateIndex;
    }

    public int getSelectHourIndex() {
        return selectHourIndex;
    }

    public void setSelectHourIndex(int selectHourIndex) {
        this.selectHourIndex = selectHourIndex;
    }

    public int getSelectMinuteIndex() {
        return selectMinuteIndex;
    }

    public void setSelectMinuteIndex(int selectMinuteIndex) {
        this.selectMinuteIndex = selectMinuteIndex;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getSelectTimeString() {
        return selectTimeString;
    }

    public void setSelectTimeString(String selectTimeString) {
        this.selectTimeString = selectTimeString;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectDateIndex);
        dest.writeInt(selectHourIndex);
        dest.writeInt(selectMinuteIndex);
        dest.writeString(selectTime);
        dest.writeString(selectTimeString);
    }

    public static final Creator<WheelSelectTime> CREATOR = new Creator<WheelSelectTime>() {
        @Override
        public WheelSelectTime createFromParcel(Parcel in) {
            return new WheelSelectTime(in);
        }

        @Override
        public WheelSelectTime[] newArray(int size) {
            return new WheelSelectTime[size];
        }
    };
}
