/*
 * Share content: title and desc, several link strings (imgUrl, link, linkUrl, pageUrl, pic), a
 * string id, a long browsingId, an int code and four flags. Setters exist for code, desc, id,
 * imgUrl, link, linkUrl, title, createPoster and white, so code can build or adjust a share;
 * browsingId, pageUrl, pic, copy and verify can only be read here.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class ShareEntity {
    private long browsingId;
    private int code;
    private String desc;
    private String id;
    private String imgUrl;
    private String link;
    private String linkUrl;
    private String pageUrl;
    private String pic;
    private String title;
    /**
     * The boolean flags default to false and are read through isCopy, isCreatePoster, isVerify and
     * isWhite; only createPoster and white can be changed here.
     */
    private boolean copy;
    private boolean createPoster;
    private boolean verify;
    private boolean white;

    public long getBrowsingId() {
        return browsingId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCopy() {
        return copy;
    }

    public boolean isCreatePoster() {
        return createPoster;
    }

    public void setCreatePoster(boolean createPoster) {
        this.createPoster = createPoster;
    }

    public boolean isVerify() {
        return verify;
    }

    public boolean isWhite() {
        return white;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }
}
