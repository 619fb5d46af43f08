package com.elnovio.woxiaoyun.edu.pay.wxapi;

/**
 * 微信预支付信息（/app/pay.htm 的 data 部分）
 * 支付在本应用中不会完成（见 WechatPayUtil），所以这里不读取任何字段。
 */
public class WeixinPrepay {
}
