/*
 * Describes one industry type by code, name and picture string, and can be passed between
 * components as a Parcelable. There are no setters, so in this class the Parcel constructor is
 * what assigns the three fields.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndustryTypeEntity implements Parcelable {
    private String code;
    private String name;
    private String pic;

    public IndustryTypeEntity() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code, name, then pic; the Parcel constructor reads them in that same order, and
        // null strings survive the round trip as null.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.pic);
    }

    protected IndustryTypeEntity(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<IndustryTypeEntity> CREATOR = new Parcelable.Creator<IndustryTypeEntity>() {
        @Override
        public IndustryTypeEntity createFromParcel(Parcel source) {
            return new IndustryTypeEntity(source);
        }

        @Override
        public IndustryTypeEntity[] newArray(int size) {
            return new IndustryTypeEntity[size];
        }
    };
}
