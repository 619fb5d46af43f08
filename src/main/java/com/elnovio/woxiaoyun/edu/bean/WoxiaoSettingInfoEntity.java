/*
 * Read-only profile snapshot: avatar, nickname, signature, id, two integer flags, and the industry
 * and tag string lists. There are no setters, so values arrive only by direct field filling. The
 * list getters return the stored references, which are null if never filled.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class WoxiaoSettingInfoEntity {
    private String avatar;
    private long id;
    private List<String> industry;
    private int isMecCation;
    private int isUserCation;
    private String nickName;
    private String signature;
    private List<String> tag;

    public String getAvatar() {
        return avatar;
    }

    public long getId() {
        return id;
    }

    public List<String> getIndustry() {
        return industry;
    }

    public int getIsMecCation() {
        return isMecCation;
    }

    public int getIsUserCation() {
        return isUserCation;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getTag() {
        return tag;
    }
}
