/*
 * Carries three longs and one string between Android components through Parcel. writeToParcel and
 * the Parcel constructor work as a pair: the constructor reads the fields in exactly the order and
 * types they were written, and CREATOR is how the framework rebuilds instances.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EnrollFormBean implements Parcelable {

    private long id;
    private long applicationId;
    private long applicationType;
    private String formValue;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(long applicationType) {
        this.applicationType = applicationType;
    }

    public String getFormValue() {
        return formValue;
    }

    public void setFormValue(String formValue) {
        this.formValue = formValue;
    }

    public EnrollFormBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the format: long, long, long, string. The constructor below must read
        // the same sequence, or every later field shifts.
        dest.writeLong(this.id);
        dest.writeLong(this.applicationId);
        dest.writeLong(this.applicationType);
        // A null formValue is written as a null marker and comes back as null.
        dest.writeString(this.formValue);
    }

    protected EnrollFormBean(Parcel in) {
        this.id = in.readLong();
        this.applicationId = in.readLong();
        this.applicationType = in.readLong();
        this.formValue = in.readString();
    }

    public static final Parcelable.Creator<EnrollFormBean> CREATOR = new Parcelable.Creator<EnrollFormBean>() {
        @Override
        public EnrollFormBean createFromParcel(Parcel source) {
            return new EnrollFormBean(source);
        }

        @Override
        public EnrollFormBean[] newArray(int size) {
            return new EnrollFormBean[size];
        }
    };
}
