/*
 * Carries a time string and an int type code for a logoff notification, and can cross component
 * boundaries as a Parcelable. The class has no setters, so here the Parcel constructor is what
 * assigns the fields.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoffNotificationEntity implements Parcelable {
    private String time;
    private int type;

    public LogoffNotificationEntity() {
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // time is written before type and the constructor reads them in that same order; a null
        // time comes back as null.
        dest.writeString(this.time);
        dest.writeInt(this.type);
    }

    protected LogoffNotificationEntity(Parcel in) {
        this.time = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<LogoffNotificationEntity> CREATOR = new Parcelable.Creator<LogoffNotificationEntity>() {
        @Override
        public LogoffNotificationEntity createFromParcel(Parcel source) {
            return new LogoffNotificationEntity(source);
        }

        @Override
        public LogoffNotificationEntity[] newArray(int size) {
            return new LogoffNotificationEntity[size];
        }
    };
}
