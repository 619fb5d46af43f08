/*
 * Plain mutable holder for account values, accessed only through getters and setters that store
 * and return them unchanged. Strings stay null until set, the numeric id defaults to 0 and the
 * boolean flag to false.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class AccountBean {
    private String avatar;
    private long id;
    private String mobile;
    private String nickName;
    private String sid;
    /**
     * Exposed through isAuth, the JavaBean form of a boolean getter.
     */
    private boolean auth;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
