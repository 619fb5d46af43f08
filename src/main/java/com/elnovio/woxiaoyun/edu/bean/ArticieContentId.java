/*
 * Bundles a content id and type with an advert id, a sign id, an edit URL, a float shouxufei and
 * an int hongbaoCount, so they can travel together through a Parcel. Serialization is positional:
 * writeToParcel emits a long, an int, three strings, a float and an int, and the Parcel
 * constructor consumes them in that same sequence. CREATOR rebuilds instances and arrays for the
 * platform.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticieContentId implements Parcelable{
    private long contentId;
    private int contentType;
    /**
     * adverId and signId are Strings even though contentId is a long, so they round-trip as text
     * and may be null.
     */
    private String adverId;
    private String signId;
    private String editUrl;
    private float shouxufei;
    private int hongbaoCount;

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getAdverId() {
        return adverId;
    }

    public void setAdverId(String adverId) {
        this.adverId = adverId;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public float getShouxufei() {
        return shouxufei;
    }

    public void setShouxufei(float shouxufei) {
        this.shouxufei = shouxufei;
    }

    public int getHongbaoCount() {
        return hongbaoCount;
    }

    public void setHongbaoCount(int hongbaoCount) {
        this.hongbaoCount = hongbaoCount;
    }

    public ArticieContentId() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.contentId);
        dest.writeInt(this.contentType);
        dest.writeString(this.adverId);
        dest.writeString(this.signId);
        dest.writeString(this.editUrl);
        // shouxufei goes through writeFloat and readFloat, so it keeps only float precision; for
        // example, 0.1f is stored as the nearest float, not as an exact decimal.
        dest.writeFloat(this.shouxufei);
        dest.writeInt(this.hongbaoCount);
    }

    /**
     * Mirrors writeToParcel field for field; a float read where an int was written, or the
     * reverse, would silently misread the bytes rather than fail.
     */
    protected ArticieContentId(Parcel in) {
        this.contentId = in.readLong();
        this.contentType = in.readInt();
        this.adverId = in.readString();
        this.signId = in.readString();
        this.editUrl = in.readString();
        this.shouxufei = in.readFloat();
        this.hongbaoCount = in.readInt();
    }

    public static final Parcelable.Creator<ArticieContentId> CREATOR = new Parcelable.Creator<ArticieContentId>() {
        @Override
        public ArticieContentId createFromParcel(Parcel source) {
            return new ArticieContentId(source);
        }

        @Override
        public ArticieContentId[] newArray(int size) {
            return new ArticieContentId[size];
        }
    };
}
