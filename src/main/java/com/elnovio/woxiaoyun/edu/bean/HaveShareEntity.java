/*
 * Bundles an int id, a flag and three strings into a Parcelable value. writeToParcel and the
 * protected Parcel constructor share one field order, which differs from the declaration order:
 * contentId, the flag, type, title, extra. CREATOR lets the framework rebuild the object from that
 * stream.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HaveShareEntity implements Parcelable {
    private int contentId;

    private String type;

    /**
     * The accessors are isHave and setHave rather than getIsHave, so bean-style introspection sees
     * a property named have.
     */
    private boolean isHave;

    private String title;
    private String extra;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public HaveShareEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.contentId);
        // The flag is written as a single byte, 1 for true and 0 for false, and the constructor
        // turns it back with a nonzero test.
        dest.writeByte(this.isHave ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.extra);
    }

    protected HaveShareEntity(Parcel in) {
        this.contentId = in.readInt();
        // Any nonzero byte counts as true, so only a 0 byte restores false.
        this.isHave = in.readByte() != 0;
        this.type = in.readString();
        this.title = in.readString();
        this.extra = in.readString();
    }

    public static final Creator<HaveShareEntity> CREATOR = new Creator<HaveShareEntity>() {
        @Override
        public HaveShareEntity createFromParcel(Parcel source) {
            return new HaveShareEntity(source);
        }

        @Override
        public HaveShareEntity[] newArray(int size) {
            return new HaveShareEntity[size];
        }
    };
}
