/*
 * Read-only entry of four strings: alias, avatar, describe and nickName. No code here assigns
 * them, so each stays null unless set some other way.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class RadarTopEntity {
    private String alias;
    private String avatar;
    private String describe;
    private String nickName;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescribe() {
        return describe;
    }

    public String getNickName() {
        return nickName;
    }
}
