/*
 * One enrollment entry in a list: creation time, id, person count, picture, slogan, status, and
 * read and forward counters. Only status can change after creation, through setStatus; everything
 * else is read-only here.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyEnrollListEntity {
    private String createdTime;
    private long id;
    private int person;
    private String pic;
    private int readNumber;
    private String slogan;
    private int status;
    private int transmitNumber;

    public String getCreatedTime() {
        return createdTime;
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

    public int getReadNumber() {
        return readNumber;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTransmitNumber() {
        return transmitNumber;
    }
}
