/*
 * Holder for one vote entry's title, title hint, picture and two ids. The boxed Long id has only a
 * getter and stays null unless it is filled without a setter. vid can only be written, through
 * setVid.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class VoteSaveBean {
    private Long id;
    private String pic;
    private String title;
    private String titleHint;
    private long vid;

    public Long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleHint() {
        return titleHint;
    }

    public void setTitleHint(String titleHint) {
        this.titleHint = titleHint;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
