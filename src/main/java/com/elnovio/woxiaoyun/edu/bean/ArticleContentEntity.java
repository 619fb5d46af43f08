/*
 * Article list record used both as a multi-type list item and as a Parcelable. getItemType returns
 * the type field, so the list adapter chooses a row layout from it; articleType is a separate
 * field. The Parcel constructor mirrors writeToParcel field for field, including the string list
 * of images and the nested ArticleMemberInfoEntity.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArticleContentEntity implements MultiItemEntity, Parcelable {
    private int articleType;
    private String author;
    private long contentId;
    private String coverUrl;
    private String createdTime;
    private int duration;
    private int hot;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through as null.
     */
    private List<String> images;
    private int isPay;
    private int isShowHongbao;
    private int readNumber;
    private int recommend;
    private String title;
    private int top;
    private int type;
    /**
     * Written with writeParcelable, which records the nested object's class name before its
     * contents.
     */
    private ArticleMemberInfoEntity userInfo;

    public ArticleContentEntity() {
    }

    public int getArticleType() {
        return articleType;
    }

    public String getAuthor() {
        return author;
    }

    public long getContentId() {
        return contentId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getHot() {
        return hot;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsShowHongbao() {
        return isShowHongbao;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public ArticleMemberInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * 列表条目类型就是内容类型 type (0 单图, 1 多图, 2 视频, 3 ckg, 4 关注推荐).
     */
    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.articleType);
        dest.writeString(this.author);
        dest.writeLong(this.contentId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.createdTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.hot);
        // Stored as a length followed by each string, which createStringArrayList reads back in
        // the same order.
        dest.writeStringList(this.images);
        dest.writeInt(this.isPay);
        dest.writeInt(this.isShowHongbao);
        dest.writeInt(this.readNumber);
        dest.writeInt(this.recommend);
        dest.writeString(this.title);
        dest.writeInt(this.top);
        dest.writeInt(this.type);
        dest.writeParcelable(this.userInfo, flags);
    }

    protected ArticleContentEntity(Parcel in) {
        this.articleType = in.readInt();
        this.author = in.readString();
        this.contentId = in.readLong();
        this.coverUrl = in.readString();
        this.createdTime = in.readString();
        this.duration = in.readInt();
        this.hot = in.readInt();
        // Creates a new ArrayList from the parcel instead of filling an existing list, since
        // images has no initial value.
        this.images = in.createStringArrayList();
        this.isPay = in.readInt();
        this.isShowHongbao = in.readInt();
        this.readNumber = in.readInt();
        this.recommend = in.readInt();
        this.title = in.readString();
        this.top = in.readInt();
        this.type = in.readInt();
        // Uses ArticleMemberInfoEntity's class loader so the nested class can be found when
        // reading; a userInfo written as null comes back as null.
        this.userInfo = in.readParcelable(ArticleMemberInfoEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ArticleContentEntity> CREATOR = new Parcelable.Creator<ArticleContentEntity>() {
        @Override
        public ArticleContentEntity createFromParcel(Parcel source) {
            return new ArticleContentEntity(source);
        }

        @Override
        public ArticleContentEntity[] newArray(int size) {
            return new ArticleContentEntity[size];
        }
    };
}
