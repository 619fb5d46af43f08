/*
 * One message record with creation time, id, read state, name and text, all kept as strings, and
 * passed between components as a Parcelable. Nothing is parsed or converted here, so id and
 * is_read keep whatever text they hold. There are no setters; in this class the Parcel constructor
 * is what assigns the fields.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEntity implements Parcelable {
    private String createdTime;
    private String id;
    private String is_read;
    private String message_name;
    private String message_text;

    public MessageEntity() {
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getMessage_name() {
        return message_name;
    }

    public String getMessage_text() {
        return message_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings go out in a fixed order that the constructor reads back in the same order;
        // since all share one type, a mismatch would not fail but would mix up the values, and
        // null fields stay null.
        dest.writeString(this.createdTime);
        dest.writeString(this.id);
        dest.writeString(this.is_read);
        dest.writeString(this.message_name);
        dest.writeString(this.message_text);
    }

    protected MessageEntity(Parcel in) {
        this.createdTime = in.readString();
        this.id = in.readString();
        this.is_read = in.readString();
        this.message_name = in.readString();
        this.message_text = in.readString();
    }

    public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
}
