/*
 * Holds one block of an article or course being edited and carries it between Android components
 * through Parcel. The string in fileType picks the block's item type through getItemType, while
 * the other fields hold the block's text, media identifiers and numbers. writeToParcel and the
 * Parcel constructor must move the eight fields in the same order with the same types, or values
 * come back in the wrong fields.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章/课程详情编辑中的一个内容块 (fileType: type, text, images, voice, video).
 */
public class EditArticleDataEntity implements Parcelable {
    /**
     * coverUrl, duration and size have no setters in this class; among the code here, the Parcel
     * constructor is the one place that assigns them.
     */
    private String coverUrl;
    private long duration;
    private String fileText;
    private String fileType;
    private long id;
    private long size;
    private String videoId;
    private String voiceTime;

    public EditArticleDataEntity() {
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getFileText() {
        return fileText;
    }

    public void setFileText(String fileText) {
        this.fileText = fileText;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSize() {
        return size;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    /**
     * 条目类型, 由 fileType 得出: type 0 (添加模块), text 1, images 2, voice 3, video 4, 其它 -1.
     */
    public int getItemType() {
        // The literal's equals is called, so a null fileType falls through every branch to -1
        // instead of throwing; matching is exact and case-sensitive, so "Video" yields -1 while
        // "video" yields 4.
        if ("type".equals(fileType)) {
            return 0;
        } else if ("text".equals(fileType)) {
            return 1;
        } else if ("images".equals(fileType)) {
            return 2;
        } else if ("voice".equals(fileType)) {
            return 3;
        } else if ("video".equals(fileType)) {
            return 4;
        }
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so null string fields come back as null; the long fields
        // are primitives and come back as 0 when they were never set.
        dest.writeString(this.coverUrl);
        dest.writeLong(this.duration);
        dest.writeString(this.fileText);
        dest.writeString(this.fileType);
        dest.writeLong(this.id);
        dest.writeLong(this.size);
        dest.writeString(this.videoId);
        dest.writeString(this.voiceTime);
    }

    /**
     * Reads must follow writeToParcel exactly: string, long, string, string, long, long, string,
     * string; swapping two string reads here but not in the writer would, for example, put
     * fileText into fileType without any error.
     */
    protected EditArticleDataEntity(Parcel in) {
        this.coverUrl = in.readString();
        this.duration = in.readLong();
        this.fileText = in.readString();
        this.fileType = in.readString();
        this.id = in.readLong();
        this.size = in.readLong();
        this.videoId = in.readString();
        this.voiceTime = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<EditArticleDataEntity> CREATOR = new Parcelable.Creator<EditArticleDataEntity>() {
        @Override
        public EditArticleDataEntity createFromParcel(Parcel source) {
            return new EditArticleDataEntity(source);
        }

        @Override
        public EditArticleDataEntity[] newArray(int size) {
            return new EditArticleDataEntity[size];
        }
    };
}
