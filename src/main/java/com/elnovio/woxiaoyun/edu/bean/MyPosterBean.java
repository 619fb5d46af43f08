/*
 * Read-only holder of a link, a total count and a url; nothing here assigns them, so they default
 * to null and 0.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyPosterBean {
    private String link;
    private int total;
    private String url;

    public String getLink() {
        return link;
    }

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }
}
