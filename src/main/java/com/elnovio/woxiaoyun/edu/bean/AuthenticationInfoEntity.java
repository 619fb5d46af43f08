/*
 * Parcelable snapshot of an account's authentication data: contact and company text, image strings
 * for identity documents, and the int fields id, isAuthentication and state. The class has only
 * getters, so it changes no field after construction. writeToParcel and the Parcel constructor
 * walk all fourteen fields in one fixed order that mixes strings and ints, so both lists must
 * change together.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthenticationInfoEntity implements Parcelable {
    private String address;
    private String agreement;
    private String card;
    private String company;
    private String holdNegativeImg;
    private int id;
    private String identityNegativeImg;
    private String identityPositiveImg;
    /**
     * Two separate int flags, isAuthentication here and state below; the class neither relates the
     * two nor restricts their values.
     */
    private int isAuthentication;
    private String legalPerson;
    private String license;
    private String mobile;
    private String nickName;
    private int state;

    public AuthenticationInfoEntity() {
    }

    public String getAddress() {
        return address;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getCard() {
        return card;
    }

    public String getCompany() {
        return company;
    }

    public String getHoldNegativeImg() {
        return holdNegativeImg;
    }

    public int getId() {
        return id;
    }

    public String getIdentityNegativeImg() {
        return identityNegativeImg;
    }

    public String getIdentityPositiveImg() {
        return identityPositiveImg;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLicense() {
        return license;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: five strings, int id, two strings, int isAuthentication, four strings, int state.
     * Reading a string where an int was written, or the reverse, corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.agreement);
        dest.writeString(this.card);
        dest.writeString(this.company);
        dest.writeString(this.holdNegativeImg);
        dest.writeInt(this.id);
        dest.writeString(this.identityNegativeImg);
        dest.writeString(this.identityPositiveImg);
        dest.writeInt(this.isAuthentication);
        dest.writeString(this.legalPerson);
        dest.writeString(this.license);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeInt(this.state);
    }

    /**
     * Must repeat the write order exactly. The ints sit at the sixth, ninth and fourteenth
     * positions, and every other read is a string.
     */
    protected AuthenticationInfoEntity(Parcel in) {
        this.address = in.readString();
        this.agreement = in.readString();
        this.card = in.readString();
        this.company = in.readString();
        this.holdNegativeImg = in.readString();
        this.id = in.readInt();
        this.identityNegativeImg = in.readString();
        this.identityPositiveImg = in.readString();
        this.isAuthentication = in.readInt();
        this.legalPerson = in.readString();
        this.license = in.readString();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<AuthenticationInfoEntity> CREATOR = new Parcelable.Creator<AuthenticationInfoEntity>() {
        @Override
        public AuthenticationInfoEntity createFromParcel(Parcel source) {
            return new AuthenticationInfoEntity(source);
        }

        @Override
        public AuthenticationInfoEntity[] newArray(int size) {
            return new AuthenticationInfoEntity[size];
        }
    };
}
