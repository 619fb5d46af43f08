/*
 * Parcelable wrapper around one long id, so that a school reference can be handed between Android
 * components; the id is the only state written and read.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolEntity implements Parcelable {
    private long id;

    public SchoolEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds just this one long; the Parcel constructor reads it back with readLong,
        // so the two must change together.
        dest.writeLong(this.id);
    }

    protected SchoolEntity(Parcel in) {
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<SchoolEntity> CREATOR = new Parcelable.Creator<SchoolEntity>() {
        @Override
        public SchoolEntity createFromParcel(Parcel source) {
            return new SchoolEntity(source);
        }

        @Override
        public SchoolEntity[] newArray(int size) {
            return new SchoolEntity[size];
        }
    };
}
