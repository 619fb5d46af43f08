/*
 * Mutable, Serializable set of vote settings: title, detail, picture, color, an id, the isShow and
 * singleNumber integers, and start and end times kept as plain strings. Every field except color
 * has a setter, and color only has a getter. Being Serializable lets a whole instance travel
 * between components in one piece.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

public class VoteCreateBean implements Serializable {
    /**
     * A fixed serial version lets serialized instances stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String color;
    private String detail;
    private String endTime;
    private long id;
    private int isShow;
    private String pic;
    /**
     * This is a boxed Integer, unlike the other numeric fields, so it is null until set. Callers
     * that unbox getPresentation into an int must check for null first.
     */
    private Integer presentation;
    private int singleNumber;
    private String startTime;
    private String title;

    public String getColor() {
        return color;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getPresentation() {
        return presentation;
    }

    public void setPresentation(Integer presentation) {
        this.presentation = presentation;
    }

    public int getSingleNumber() {
        return singleNumber;
    }

    public void setSingleNumber(int singleNumber) {
        this.singleNumber = singleNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
