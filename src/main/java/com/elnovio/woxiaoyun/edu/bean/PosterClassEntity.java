/*
 * Read-only id and name pair; id defaults to 0 and name to null.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class PosterClassEntity {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
