/*
 * Parcelable site record: address, poi, city, a coordinate string, lat and lng as strings, and a
 * long id, each with a setter. writeToParcel and the protected Parcel constructor copy the seven
 * fields in the same order, so a round trip keeps every value, nulls included.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TutionSiteBean implements Parcelable {
    private String address;
    private String coordinate;
    private long id;
    private String lat;
    private String lng;
    private String poi;
    private String city;

    public TutionSiteBean() {
    }

    public String getAddress() {
        // Returns an empty string instead of null, so callers can use the address directly; the
        // field itself may still hold null, and writeToParcel writes that raw value.
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values in this order, with id as a long in third place; the Parcel constructor
        // below reads the same sequence.
        dest.writeString(this.address);
        dest.writeString(this.coordinate);
        dest.writeLong(this.id);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.poi);
        dest.writeString(this.city);
    }

    protected TutionSiteBean(Parcel in) {
        // Restores the raw address, which may be null; getAddress still turns that into an empty
        // string.
        this.address = in.readString();
        this.coordinate = in.readString();
        this.id = in.readLong();
        this.lat = in.readString();
        this.lng = in.readString();
        this.poi = in.readString();
        this.city = in.readString();
    }

    public static final Parcelable.Creator<TutionSiteBean> CREATOR = new Parcelable.Creator<TutionSiteBean>() {
        @Override
        public TutionSiteBean createFromParcel(Parcel source) {
            return new TutionSiteBean(source);
        }

        @Override
        public TutionSiteBean[] newArray(int size) {
            return new TutionSiteBean[size];
        }
    };
}
