/*
 * Parcelable course detail: location and schedule text, price strings, a commission amount, media
 * ids and a URL, an optional MediaFileEntity, and descriptive strings. Seven fields (brokerage,
 * discount, helpParams, id, mediaFile, money, type) have setters, so a loaded detail can be
 * adjusted before it is passed on. writeToParcel and the Parcel constructor handle twenty-one
 * fields in one order, mixing strings, longs, an int, a Serializable and a nested Parcelable, so
 * both must change together.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class CourseDetailEntity implements Parcelable {
    private String address;
    private long aid;
    /**
     * Starts at ZERO, so getBrokerage on a new instance returns zero, not null. The Parcel
     * constructor and setBrokerage can still replace it with null.
     */
    private BigDecimal brokerage = BigDecimal.ZERO;
    private String classTime;
    private String classType;
    private String details;
    private String discount;
    private int duration;
    private long fileId;
    private String freePwd;
    private String helpParams;
    private long id;
    private MediaFileEntity mediaFile;
    private long mediaId;
    private String mediaUrl;
    private String money;
    private String pic;
    private String series;
    private String tag;
    private String title;
    private String type;

    public CourseDetailEntity() {
    }

    public String getAddress() {
        return address;
    }

    public long getAid() {
        return aid;
    }

    public BigDecimal getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(BigDecimal brokerage) {
        this.brokerage = brokerage;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getClassType() {
        return classType;
    }

    public String getDetails() {
        return details;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFreePwd() {
        return freePwd;
    }

    public String getHelpParams() {
        return helpParams;
    }

    public void setHelpParams(String helpParams) {
        this.helpParams = helpParams;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MediaFileEntity getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(MediaFileEntity mediaFile) {
        this.mediaFile = mediaFile;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPic() {
        return pic;
    }

    public String getSeries() {
        return series;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeLong(this.aid);
        // Parcel has no BigDecimal writer, so the value goes through Java serialization. A null
        // value round-trips as null, so the ZERO default is not restored on read.
        dest.writeSerializable(this.brokerage);
        dest.writeString(this.classTime);
        dest.writeString(this.classType);
        dest.writeString(this.details);
        dest.writeString(this.discount);
        dest.writeInt(this.duration);
        dest.writeLong(this.fileId);
        dest.writeString(this.freePwd);
        dest.writeString(this.helpParams);
        dest.writeLong(this.id);
        // Written with its class name so readParcelable can find its CREATOR; flags pass through
        // to the nested object. A null mediaFile is written as a null marker and reads back as
        // null.
        dest.writeParcelable(this.mediaFile, flags);
        dest.writeLong(this.mediaId);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.money);
        dest.writeString(this.pic);
        dest.writeString(this.series);
        dest.writeString(this.tag);
        dest.writeString(this.title);
        dest.writeString(this.type);
    }

    /**
     * Reads back in writeToParcel's order. The longs aid, fileId, id and mediaId sit at separate
     * positions, so a skipped or swapped read misplaces every value after it.
     */
    protected CourseDetailEntity(Parcel in) {
        this.address = in.readString();
        this.aid = in.readLong();
        // The cast is needed because readSerializable returns Serializable; if the stream held
        // another type, this throws ClassCastException.
        this.brokerage = (BigDecimal) in.readSerializable();
        this.classTime = in.readString();
        this.classType = in.readString();
        this.details = in.readString();
        this.discount = in.readString();
        this.duration = in.readInt();
        this.fileId = in.readLong();
        this.freePwd = in.readString();
        this.helpParams = in.readString();
        this.id = in.readLong();
        // Passing MediaFileEntity's class loader lets the class named in the parcel be loaded even
        // when the default loader cannot see app classes.
        this.mediaFile = in.readParcelable(MediaFileEntity.class.getClassLoader());
        this.mediaId = in.readLong();
        this.mediaUrl = in.readString();
        this.money = in.readString();
        this.pic = in.readString();
        this.series = in.readString();
        this.tag = in.readString();
        this.title = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<CourseDetailEntity> CREATOR = new Parcelable.Creator<CourseDetailEntity>() {
        @Override
        public CourseDetailEntity createFromParcel(Parcel source) {
            return new CourseDetailEntity(source);
        }

        @Override
        public CourseDetailEntity[] newArray(int size) {
            return new CourseDetailEntity[size];
        }
    };
}
