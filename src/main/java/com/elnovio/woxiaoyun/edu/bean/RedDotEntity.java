/*
 * Describes one badge entry with an icon string, a red-dot type, an unread count, a title and a
 * general type, and parcels these five values for passing between Android components.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedDotEntity implements Parcelable {
    private String ico;
    private int redDotType;
    private int unreadCount;

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getRedDotType() {
        return redDotType;
    }

    public void setRedDotType(int redDotType) {
        this.redDotType = redDotType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * title and type are declared below the accessors of the first three fields, yet writeToParcel
     * and the Parcel constructor place them last, after unreadCount.
     */
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ico);
        dest.writeInt(this.redDotType);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }

    public RedDotEntity() {
    }

    protected RedDotEntity(Parcel in) {
        this.ico = in.readString();
        this.redDotType = in.readInt();
        this.unreadCount = in.readInt();
        this.title = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<RedDotEntity> CREATOR = new Parcelable.Creator<RedDotEntity>() {
        @Override
        public RedDotEntity createFromParcel(Parcel source) {
            return new RedDotEntity(source);
        }

        @Override
        public RedDotEntity[] newArray(int size) {
            return new RedDotEntity[size];
        }
    };
}
