/*
 * Plain holder for an order record: order number, payment and audit status ints, a short and a
 * full link, and a numeric id, with no logic beyond getters and setters.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class UrlBean {
    private String orderNumber;
    /**
     * isPay and isAudit are ints, not booleans, and read 0 when never set.
     */
    private int isPay,isAudit;
    private String shortUrl,linkUrl;
    private long id;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
