/*
 * Read-only pair of strings, imgUrl and url, each null until assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SourcePlatformEntity {
    private String imgUrl;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
