/*
 * Parcelable profile of an article's member: avatar, nickname, uid and a follow flag. The follow
 * flag is the only field with a setter, so it is the only one that can change after loading.
 * Fields are written and read in the order avatar, isFollow, nickName, uid.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleMemberInfoEntity implements Parcelable {
    private String avatar;
    /**
     * Kept as an int rather than a boolean; this class does not restrict which values it may hold.
     */
    private int isFollow;
    private String nickName;
    private long uid;

    public ArticleMemberInfoEntity() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.isFollow);
        dest.writeString(this.nickName);
        dest.writeLong(this.uid);
    }

    /**
     * Mirrors writeToParcel; swapping two reads would put one field's bytes into another, for
     * example reading the int flag out of string data.
     */
    protected ArticleMemberInfoEntity(Parcel in) {
        this.avatar = in.readString();
        this.isFollow = in.readInt();
        this.nickName = in.readString();
        this.uid = in.readLong();
    }

    public static final Parcelable.Creator<ArticleMemberInfoEntity> CREATOR = new Parcelable.Creator<ArticleMemberInfoEntity>() {
        @Override
        public ArticleMemberInfoEntity createFromParcel(Parcel source) {
            return new ArticleMemberInfoEntity(source);
        }

        @Override
        public ArticleMemberInfoEntity[] newArray(int size) {
            return new ArticleMemberInfoEntity[size];
        }
    };
}
