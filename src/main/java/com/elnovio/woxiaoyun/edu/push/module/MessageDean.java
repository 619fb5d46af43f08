/*
 * Push message carrying a type code and a URL, made Parcelable so it can travel as an Intent
 * extra. writeToParcel and the Parcel constructor must use the same order, type then url. CREATOR
 * rebuilds instances through that constructor.
 */
package com.elnovio.woxiaoyun.edu.push.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息
 * type 为 1000 时打开 url 指向的页面
 */
public class MessageDean implements Parcelable {
    private int type;
    private String url;

    public MessageDean() {
    }

    protected MessageDean(Parcel in) {
        type = in.readInt();
        url = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; swapping the two writes makes reads return
        // the wrong values.
        dest.writeInt(type);
        dest.writeString(url);
    }

    public static final Creator<MessageDean> CREATOR = new Creator<MessageDean>() {
        @Override
        public MessageDean createFromParcel(Parcel in) {
            return new MessageDean(in);
        }

        @Override
        public MessageDean[] newArray(int size) {
            return new MessageDean[size];
        }
    };
}
