/*
 * Parcelable pair of two strings, code and name, that are read-only after construction. The public
 * no-argument constructor leaves both null. The Parcel constructor restores them in the order
 * writeToParcel wrote them, code then name, and CREATOR exposes that constructor to the framework.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CloumnSmallEntity implements Parcelable {
    private String code;
    private String name;

    public CloumnSmallEntity() {
    }

    public String getCode() {
        return code;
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
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected CloumnSmallEntity(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * newArray lets the framework size typed arrays when it unparcels them.
     */
    public static final Parcelable.Creator<CloumnSmallEntity> CREATOR = new Parcelable.Creator<CloumnSmallEntity>() {
        @Override
        public CloumnSmallEntity createFromParcel(Parcel source) {
            return new CloumnSmallEntity(source);
        }

        @Override
        public CloumnSmallEntity[] newArray(int size) {
            return new CloumnSmallEntity[size];
        }
    };
}
