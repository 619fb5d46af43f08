/*
 * Parcelable pair of a list of avatar strings and an int total; the class does not tie total to
 * the list's size. Both are parcelled in the same order, list first.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttentionEntity implements Parcelable {
    private List<String> avatar;
    private int total;

    public AttentionEntity() {
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null avatar list is written as a null marker, and createStringArrayList then returns
        // null, so callers must handle both null and empty.
        dest.writeStringList(this.avatar);
        dest.writeInt(this.total);
    }

    protected AttentionEntity(Parcel in) {
        this.avatar = in.createStringArrayList();
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<AttentionEntity> CREATOR = new Parcelable.Creator<AttentionEntity>() {
        @Override
        public AttentionEntity createFromParcel(Parcel source) {
            return new AttentionEntity(source);
        }

        @Override
        public AttentionEntity[] newArray(int size) {
            return new AttentionEntity[size];
        }
    };
}
