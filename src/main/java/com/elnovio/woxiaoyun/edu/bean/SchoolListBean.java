/*
 * Read-only list entry for a school: title, label, logo, a page URL, a poi string and a distance
 * already formatted as text. Distance arrives as a string, so nothing here computes or converts
 * it.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SchoolListBean {
    private String distanceFormat;
    private String label;
    private String logo;
    private String pageUrl;
    private String poi;
    private String title;

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPoi() {
        return poi;
    }

    public String getTitle() {
        return title;
    }
}
