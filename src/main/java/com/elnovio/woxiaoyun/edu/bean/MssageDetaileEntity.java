/*
 * Holds one message item of six strings and two ints and moves it between Android components as a
 * Parcel. writeToParcel writes the fields in a fixed order, and the protected Parcel constructor
 * reads them back in that same order, reached through CREATOR. MssageEntity relies on that CREATOR
 * to rebuild the items in its message list.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MssageDetaileEntity implements Parcelable {
    private String acceptAlias;
    private String alias;
    private String avatar;
    private String content;
    private String nickName;
    private String timeStr;
    private int total;
    private int isTag;

    public String getAcceptAlias() {
        return acceptAlias;
    }

    public void setAcceptAlias(String acceptAlias) {
        this.acceptAlias = acceptAlias;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public MssageDetaileEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acceptAlias);
        dest.writeString(this.alias);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        dest.writeString(this.nickName);
        dest.writeString(this.timeStr);
        dest.writeInt(this.total);
        dest.writeInt(this.isTag);
    }

    /**
     * Reads in exactly the write order. Swapping any two readString calls, or adding a field on
     * one side only, would shift every later value into the wrong field.
     */
    protected MssageDetaileEntity(Parcel in) {
        this.acceptAlias = in.readString();
        this.alias = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
        this.nickName = in.readString();
        this.timeStr = in.readString();
        this.total = in.readInt();
        this.isTag = in.readInt();
    }

    /**
     * Parcel readers find this field by its name CREATOR, so it must stay public, static and named
     * as it is.
     */
    public static final Parcelable.Creator<MssageDetaileEntity> CREATOR = new Parcelable.Creator<MssageDetaileEntity>() {
        @Override
        public MssageDetaileEntity createFromParcel(Parcel source) {
            return new MssageDetaileEntity(source);
        }

        @Override
        public MssageDetaileEntity[] newArray(int size) {
            return new MssageDetaileEntity[size];
        }
    };
}
