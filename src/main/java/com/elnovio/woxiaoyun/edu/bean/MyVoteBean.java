/*
 * Carries one vote record: id, title, picture, count, person, state, and creation and end times
 * kept as strings. Only state has a setter, so it is the one field code can change through these
 * methods; the rest stay null or 0 unless set some other way.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyVoteBean {
    private int count;
    private String createdTime;
    private String endTime;
    private long id;
    private int person;
    private String pic;
    private int state;
    private String title;

    public int getCount() {
        return count;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getPerson() {
        return person;
    }

    public String getPic() {
        return pic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }
}
