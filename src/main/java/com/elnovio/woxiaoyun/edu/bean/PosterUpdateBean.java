/*
 * Holds only a long id, read-only and 0 until assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class PosterUpdateBean {
    private long id;

    public long getId() {
        return id;
    }
}
