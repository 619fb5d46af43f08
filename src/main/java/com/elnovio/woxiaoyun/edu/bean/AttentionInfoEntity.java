/*
 * Describes one attention entry: an int attention state, a long total, profession, nickname, the
 * attention uid, a fan count and an avatar. It is a parcelable bean whose writeToParcel and Parcel
 * constructor must agree field by field on order and type: int, long, two strings, two longs, then
 * a string. CREATOR lets the platform recreate single instances and arrays.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttentionInfoEntity implements Parcelable {
    private int isAttention;
    /**
     * total and fansCount are longs, so counts above Integer.MAX_VALUE (2147483647) fit without
     * overflow.
     */
    private long total;
    private String profession;
    private String nickName;
    private long attentionUid;
    private long fansCount;
    private String avatar;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getAttentionUid() {
        return attentionUid;
    }

    public void setAttentionUid(long attentionUid) {
        this.attentionUid = attentionUid;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public AttentionInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence written here is isAttention, total, profession, nickName, attentionUid,
        // fansCount, avatar. Any of the three strings may be null.
        dest.writeInt(this.isAttention);
        dest.writeLong(this.total);
        dest.writeString(this.profession);
        dest.writeString(this.nickName);
        dest.writeLong(this.attentionUid);
        dest.writeLong(this.fansCount);
        dest.writeString(this.avatar);
    }

    /**
     * Mirrors writeToParcel. Changing a long to an int on one side only would make every later
     * read consume the wrong number of bytes.
     */
    protected AttentionInfoEntity(Parcel in) {
        this.isAttention = in.readInt();
        this.total = in.readLong();
        this.profession = in.readString();
        this.nickName = in.readString();
        this.attentionUid = in.readLong();
        this.fansCount = in.readLong();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<AttentionInfoEntity> CREATOR = new Parcelable.Creator<AttentionInfoEntity>() {
        @Override
        public AttentionInfoEntity createFromParcel(Parcel source) {
            return new AttentionInfoEntity(source);
        }

        @Override
        public AttentionInfoEntity[] newArray(int size) {
            return new AttentionInfoEntity[size];
        }
    };
}
