/*
 * Pairs an auth string with a list of VIPEntity items; the list stays null until setVip is called.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class VIPOpenEntity {
    private String auth;
    private List<VIPEntity> vip;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public List<VIPEntity> getVip() {
        return vip;
    }

    public void setVip(List<VIPEntity> vip) {
        this.vip = vip;
    }
}
