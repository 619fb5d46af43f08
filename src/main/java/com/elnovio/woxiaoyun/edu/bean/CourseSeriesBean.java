/*
 * Parcelable course series choice with a long id, a string name and a checked flag that has a
 * setter, parcelled in the order id, name, checked.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseSeriesBean implements Parcelable {
    private long id;
    private String name;
    /**
     * Selection state; it is false on a new instance and kept across parcelling.
     */
    private boolean checked;

    public CourseSeriesBean() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // checked becomes one byte, true as 1 and false as 0, and is read back below with non-zero
        // meaning true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected CourseSeriesBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.checked = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray only creates
     * an empty array of the given size.
     */
    public static final Parcelable.Creator<CourseSeriesBean> CREATOR = new Parcelable.Creator<CourseSeriesBean>() {
        @Override
        public CourseSeriesBean createFromParcel(Parcel source) {
            return new CourseSeriesBean(source);
        }

        @Override
        public CourseSeriesBean[] newArray(int size) {
            return new CourseSeriesBean[size];
        }
    };
}
