/*
 * Read-only alias and avatar string pair, both null unless assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class RadarAvatarEntity {
    private String alias;
    private String avatar;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }
}
