/*
 * Mutable Parcelable holding one article teaser: author, id, image URL, read count and title, each
 * with a getter and a setter. It can be built empty with the public constructor and filled by
 * setters, or rebuilt from a Parcel through CREATOR. The shared field order of writeToParcel and
 * the Parcel constructor is the only format contract.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleSpreadBean implements Parcelable {
    private String author;
    private long id;
    private String imgUrl;
    /**
     * Plain int with no bounds check; any value set is parcelled as-is.
     */
    private int readNumber;
    private String title;

    public ArticleSpreadBean() {
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is author, id, imgUrl, readNumber, title. A new field must go in at the same
     * position in the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeLong(this.id);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.readNumber);
        dest.writeString(this.title);
    }

    protected ArticleSpreadBean(Parcel in) {
        this.author = in.readString();
        this.id = in.readLong();
        this.imgUrl = in.readString();
        this.readNumber = in.readInt();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<ArticleSpreadBean> CREATOR = new Parcelable.Creator<ArticleSpreadBean>() {
        @Override
        public ArticleSpreadBean createFromParcel(Parcel source) {
            return new ArticleSpreadBean(source);
        }

        @Override
        public ArticleSpreadBean[] newArray(int size) {
            return new ArticleSpreadBean[size];
        }
    };
}
