/*
 * Parcelable sub-category with a long id and a string name, nested in CourseClassEntity's node
 * list. The order is id then name in both writeToParcel and the Parcel constructor.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseClassSmallEntity implements Parcelable {
    private long id;
    private String name;

    public CourseClassSmallEntity() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected CourseClassSmallEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    /**
     * CourseClassEntity passes this CREATOR to createTypedArrayList to rebuild each item of its
     * node list, so its field order must match what writeTypedList wrote for each item.
     */
    public static final Parcelable.Creator<CourseClassSmallEntity> CREATOR = new Parcelable.Creator<CourseClassSmallEntity>() {
        @Override
        public CourseClassSmallEntity createFromParcel(Parcel source) {
            return new CourseClassSmallEntity(source);
        }

        @Override
        public CourseClassSmallEntity[] newArray(int size) {
            return new CourseClassSmallEntity[size];
        }
    };
}
