/*
 * Read-only summary of an article: brief text, content id, cover image string and title, exposed
 * only through getters.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class ArticleSummaryEntity {
    private String brief;
    private long contentId;
    private String litpic;
    private String title;

    public String getBrief() {
        return brief;
    }

    public long getContentId() {
        return contentId;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getTitle() {
        return title;
    }
}
