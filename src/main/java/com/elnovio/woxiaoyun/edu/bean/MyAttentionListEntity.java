/*
 * Pairs a long count with a list of AttentionInfoEntity items and parcels them in that order,
 * count first and list second. The count is stored independently of the list, so nothing here
 * keeps it equal to the list size.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAttentionListEntity implements Parcelable {
    private long countAttention;
    private List<AttentionInfoEntity> listAttention;

    public long getCountAttention() {
        return countAttention;
    }

    public void setCountAttention(long countAttention) {
        this.countAttention = countAttention;
    }

    public List<AttentionInfoEntity> getListAttention() {
        return listAttention;
    }

    public void setListAttention(List<AttentionInfoEntity> listAttention) {
        this.listAttention = listAttention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A long is written here, so the constructor must use readLong. Reading it with readInt
        // would consume only part of the value and misalign the list that follows.
        dest.writeLong(this.countAttention);
        dest.writeTypedList(this.listAttention);
    }

    public MyAttentionListEntity() {
    }

    protected MyAttentionListEntity(Parcel in) {
        this.countAttention = in.readLong();
        this.listAttention = in.createTypedArrayList(AttentionInfoEntity.CREATOR);
    }

    public static final Parcelable.Creator<MyAttentionListEntity> CREATOR = new Parcelable.Creator<MyAttentionListEntity>() {
        @Override
        public MyAttentionListEntity createFromParcel(Parcel source) {
            return new MyAttentionListEntity(source);
        }

        @Override
        public MyAttentionListEntity[] newArray(int size) {
            return new MyAttentionListEntity[size];
        }
    };
}
