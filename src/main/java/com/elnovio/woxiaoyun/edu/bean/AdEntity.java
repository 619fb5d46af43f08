/*
 * Advert record that can be passed between Android components as a Parcelable. Only adType and
 * selected have setters; the other fields have no setter and are filled by the Parcel constructor
 * or by code that writes fields directly. writeToParcel and the Parcel constructor handle the same
 * eleven fields in the same order, so the two must change together.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdEntity implements Parcelable {
    private String adType;
    private String company;
    private String createdTime;
    private long id;
    private String imagesSrc;
    private String linkUrl;
    private String mobile;
    private String position;
    private String title;
    private String userName;
    /**
     * Parcelled like the data fields, so its state survives a parcel round trip.
     */
    private boolean selected;

    public AdEntity() {
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getCompany() {
        return company;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public String getImagesSrc() {
        return imagesSrc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adType);
        dest.writeString(this.company);
        dest.writeString(this.createdTime);
        // Written with writeLong, so it must be read back with readLong at the same position.
        dest.writeLong(this.id);
        dest.writeString(this.imagesSrc);
        dest.writeString(this.linkUrl);
        dest.writeString(this.mobile);
        dest.writeString(this.position);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        // The flag is stored as a single byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected AdEntity(Parcel in) {
        this.adType = in.readString();
        this.company = in.readString();
        this.createdTime = in.readString();
        this.id = in.readLong();
        this.imagesSrc = in.readString();
        this.linkUrl = in.readString();
        this.mobile = in.readString();
        this.position = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AdEntity> CREATOR = new Parcelable.Creator<AdEntity>() {
        @Override
        public AdEntity createFromParcel(Parcel source) {
            return new AdEntity(source);
        }

        @Override
        public AdEntity[] newArray(int size) {
            return new AdEntity[size];
        }
    };
}
