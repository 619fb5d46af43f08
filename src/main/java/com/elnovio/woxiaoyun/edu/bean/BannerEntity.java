/*
 * Read-only banner item with an image source, a link and a title, all strings.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class BannerEntity {
    private String imageSrc;
    private String link;
    private String title;

    public String getImageSrc() {
        return imageSrc;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
