/*
 * Holds a popup URL and a popup time, both plain strings with no parsing or checking; each is null
 * until set.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class WebDialogBean {

    private String popupUrl;
    private String popupTime;

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public String getPopupTime() {
        return popupTime;
    }

    public void setPopupTime(String popupTime) {
        this.popupTime = popupTime;
    }
}
