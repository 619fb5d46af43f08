/*
 * Read-only pair of strings, editUrl and link, with no setters.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class GenerateEntity {
    private String editUrl;
    private String link;

    public String getEditUrl() {
        return editUrl;
    }

    public String getLink() {
        return link;
    }
}
