/*
 * Keeps payment state in public static fields shared across the app and starts the chosen payment
 * method. For "alipay" it only shows a toast. For "wxpay", the PayParamEntity overload checks that
 * WeChat is installed and passes the parameters to WechatPayUtil, while the four-argument overload
 * only records type, way and order number. Each call overwrites the statics, and PaySuccessUtil
 * reads payParamEntity from here.
 */
package com.elnovio.woxiaoyun.edu.pay;

import com.net.framework.help.utils.AppAvailableListener;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.pay.wxapi.WechatPayUtil;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * @ClassName: PayThirdParty
 * @Description:调用第三方(微信、支付宝、系统)支付
 */
public class PayThirdParty {
    private BaseActivity activity;
    public static String Wechat_APP_ID;//微信AppId
    public static int payTypes;//业务类型
    public static String payWays;//支付方式    wxpay    alipay  system
    public static String orderNos;//业务订单ID
    public static PayParamEntity payParamEntity;//支付参数

    public PayThirdParty(BaseActivity activity) {
        this.activity = activity;
    }


    public void startThirdPartyPay(int payType,String payWay, String orderMoney, String orderNo) {
        payTypes = payType;
        orderNos = orderNo;
        payWays = payWay;
        // payWay is the receiver of equals, so it must not be null. Values other than "alipay" and
        // "wxpay" do nothing.
        if (payWay.equals("alipay")) {//支付宝
            UIUtils.shortToast(R.string.pay_no_text);
        } else if (payWay.equals("wxpay")) {//微信
        }
    }

    public void startThirdPartyPay(String payWay, PayParamEntity payParamEntity) {
        payWays = payWay;
        // Writes the static field through the instance before the install check, so the entity is
        // stored for PaySuccessUtil even when WeChat is missing.
        this.payParamEntity=payParamEntity;
        if (payWay.equals("alipay")) {//支付宝
            UIUtils.shortToast(R.string.pay_no_text);
        } else if (payWay.equals("wxpay")) {//微信
            // If WeChat is not installed, a toast is shown and no payment request is made.
            if (!AppAvailableListener.isWeixinAvilible(activity)) {
                UIUtils.shortToast("您的手机上未安装微信~");
            } else {
                WechatPayUtil wechatPayUtil = new WechatPayUtil(activity);
                wechatPayUtil.startPayRequest(payParamEntity);
            }
        }

    }
}
