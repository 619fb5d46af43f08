/*
 * Parcelable pair of editable strings, classType and time, each with a getter and setter, that can
 * travel between Android components.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TutionCycleBean implements Parcelable {
    private String classType;
    private String time;

    public TutionCycleBean() {
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is classType then time; the Parcel constructor reads in the same order, so
        // swapping either side would swap the two values on arrival.
        dest.writeString(this.classType);
        dest.writeString(this.time);
    }

    protected TutionCycleBean(Parcel in) {
        this.classType = in.readString();
        this.time = in.readString();
    }

    /**
     * CREATOR is the name Android uses to find the factory that rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<TutionCycleBean> CREATOR = new Parcelable.Creator<TutionCycleBean>() {
        @Override
        public TutionCycleBean createFromParcel(Parcel source) {
            return new TutionCycleBean(source);
        }

        @Override
        public TutionCycleBean[] newArray(int size) {
            return new TutionCycleBean[size];
        }
    };
}
