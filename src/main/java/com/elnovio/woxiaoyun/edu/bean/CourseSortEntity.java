/*
 * Parcelable sort option with a long id, a string name and a check flag. Only check has a setter,
 * so the selected option can be marked on loaded items. Fields are parcelled in the order id,
 * name, check.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseSortEntity implements Parcelable {
    private long id;
    private String name;
    private boolean check;

    public CourseSortEntity() {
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
        // check travels as a byte: true writes 1 and false writes 0.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected CourseSortEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // Non-zero means true, so 1 restores true. This read must stay last to match the write
        // order.
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CourseSortEntity> CREATOR = new Parcelable.Creator<CourseSortEntity>() {
        @Override
        public CourseSortEntity createFromParcel(Parcel source) {
            return new CourseSortEntity(source);
        }

        @Override
        public CourseSortEntity[] newArray(int size) {
            return new CourseSortEntity[size];
        }
    };
}
