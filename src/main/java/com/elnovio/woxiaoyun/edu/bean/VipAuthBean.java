/*
 * Read-only result holding a count, an integer isAuth flag and a message string; nothing in this
 * class sets them.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class VipAuthBean {
    private int count;
    private int isAuth;
    private String message;

    public int getCount() {
        return count;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getMessage() {
        return message;
    }
}
