/*
 * Mutable holder for one certificate slot: an int defaultImg, an image URL string and an int
 * strItem, all set and read through plain setters and getters.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class AuthCertificateBean {
    private int defaultImg;
    private String imgUrl;
    private int strItem;

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStrItem() {
        return strItem;
    }

    public void setStrItem(int strItem) {
        this.strItem = strItem;
    }
}
