/*
 * Mutable pair of a color string and a select flag, both with getters and setters, for marking one
 * color among several.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class VoteColorBean {
    private String color;
    private boolean select;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
