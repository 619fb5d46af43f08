/*
 * Represents one screening group for courses: a name, a list of CourseScreeningItemEntity entries
 * and a value string. It appears as an element of CourseConditionsTypeEntity's screen list. It is
 * parcelled as name, then the typed item list, then value, and reading must follow that exact
 * order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseScreeningEntity implements Parcelable {
    private String name;
    private List<CourseScreeningItemEntity> data;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is named for its contents while the field is data; it returns the stored list
     * reference, not a copy.
     */
    public List<CourseScreeningItemEntity> getCourseScreeningItemList() {
        return data;
    }

    public void setCourseScreeningItemList(List<CourseScreeningItemEntity> courseScreeningItemList) {
        this.data = courseScreeningItemList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CourseScreeningEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The item list sits between the two strings. Reading it with
        // CourseScreeningItemEntity.CREATOR consumes its length and each element before value is
        // read.
        dest.writeTypedList(this.data);
        dest.writeString(this.value);
    }


    protected CourseScreeningEntity(Parcel in) {
        this.name = in.readString();
        this.data = in.createTypedArrayList(CourseScreeningItemEntity.CREATOR);
        this.value = in.readString();
    }

    public static final Parcelable.Creator<CourseScreeningEntity> CREATOR = new Parcelable.Creator<CourseScreeningEntity>() {
        @Override
        public CourseScreeningEntity createFromParcel(Parcel source) {
            return new CourseScreeningEntity(source);
        }

        @Override
        public CourseScreeningEntity[] newArray(int size) {
            return new CourseScreeningEntity[size];
        }
    };
}
