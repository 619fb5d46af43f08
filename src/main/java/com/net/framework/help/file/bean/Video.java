/*
 * Holds one local video's path and duration plus a selection flag, and can be passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: path, then duration, then checked as one byte.
 */
package com.net.framework.help.file.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地视频
 */
public class Video implements Parcelable {

    /**
     * 文件的绝对路径
     */
    private String path;
    /**
     * 时长，毫秒
     */
    private long duration;
    /**
     * 是否被选中（列表中使用）
     */
    private boolean checked;

    /**
     * A video built this way starts unchecked.
     */
    public Video(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    protected Video(Parcel in) {
        path = in.readString();
        duration = in.readLong();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        checked = in.readByte() != 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
