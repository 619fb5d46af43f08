/*
 * Holds what is needed to share one piece of content (its id, a litpic string, a share URL, a
 * title and a brief) and makes it parcelable so it can be handed across Android components.
 * writeToParcel writes the long id followed by the four strings, and the Parcel constructor reads
 * them back in that order. CREATOR is how the platform constructs it.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作品分享
 * file Name: ArticieShareContentEntity
 */
public class ArticieShareContentEntity implements Parcelable
{
    private long contentId;
    private String litpic;
    private String shareUrl;
    private String title;
    private String brief;

    public long getContentId()
    {
        return contentId;
    }

    public void setContentId(long contentId)
    {
        this.contentId = contentId;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getBrief()
    {
        return brief;
    }

    public void setBrief(String brief)
    {
        this.brief = brief;
    }

    public ArticieShareContentEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four strings may be null; writeString and readString carry null through
        // unchanged.
        dest.writeLong(this.contentId);
        dest.writeString(this.litpic);
        dest.writeString(this.shareUrl);
        dest.writeString(this.title);
        dest.writeString(this.brief);
    }

    /**
     * Must read in the same order as writeToParcel: a long first, then litpic, shareUrl, title and
     * brief.
     */
    protected ArticieShareContentEntity(Parcel in) {
        this.contentId = in.readLong();
        this.litpic = in.readString();
        this.shareUrl = in.readString();
        this.title = in.readString();
        this.brief = in.readString();
    }

    public static final Parcelable.Creator<ArticieShareContentEntity> CREATOR = new Parcelable.Creator<ArticieShareContentEntity>() {
        @Override
        public ArticieShareContentEntity createFromParcel(Parcel source) {
            return new ArticieShareContentEntity(source);
        }

        @Override
        public ArticieShareContentEntity[] newArray(int size) {
            return new ArticieShareContentEntity[size];
        }
    };
}
