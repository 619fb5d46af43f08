/*
 * Sends payment calls for an order id to the unified API by method name, then either hands the
 * server's pay parameters to PayThirdParty or notifies a PayListener. Instances come from a lazily
 * created static instance. The pay field keeps the first PayThirdParty, built with the activity
 * from the first wxPay call, and it is reused for later payments.
 */
package com.elnovio.woxiaoyun.edu.pay;

import com.google.gson.Gson;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PayDistribution {
    private PayThirdParty pay;
    private static PayDistribution payDistribution;

    public static PayDistribution getInstance() {
        if (null == payDistribution) {
            payDistribution = new PayDistribution();
        }
        return payDistribution;
    }

    /**
     * 发起微信支付
     *
     * @param activity
     * @param order
     */
    public void wxPay(BaseActivity activity, String order) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", order);
        // The request goes to "app.wx.pay"; the result callback below only runs with the server's
        // response.
        UnifyApiRequest.getInstance(activity).request("app.wx.pay", map,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String resJson) {
                        Gson gson = new Gson();
                        // The response is parsed into PayParamEntity, and the whole raw JSON is
                        // also stored with setAll. Its getPayType value selects the branch in
                        // startThirdPartyPay: "wxpay" launches WeChat and "alipay" only shows a
                        // toast.
                        PayParamEntity payParamEntity = gson.fromJson(resJson, PayParamEntity.class);
                        payParamEntity.setAll(resJson);
                        // Created only once, so later calls still use the activity passed on the
                        // first call.
                        if (null == pay) {
                            pay = new PayThirdParty(activity);
                        }
                        pay.startThirdPartyPay(payParamEntity.getPayType(), payParamEntity);
                    }
                }, true);
    }

    /**
     * 余额支付
     *
     * @param activity
     * @param order
     */
    public void balancePay(BaseActivity activity, String order, PayListener payListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", order);
        UnifyApiRequest.getInstance(activity).request("app.balance.pay", map,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String resJson) {
                        // The response body is ignored, and the listener is told only that the
                        // request finished with a result.
                        payListener.onPayComplete();
                    }
                }, true);
    }


    /**
     * 虚拟货币支付
     *
     * @param activity
     * @param order
     */
    public void virtualPay(BaseActivity activity, String order, int type, boolean isShow, PayListener payListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", order);
        // Unlike the other two calls, this one also sends type, and lets the caller choose the
        // final flag through isShow.
        map.put("type", type);
        UnifyApiRequest.getInstance(activity).request("virtual.currency.pay", map,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String resJson) {
                        payListener.onPayComplete();
                    }
                }, isShow);
    }

    /**
     * A callback with no arguments, called from the result handler of balancePay and of
     * virtualPay.
     */
    public interface PayListener {
        public void onPayComplete();
    }
}
