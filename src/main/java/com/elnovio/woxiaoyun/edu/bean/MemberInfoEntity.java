/*
 * Holds a profile-style record with statistics as a Serializable object that the sqlite ORM can
 * store, keyed by id in a column named _id. It is a plain data holder: every field has a getter
 * and a setter with no checks or derived values, so values go in and out exactly as set. Numeric
 * fields are 0 and object fields are null until assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

import com.baby.sqlite.orm.db.annotation.Column;
import com.baby.sqlite.orm.db.annotation.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable so the whole object, BigDecimal included, can be written with Java
 * serialization or put into a Bundle; it has no Parcelable support.
 */
public class MemberInfoEntity implements Serializable {

    /**
     * Column maps the Java field id to a column named _id, and PrimaryKey with BY_MYSELF makes
     * that column the row key.
     */
    @Column("_id")
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    private long id;
    /**
     * The String fields stay null until set, so callers reading them must handle null.
     */
    private String avatar;
    private String nickName;
    private String mobile;
    /**
     * isAuthentication, isAgent and isCation are ints, not booleans, so any integer is kept as set
     * rather than only 0 or 1.
     */
    private int isAuthentication;
    private String woxiaoNo;
    private String woxiaoNoUrl;
    private String qrCode;
    /**
     * A single String; this class does not parse any structure within it.
     */
    private String qrList;
    private int sex;
    private String province;
    private String city;
    private String woxiaoName;
    private int infoType;
    private int isAgent;
    /**
     * Kept as a raw String; this class does no date parsing or validation.
     */
    private String vipExpireDate;
    /**
     * A String, unlike the int flag fields such as isAgent, so comparisons against it must use
     * string values.
     */
    private String isVip;
    private int readTotal;
    private int fans;
    /**
     * BigDecimal keeps exact decimal values and is itself Serializable. profitDay below is a
     * double and holds only binary approximations; for example, 0.1 is not exact.
     */
    private BigDecimal profit;
    private int customer;
    private int isCation;
    private String institutionName;
    /**
     * The accessors are isCard and setCard, so bean introspection sees a property called card, not
     * isCard.
     */
    private boolean isCard;
    /**
     * browsingDay, fansDay and customerDay are ints, while the matching profitDay is a double, so
     * arithmetic mixing them promotes the result to double.
     */
    private int browsingDay;
    private int fansDay;
    private int customerDay;
    private double profitDay;
    private int vipLevel;
    private int browsNum;
    private int forwardNum;
    private int person;

    public int getBrowsNum() {
        return browsNum;
    }

    public void setBrowsNum(int browsNum) {
        this.browsNum = browsNum;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public double getProfitDay() {
        return profitDay;
    }

    public void setProfitDay(double profitDay) {
        this.profitDay = profitDay;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getWoxiaoNo() {
        return woxiaoNo;
    }

    public void setWoxiaoNo(String woxiaoNo) {
        this.woxiaoNo = woxiaoNo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrList() {
        return qrList;
    }

    public void setQrList(String qrList) {
        this.qrList = qrList;
    }

    public String getWoxiaoNoUrl() {
        return woxiaoNoUrl;
    }

    public void setWoxiaoNoUrl(String woxiaoNoUrl) {
        this.woxiaoNoUrl = woxiaoNoUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWoxiaoName() {
        return woxiaoName;
    }

    public void setWoxiaoName(String woxiaoName) {
        this.woxiaoName = woxiaoName;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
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

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public boolean isCard() {
        return isCard;
    }

    public void setCard(boolean card) {
        isCard = card;
    }

    public int getBrowsingDay() {
        return browsingDay;
    }

    public void setBrowsingDay(int browsingDay) {
        this.browsingDay = browsingDay;
    }

    public int getFansDay() {
        return fansDay;
    }

    public void setFansDay(int fansDay) {
        this.fansDay = fansDay;
    }

    public int getCustomerDay() {
        return customerDay;
    }

    public void setCustomerDay(int customerDay) {
        this.customerDay = customerDay;
    }

    public int getPerson() { return person; }

    public void setPerson(int person) { this.person = person;}

}
