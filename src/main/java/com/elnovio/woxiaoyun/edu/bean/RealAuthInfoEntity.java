/*
 * Holds a record of identity details (an id, an identity name and number, three image strings and
 * an int state) and moves it between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor handle the fields in one fixed order: the long id first, the five
 * strings next and state last. CREATOR wires the constructor into Parcel reads.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RealAuthInfoEntity implements Parcelable {
    private long id;
    private String identityNegativeImg;
    private String identityPositiveImg;
    private String identityName;
    private String identityNumber;
    private String holdNegativeImg;
    /**
     * state is a plain int with no checks here, and it is 0 after the no-arg constructor.
     */
    private int state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdentityNegativeImg() {
        return identityNegativeImg;
    }

    public void setIdentityNegativeImg(String identityNegativeImg) {
        this.identityNegativeImg = identityNegativeImg;
    }

    public String getIdentityPositiveImg() {
        return identityPositiveImg;
    }

    public void setIdentityPositiveImg(String identityPositiveImg) {
        this.identityPositiveImg = identityPositiveImg;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getHoldNegativeImg() {
        return holdNegativeImg;
    }

    public void setHoldNegativeImg(String holdNegativeImg) {
        this.holdNegativeImg = holdNegativeImg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public RealAuthInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.identityNegativeImg);
        dest.writeString(this.identityPositiveImg);
        dest.writeString(this.identityName);
        dest.writeString(this.identityNumber);
        dest.writeString(this.holdNegativeImg);
        dest.writeInt(this.state);
    }

    /**
     * Reads in the same sequence as writeToParcel. A null string written on one side comes back as
     * null.
     */
    protected RealAuthInfoEntity(Parcel in) {
        this.id = in.readLong();
        this.identityNegativeImg = in.readString();
        this.identityPositiveImg = in.readString();
        this.identityName = in.readString();
        this.identityNumber = in.readString();
        this.holdNegativeImg = in.readString();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<RealAuthInfoEntity> CREATOR = new Parcelable.Creator<RealAuthInfoEntity>() {
        @Override
        public RealAuthInfoEntity createFromParcel(Parcel source) {
            return new RealAuthInfoEntity(source);
        }

        @Override
        public RealAuthInfoEntity[] newArray(int size) {
            return new RealAuthInfoEntity[size];
        }
    };
}
