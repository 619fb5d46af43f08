/*
 * Plain data holder for an order: identifiers, payment state and type strings, a creation time
 * string, a remark and four amounts held as AmountBean objects. It has no behaviour of its own.
 * Every field is reached through a getter and setter pair and starts at null, 0 or false until
 * set.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class OrderDataBean {

    private String billCreateIp;
    /**
     * id is a boxed Long, unlike the other numeric ids, so it can be null. Unboxing getId() into a
     * long while it is null throws NullPointerException.
     */
    private Long id;
    private long belongedUid;
    private long uid;
    /**
     * The boolean accessor is named isLess, so bean-style tools see this as the property less.
     */
    private boolean less;
    private String payState;
    private String orderType;
    private AmountBean discount;
    private AmountBean money;
    private AmountBean totalFree;
    private AmountBean brokerage;
    private String remark;
    private String payPlatform;
    private String createTimeStr;
    /**
     * tempId is a primitive long and reads 0 when never set, so 0 cannot be told apart from an
     * unset value.
     */
    private long tempId;
    /**
     * strOrderId is kept separately from the numeric id, and nothing in this class links or
     * converts one to the other.
     */
    private String strOrderId;

    public String getStrOrderId() {
        return strOrderId;
    }

    public void setStrOrderId(String strOrderId) {
        this.strOrderId = strOrderId;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getBelongedUid() {
        return belongedUid;
    }

    public void setBelongedUid(long belongedUid) {
        this.belongedUid = belongedUid;
    }

    public String getBillCreateIp() {
        return billCreateIp;
    }

    public void setBillCreateIp(String billCreateIp) {
        this.billCreateIp = billCreateIp;
    }

    public AmountBean getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(AmountBean brokerage) {
        this.brokerage = brokerage;
    }

    public AmountBean getDiscount() {
        return discount;
    }

    public void setDiscount(AmountBean discount) {
        this.discount = discount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isLess() {
        return less;
    }

    public void setLess(boolean less) {
        this.less = less;
    }

    public AmountBean getMoney() {
        return money;
    }

    public void setMoney(AmountBean money) {
        this.money = money;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTempId() {
        return tempId;
    }

    public void setTempId(long tempId) {
        this.tempId = tempId;
    }

    public AmountBean getTotalFree() {
        return totalFree;
    }

    public void setTotalFree(AmountBean totalFree) {
        this.totalFree = totalFree;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
