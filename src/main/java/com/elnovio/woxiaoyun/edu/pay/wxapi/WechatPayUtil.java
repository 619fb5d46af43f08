/*
 * Starts a WeChat payment in two steps. First the raw order JSON goes to the pay host through
 * HttpPayEncryptMethods.wxpay. Then the returned prepay fields are copied into a PayReq and sent
 * with the WeChat SDK. A ProgressSubscriber tied to the activity covers the request while it runs,
 * and a short failure toast appears when sendReq returns false.
 */
package com.elnovio.woxiaoyun.edu.pay.wxapi;

import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpPayEncryptMethods;
import com.elnovio.woxiaoyun.edu.pay.PayParamEntity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 * 订单发给支付主机（/app/pay.htm）换取预支付信息，再交给微信 SDK 调起微信支付；
 * 微信不能调起时（没有能支付的微信客户端）提示支付失败。没有 WXPayEntryActivity 接收支付结果。
 */
public class WechatPayUtil {
    private BaseActivity activity;

    public WechatPayUtil(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 发起支付：订单是支付参数的原始 JSON（PayParamEntity.getAll）
     */
    public void startPayRequest(PayParamEntity payParamEntity) {
        HttpPayEncryptMethods.getInstance().wxpay(new ProgressSubscriber<WeixinPrepay>(activity, true) {
            @Override
            public void onNext(WeixinPrepay prepay) {
                // The subscriber's own onNext handling runs before the payment request is built.
                super.onNext(prepay);
                PayReq req = new PayReq();
                req.appId = prepay.getAppId();
                req.partnerId = prepay.getPartnerId();
                req.prepayId = prepay.getPrepayId();
                req.packageValue = prepay.getPackageValue();
                req.nonceStr = prepay.getNonceStr();
                req.timeStamp = prepay.getTimeStamp();
                req.sign = prepay.getSign();
                // A new API object is created for each payment, using the app id from the server's
                // prepay reply rather than a stored one.
                if (!WXAPIFactory.createWXAPI(activity, prepay.getAppId()).sendReq(req)) {
                    UIUtils.shortToast(R.string.pay_fail_title);
                }
            }
        }, payParamEntity.getAll());
    }
}
