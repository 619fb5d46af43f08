/*
 * Holds a user's VIP level number, level name, expiry date and VIP status, with getters and
 * setters only.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class VipActivityBean {

    private int vipLevel;
    /**
     * The expiry date is kept as text, so nothing here parses or checks it.
     */
    private String vipExpireDate;
    private String vipLevelName;
    /**
     * A String rather than a boolean, so callers compare its text; it is null until set.
     */
    private String isVip;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }
}
