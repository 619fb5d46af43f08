/*
 * Parcelable tag with a long id and a name; setName can change the name, while the id is read-only
 * and 0 for a new instance.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagBean implements Parcelable {
    private long id;
    private String name;

    public TagBean() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is id as a long, then name; the Parcel constructor reads them in this
        // order, so the two must change together.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected TagBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
