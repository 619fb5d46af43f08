/*
 * Read-only row of an article list: author, title, picture, creation time, state, type and four
 * counters for comments, reads, recommendations and forwards.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyArticleListEntity {
    private String author;
    private int commentNumber;
    /**
     * createdTime is a plain string and is not parsed here.
     */
    private String createdTime;
    private long id;
    private String pic;
    private int readNumber;
    /**
     * recommend and recommendNumber are separate ints with separate getters; neither is derived
     * from the other here.
     */
    private int recommend;
    private int recommendNumber;
    private int state;
    private String title;
    private int transmitNumber;
    private int type;

    public String getAuthor() {
        return author;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getTransmitNumber() {
        return transmitNumber;
    }

    public int getType() {
        return type;
    }
}
