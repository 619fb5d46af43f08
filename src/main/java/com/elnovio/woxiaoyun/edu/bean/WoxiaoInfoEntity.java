/*
 * Holds a profile summary: avatar, nickname, institution name, counts of customers, fans and
 * reads, profit, VIP status, type and expiry, plus the int fields infoType and isCation. It has no
 * logic, and every field is read and written only through its own getter and setter.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

public class WoxiaoInfoEntity {

    private String avatar;
    /**
     * customer, fans and readTotal are ints, so they read 0 when never set and cannot hold values
     * above Integer.MAX_VALUE.
     */
    private int customer;
    private int fans;
    private int infoType;
    private int isCation;

    private String institutionName;

    private String nickName;
    /**
     * A BigDecimal keeps exact decimal digits for money; unlike the int fields it is null, not
     * zero, when never set.
     */
    private BigDecimal profit;
    private int readTotal;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String vipExpireDate;
    /**
     * isVip is a String while vipType is an int; they are set independently and nothing keeps them
     * consistent.
     */
    private String isVip;
    private int vipType;


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }


    public int getIsCation() {
        return isCation;
    }


    public void setIsCation(int isCation) {
        this.isCation = isCation;
    }
    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }
}
