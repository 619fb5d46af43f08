package com.elnovio.woxiaoyun.edu.pay.wxapi;

import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.pay.PayParamEntity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 微信支付
 * 这里没有接入微信支付（没有 WXPayEntryActivity 接收结果），所以支付请求的回答总是"未支付"：
 * 只提示支付失败，从不报告支付成功。
 */
public class WechatPayUtil {
    private BaseActivity activity;

    public WechatPayUtil(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 发起支付：结果总是未支付
     */
    public void startPayRequest(PayParamEntity payParamEntity) {
        LogUtils.println("微信支付请求====" + payParamEntity + "====未支付");
        UIUtils.shortToast(R.string.pay_fail_title);
    }
}
