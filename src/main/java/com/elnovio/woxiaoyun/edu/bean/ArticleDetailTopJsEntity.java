package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleDetailTopJsEntity implements Parcelable {
    private String nickName;
    private String avatar;
    private long uid;
    private long contentId;
    private int copyright;
    /**
     * Its accessors are isShow and setShow, so bean tools that derive property names from
     * accessors see a property named show.
     */
    private boolean isShow;
    /**
     * An int rather than a boolean, so it can hold values other than 0 and 1; nothing here
     * restricts the range.
     */
    private int isAttention;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public ArticleDetailTopJsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeLong(this.uid);
        dest.writeLong(this.contentId);
        dest.writeInt(this.copyright);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isAttention);
    }

    protected ArticleDetailTopJsEntity(Parcel in) {
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.uid = in.readLong();
        this.contentId = in.readLong();
        this.copyright = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isShow = in.readByte() != 0;
        this.isAttention = in.readInt();
    }

    public static final Parcelable.Creator<ArticleDetailTopJsEntity> CREATOR = new Parcelable.Creator<ArticleDetailTopJsEntity>() {
        @Override
        public ArticleDetailTopJsEntity createFromParcel(Parcel source) {
            return new ArticleDetailTopJsEntity(source);
        }

        @Override
        public ArticleDetailTopJsEntity[] newArray(int size) {
            return new ArticleDetailTopJsEntity[size];
        }
    };
}
