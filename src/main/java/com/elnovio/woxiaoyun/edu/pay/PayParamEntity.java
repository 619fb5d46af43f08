/*
 * Mutable holder for payment parameters: order id, order number, balance log number, follow-up
 * method, pay type, and the raw JSON they were read from. Every field has a getter and a setter.
 * toString lists every field except the raw JSON.
 */
package com.elnovio.woxiaoyun.edu.pay;

/**
 * 支付参数（H5 的 toPay 或 app.wx.pay 返回的 JSON）
 */
public class PayParamEntity {
    private String orderId;//业务订单ID
    private String orderSn;//订单号
    private String balanceLogSn;//余额流水号
    private String method;//支付完成后的请求方法
    private String payType;//支付方式  wxpay  alipay  system
    /**
     * The raw JSON this entity was parsed from, kept by setAll.
     */
    private String all;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getBalanceLogSn() {
        return balanceLogSn;
    }

    public void setBalanceLogSn(String balanceLogSn) {
        this.balanceLogSn = balanceLogSn;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * WechatPayUtil sends this value, not the separate fields, as the order to the pay host. It
     * must therefore be set before a payment starts, or the request carries null.
     */
    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public String toString() {
        return "PayParamEntity{" +
                "orderId='" + orderId + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", balanceLogSn='" + balanceLogSn + '\'' +
                ", method='" + method + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
