/*
 * Read-only set of seven prepay strings from the server. WechatPayUtil copies each one into the
 * same-named PayReq field. A field missing from the reply stays null and is passed on as null.
 */
package com.elnovio.woxiaoyun.edu.pay.wxapi;

/**
 * 微信预支付信息（/app/pay.htm 的 data 部分）：微信 SDK 的 PayReq 所需的字段，名称与 PayReq 相同
 */
public class WeixinPrepay {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
