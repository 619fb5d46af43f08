/*
 * Read-only row of a draft list: a long id, a title, and the creation time as a string, with no
 * setters.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class ArticleDraftEntity {
    private String createdTime;
    private long id;
    private String title;

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
