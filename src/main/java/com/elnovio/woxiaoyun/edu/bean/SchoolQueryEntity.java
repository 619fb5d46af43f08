/*
 * Read-only school profile (name, title, brief, course, tag, template, mobile, address and
 * coordinates, images, page URL, expiry) that can cross Android component boundaries as a
 * Parcelable. It has no setters; a new instance gets values either some other way or by
 * unparcelling, where the protected constructor copies the fifteen fields back in write order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolQueryEntity implements Parcelable {
    private String address;
    private String brief;
    private String course;
    private String expireTime;
    private long id;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any numeric
     * use; both are null by default.
     */
    private String lat;
    private String lng;
    private String logo;
    private String mobile;
    private String name;
    private String pageUrl;
    private String pic;
    private String tag;
    private String template;
    private String title;

    /**
     * The no-arg constructor leaves all fifteen fields at their defaults: null strings and an id
     * of 0.
     */
    public SchoolQueryEntity() {
    }

    public String getAddress() {
        return address;
    }

    public String getBrief() {
        return brief;
    }

    public String getCourse() {
        return course;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getTag() {
        return tag;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: fifteen values in this order, all strings except id in fifth place, which
        // is a long; the constructor below must read the same order and types.
        dest.writeString(this.address);
        dest.writeString(this.brief);
        dest.writeString(this.course);
        dest.writeString(this.expireTime);
        dest.writeLong(this.id);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.logo);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.pageUrl);
        dest.writeString(this.pic);
        dest.writeString(this.tag);
        dest.writeString(this.template);
        dest.writeString(this.title);
    }

    /**
     * Reads the parcel written by writeToParcel; swapping any two reads, or reading id as an int
     * instead of a long, would misalign every later field.
     */
    protected SchoolQueryEntity(Parcel in) {
        this.address = in.readString();
        this.brief = in.readString();
        this.course = in.readString();
        this.expireTime = in.readString();
        this.id = in.readLong();
        this.lat = in.readString();
        this.lng = in.readString();
        this.logo = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.pageUrl = in.readString();
        this.pic = in.readString();
        this.tag = in.readString();
        this.template = in.readString();
        this.title = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances; newArray returns an array
     * of nulls of the given size.
     */
    public static final Parcelable.Creator<SchoolQueryEntity> CREATOR = new Parcelable.Creator<SchoolQueryEntity>() {
        @Override
        public SchoolQueryEntity createFromParcel(Parcel source) {
            return new SchoolQueryEntity(source);
        }

        @Override
        public SchoolQueryEntity[] newArray(int size) {
            return new SchoolQueryEntity[size];
        }
    };
}
