/*
 * Pairs an int state with a text message, wenanMsg, and makes the pair parcelable. writeToParcel
 * writes the int and then the string, and the Parcel constructor reads them back in that order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckRepertoryEntity implements Parcelable {
    private int state;
    private String wenanMsg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWenanMsg() {
        return wenanMsg;
    }

    public void setWenanMsg(String wenanMsg) {
        this.wenanMsg = wenanMsg;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.wenanMsg);
    }

    /**
     * Leaves state at 0 and wenanMsg null until the setters run.
     */
    public CheckRepertoryEntity() {
    }

    protected CheckRepertoryEntity(Parcel in) {
        this.state = in.readInt();
        this.wenanMsg = in.readString();
    }

    public static final Parcelable.Creator<CheckRepertoryEntity> CREATOR = new Parcelable.Creator<CheckRepertoryEntity>() {
        @Override
        public CheckRepertoryEntity createFromParcel(Parcel source) {
            return new CheckRepertoryEntity(source);
        }

        @Override
        public CheckRepertoryEntity[] newArray(int size) {
            return new CheckRepertoryEntity[size];
        }
    };
}
