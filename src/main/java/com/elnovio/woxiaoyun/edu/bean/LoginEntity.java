/*
 * Read-only login result: avatar, numeric id, sid string and the flags auth and register, which
 * stay false unless a value is assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class LoginEntity {
    private String avatar;
    private long id;
    private String sid;
    private boolean auth;
    private boolean register;

    public String getAvatar() {
        return avatar;
    }

    public long getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isRegister() {
        return register;
    }
}
