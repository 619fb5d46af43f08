/*
 * Read-only card style option: a long id, an image src string and a common string.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class CardStyleListBean {
    private String common;
    private long id;
    private String src;

    public String getCommon() {
        return common;
    }

    public long getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }
}
