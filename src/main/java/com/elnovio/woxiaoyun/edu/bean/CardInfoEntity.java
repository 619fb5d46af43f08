/*
 * Business card data held as strings: contact fields, company, position, card and WeChat images,
 * an ad text and a public flag. Only cardImg and wechatCodeImg have setters, so only these two can
 * be replaced after loading; every other field stays read-only.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class CardInfoEntity {
    private String ad;
    private String address;
    private String cardImg;
    private String company;
    private String detail;
    private String email;
    /**
     * Kept as a String, not a boolean; the class does no parsing, so callers must compare the text
     * themselves.
     */
    private String isPublic;
    private String mobile;
    private String name;
    private String position;
    private String wechatCodeImg;
    private String wechatNumber;

    public String getAd() {
        return ad;
    }

    public String getAddress() {
        return address;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getCompany() {
        return company;
    }

    public String getDetail() {
        return detail;
    }

    public String getEmail() {
        return email;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getWechatCodeImg() {
        return wechatCodeImg;
    }

    public void setWechatCodeImg(String wechatCodeImg) {
        this.wechatCodeImg = wechatCodeImg;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }
}
