/*
 * Carries one advert's details as a mutable bean that Android can pass between components through
 * a Parcel: two long ids, image and link URLs, contact name, display text, mobile, an advert type
 * string and an int show type. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order and with matching types, because a Parcel is read back by position.
 * CREATOR is the entry point the platform uses to rebuild single instances and arrays. The
 * no-argument constructor leaves the strings null and the numbers zero until setters fill them.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdDetailEntity implements Parcelable {
    private long id;
    private long memberId;
    private String imgUrl;
    private String contactName;
    private String showText;
    private String mobile;
    private String linkUrl;
    /**
     * Held as a free-form String, separate from the ADD_ADVERT_TYPE enum; nothing here converts
     * between the two.
     */
    private String adverType;
    private int showType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAdverType() {
        return adverType;
    }

    public void setAdverType(String adverType) {
        this.adverType = adverType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public AdDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: id, memberId, six strings, then showType. writeString
        // accepts null, so unset strings survive the round trip as null.
        dest.writeLong(this.id);
        dest.writeLong(this.memberId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.contactName);
        dest.writeString(this.showText);
        dest.writeString(this.mobile);
        dest.writeString(this.linkUrl);
        dest.writeString(this.adverType);
        dest.writeInt(this.showType);
    }

    /**
     * Reads back in the order writeToParcel wrote. Inserting or reordering a field on one side
     * only would shift every later read onto the wrong bytes.
     */
    protected AdDetailEntity(Parcel in) {
        this.id = in.readLong();
        this.memberId = in.readLong();
        this.imgUrl = in.readString();
        this.contactName = in.readString();
        this.showText = in.readString();
        this.mobile = in.readString();
        this.linkUrl = in.readString();
        this.adverType = in.readString();
        this.showType = in.readInt();
    }

    public static final Parcelable.Creator<AdDetailEntity> CREATOR = new Parcelable.Creator<AdDetailEntity>() {
        @Override
        public AdDetailEntity createFromParcel(Parcel source) {
            return new AdDetailEntity(source);
        }

        @Override
        public AdDetailEntity[] newArray(int size) {
            return new AdDetailEntity[size];
        }
    };
}
