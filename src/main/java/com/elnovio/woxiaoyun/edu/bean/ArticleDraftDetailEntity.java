/*
 * Holds one saved article draft (its content blocks, two ids, a cover image string and a title)
 * and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order, because a Parcel is read back by
 * position. CREATOR is how the framework rebuilds the object.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleDraftDetailEntity implements Parcelable {
    /**
     * Content blocks of the draft. A null list is written as a null marker and comes back as null,
     * not as an empty list.
     */
    private List<EditArticleDataEntity> detail;
    private long id;
    private long imagesId;
    private String litpic;
    private String title;

    public ArticleDraftDetailEntity() {
    }

    public List<EditArticleDataEntity> getDetail() {
        return detail;
    }

    public long getId() {
        return id;
    }

    public long getImagesId() {
        return imagesId;
    }

    public String getLitpic() {
        return litpic;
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
        dest.writeTypedList(this.detail);
        dest.writeLong(this.id);
        dest.writeLong(this.imagesId);
        dest.writeString(this.litpic);
        dest.writeString(this.title);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    protected ArticleDraftDetailEntity(Parcel in) {
        this.detail = in.createTypedArrayList(EditArticleDataEntity.CREATOR);
        this.id = in.readLong();
        this.imagesId = in.readLong();
        this.litpic = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<ArticleDraftDetailEntity> CREATOR = new Parcelable.Creator<ArticleDraftDetailEntity>() {
        @Override
        public ArticleDraftDetailEntity createFromParcel(Parcel source) {
            return new ArticleDraftDetailEntity(source);
        }

        @Override
        public ArticleDraftDetailEntity[] newArray(int size) {
            return new ArticleDraftDetailEntity[size];
        }
    };
}
