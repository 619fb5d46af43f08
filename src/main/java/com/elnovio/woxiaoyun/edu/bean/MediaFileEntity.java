/*
 * Describes one media file, with id, name, url, picture, duration, size and the two flags audition
 * and check, and moves it between components through Parcel. Every field has a getter and setter,
 * and writeToParcel and the Parcel constructor must handle the eight fields in matching order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFileEntity implements Parcelable {
    private long duration;
    private long id;
    private String mediaUrl;
    private String name;
    private String pic;
    private long size;
    private boolean audition;
    private boolean check;

    public MediaFileEntity() {
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isAudition() {
        return audition;
    }

    public void setAudition(boolean audition) {
        this.audition = audition;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.duration);
        dest.writeLong(this.id);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeLong(this.size);
        // Both flags go out as single bytes, audition first and check second; the reader maps any
        // nonzero byte to true, and reordering only one side would swap the two flags.
        dest.writeByte(this.audition ? (byte) 1 : (byte) 0);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the writer's order: duration and id as longs, then mediaUrl, name and pic as
     * strings, then size; a mix-up among the longs would not fail but would put, say, the id into
     * duration.
     */
    protected MediaFileEntity(Parcel in) {
        this.duration = in.readLong();
        this.id = in.readLong();
        this.mediaUrl = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.size = in.readLong();
        this.audition = in.readByte() != 0;
        this.check = in.readByte() != 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances and arrays, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<MediaFileEntity> CREATOR = new Parcelable.Creator<MediaFileEntity>() {
        @Override
        public MediaFileEntity createFromParcel(Parcel source) {
            return new MediaFileEntity(source);
        }

        @Override
        public MediaFileEntity[] newArray(int size) {
            return new MediaFileEntity[size];
        }
    };
}
