/*
 * Bundles a MyAttentionListEntity with a separate list of AttentionInfoEntity items and parcels
 * both. The first goes as a nested Parcelable and the second as a typed list.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAttentionEntity implements Parcelable {
    private MyAttentionListEntity attention;
    private List<AttentionInfoEntity> noAttention;

    public MyAttentionListEntity getAttention() {
        return attention;
    }

    public void setAttention(MyAttentionListEntity attention) {
        this.attention = attention;
    }

    public List<AttentionInfoEntity> getNoAttention() {
        return noAttention;
    }

    public void setNoAttention(List<AttentionInfoEntity> noAttention) {
        this.noAttention = noAttention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields so the type can be
        // found again on read. A null attention is written as null and read back as null.
        dest.writeParcelable(this.attention, flags);
        dest.writeTypedList(this.noAttention);
    }

    public MyAttentionEntity() {
    }

    protected MyAttentionEntity(Parcel in) {
        // The class loader of MyAttentionListEntity is passed so that the recorded class name can
        // be resolved to that type when reading.
        this.attention = in.readParcelable(MyAttentionListEntity.class.getClassLoader());
        this.noAttention = in.createTypedArrayList(AttentionInfoEntity.CREATOR);
    }

    public static final Parcelable.Creator<MyAttentionEntity> CREATOR = new Parcelable.Creator<MyAttentionEntity>() {
        @Override
        public MyAttentionEntity createFromParcel(Parcel source) {
            return new MyAttentionEntity(source);
        }

        @Override
        public MyAttentionEntity[] newArray(int size) {
            return new MyAttentionEntity[size];
        }
    };
}
