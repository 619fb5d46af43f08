/*
 * Groups a list of banners, a list of articles, a single follow object and a classify list into
 * one Parcelable. writeToParcel writes them in that order, and the Parcel constructor reads them
 * back in the same order with the matching Parcel method for each. CREATOR connects the
 * constructor to the framework.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeContentEntity implements Parcelable {
    private List<BannerEntity> banner;
    private List<ArticleContentEntity> article;
    private AttentionEntity follow;
    private List<CourseClassEntity> classify;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public List<ArticleContentEntity> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleContentEntity> article) {
        this.article = article;
    }

    public AttentionEntity getFollow() {
        return follow;
    }

    public void setFollow(AttentionEntity follow) {
        this.follow = follow;
    }

    public List<CourseClassEntity> getClassify() {
        return classify;
    }

    public void setClassify(List<CourseClassEntity> classify) {
        this.classify = classify;
    }

    public HomeContentEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's class through writeValue, unlike the writeTypedList
        // calls below. That is why readList needs BannerEntity's class loader to resolve the
        // elements.
        dest.writeList(this.banner);
        dest.writeTypedList(this.article);
        dest.writeParcelable(this.follow, flags);
        dest.writeTypedList(this.classify);
    }

    protected HomeContentEntity(Parcel in) {
        // The list is created first because readList fills an existing list. If banner was null
        // when written, nothing is added and it comes back as an empty list, whereas a null
        // article or classify list comes back as null from createTypedArrayList.
        this.banner = new ArrayList<BannerEntity>();
        in.readList(this.banner, BannerEntity.class.getClassLoader());
        this.article = in.createTypedArrayList(ArticleContentEntity.CREATOR);
        // readParcelable returns null when a null follow was written.
        this.follow = in.readParcelable(AttentionEntity.class.getClassLoader());
        this.classify = in.createTypedArrayList(CourseClassEntity.CREATOR);
    }

    public static final Parcelable.Creator<HomeContentEntity> CREATOR = new Parcelable.Creator<HomeContentEntity>() {
        @Override
        public HomeContentEntity createFromParcel(Parcel source) {
            return new HomeContentEntity(source);
        }

        @Override
        public HomeContentEntity[] newArray(int size) {
            return new HomeContentEntity[size];
        }
    };
}
