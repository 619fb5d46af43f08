/*
 * Confirms a finished payment by posting the order fields from the static
 * PayThirdParty.payParamEntity to the unified API. It then shows a single-button dialog tagged "Y"
 * on success, or "N" on error when payWay is 0. The dialog's OK handler closes the current
 * activity, and for "Y" it first moves the WebView of a WebCustomActivity found on the activity
 * stack back, or reloads it. PayThirdParty.startThirdPartyPay(String, PayParamEntity) must run
 * first, because this class reads the entity that call stores.
 */
package com.elnovio.woxiaoyun.edu.pay;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PaySuccessUtil implements CustomSimpleDialog.DialogCallback {
    private BaseActivity activity;
    private CustomSimpleDialog customSimpleDialog;
    private int payWay;//支付方式   0微信    1支付宝   2余额
    private String payWayS;

    public PaySuccessUtil(BaseActivity activity, int payWay) {
        this.activity = activity;
        this.payWay = payWay;
        // Maps 0, 1 and 2 to "wxpay", "alipay" and "system". Any other value leaves payWayS null.
        if (payWay == 0) {
            payWayS = "wxpay";
        } else if (payWay == 1) {
            payWayS = "alipay";
        } else if (payWay == 2) {
            payWayS = "system";
        }
    }

    public void paySuccessRequest() {
        Map<String, Object> map = new HashMap<>();
        // Reads the entity stored by the last startThirdPartyPay call. If no payment has set it,
        // it is null.
        map.put("payNo", PayThirdParty.payParamEntity.getOrderId());
        map.put("orderSn", PayThirdParty.payParamEntity.getOrderSn());
        map.put("balanceLogSn", PayThirdParty.payParamEntity.getBalanceLogSn());
        map.put("method", PayThirdParty.payParamEntity.getMethod());
        UnifyApiRequest.getInstance(activity).request("", map, new UnifyApiObserver() {
            @Override
            public void onResults(String resJson) {
                paySuccessDialog().getSimpleSingleBtnCancelable(null, UIUtils.getString(R.string.btn_confirm_text), UIUtils.getString(R.string.tv_pay_complete_text), "Y");
            }

            @Override
            public void onError() {
                super.onError();
                // For alipay or system payments an error shows no dialog here, only what
                // super.onError does.
                if (payWay == 0) {
                    paySuccessDialog().getSimpleSingleBtnCancelable(null, UIUtils.getString(R.string.btn_confirm_text), UIUtils.getString(R.string.pay_fail_title), "N");
                }

            }
        }, true);
    }

    public CustomSimpleDialog paySuccessDialog() {
        // One dialog is created per instance, with this object as its callback, so OK presses
        // arrive in onDialogButtonOk.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(activity, this);
        }
        return customSimpleDialog;
    }

    @Override
    public void onDialogButtonOk(Object o) {
        // o is compared with "Y", the tag given to the success dialog. Any other value skips the
        // web page step.
        if (o.toString().equals("Y")) {
            WebCustomActivity webCustomActivity = (WebCustomActivity) ActivityStackManager.getInstance().getActivity(WebCustomActivity.class);
            if (webCustomActivity != null) {
                LogUtils.println("跳转======0000");
                back(webCustomActivity);
            } else {
                LogUtils.println("跳转==webCustomActivity====null");
            }
        }
        // Runs for both the success and the failure dialog, after any WebView navigation.
        activity.onBackPressed();
    }

    private void back(WebCustomActivity webCustomActivity) {
        // With no WebView the activity is backed out. With history the WebView goes back one page.
        // Otherwise the page is reloaded.
        if (webCustomActivity.getWeb() == null) {
            LogUtils.println("跳转==getWeb====null");
            webCustomActivity.onBackPressed();
        } else {
            if (webCustomActivity.getWeb().canGoBack()) {
                LogUtils.println("跳转======canGoBack");
                webCustomActivity.getWeb().goBack();
            } else {
                LogUtils.println("刷新当前页面====");
                webCustomActivity.getWeb().reload();
            }
        }
    }
}
