/*
 * Read-only library item with an int id, a name and an imagesSrc string, defaulting to 0 and null.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class TemplateLibraryBean {
    private int id;
    private String imagesSrc;
    private String name;

    public int getId() {
        return id;
    }

    public String getImagesSrc() {
        return imagesSrc;
    }

    public String getName() {
        return name;
    }
}
