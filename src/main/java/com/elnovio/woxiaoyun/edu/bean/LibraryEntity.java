/*
 * Read-only summary of one library item: author, title, picture string, like count and four int
 * flags. The flags isHot, isJinghua, isTop and isTuijian stay ints, and this class does not turn
 * them into booleans.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class LibraryEntity {
    private String author;
    private long id;
    private int isHot;
    private int isJinghua;
    private int isTop;
    private int isTuijian;
    private String litpic;
    private String title;
    private int zan;

    public String getAuthor() {
        return author;
    }

    public long getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsJinghua() {
        return isJinghua;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsTuijian() {
        return isTuijian;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getTitle() {
        return title;
    }

    public int getZan() {
        return zan;
    }
}
