/*
 * Parcelable filter option with a long id, a string name and a check flag. The check flag is the
 * only mutable field, so selection can be toggled on a loaded item. The order is id, name, check
 * in both writeToParcel and the Parcel constructor.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseScreeningItemEntity implements Parcelable {
    private long id;
    private String name;
    private boolean check;

    public CourseScreeningItemEntity() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // check is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected CourseScreeningItemEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // Any non-zero byte reads as true, so the 1 written above restores true and 0 restores
        // false.
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CourseScreeningItemEntity> CREATOR = new Parcelable.Creator<CourseScreeningItemEntity>() {
        @Override
        public CourseScreeningItemEntity createFromParcel(Parcel source) {
            return new CourseScreeningItemEntity(source);
        }

        @Override
        public CourseScreeningItemEntity[] newArray(int size) {
            return new CourseScreeningItemEntity[size];
        }
    };
}
