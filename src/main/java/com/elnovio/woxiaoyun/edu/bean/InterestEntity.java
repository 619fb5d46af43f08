/*
 * One selectable interest with an id and a name; the checked flag is set through setCheak and read
 * through isChecked.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class InterestEntity {
    private long id;
    private String name;
    private boolean checked;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheak(boolean checked) {
        this.checked = checked;
    }
}
