/*
 * Sends an SMS verification code for a phone number and reports success through SendCodeCallback.
 * The two named entry points pick a template key and go through the unified API's
 * send.sms.captcha, while the two-argument request uses the separate HttpMethods.sendCode call
 * with a "mobile" input. In every path the callback carries no data and is invoked only from the
 * success handler.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.elnovio.woxiaoyun.edu.api.HttpMethods;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;

import java.util.HashMap;
import java.util.Map;

public class SendCodeRequest {
    private Context context;
    private SendCodeCallback sendCodeCallback;

    public SendCodeRequest(Context context, SendCodeCallback sendCodeCallback) {
        this.context = context;
        this.sendCodeCallback = sendCodeCallback;
    }

    /**
     * Uses the template key sms_login_captcha.
     */
    public void smsLoginRequest(String phone, boolean isShow) {
        request(phone, "sms_login_captcha", isShow);
    }


    /**
     * Uses the template key modify_mp_captcha.
     */
    public void smsModifyRequest(String phone, boolean isShow) {
        request(phone, "modify_mp_captcha", isShow);
    }

    /**
     * The legacy send (/loginApi/sendCode.api) that goes with the legacy password change.
     */
    public void request(String phone, boolean isShow) {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("mobile", phone);
        HttpMethods.getInstance().sendCode(new ProgressSubscriber<String>(context, isShow) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                sendCodeCallback.onSendCodeResults();
            }
        }, paramBean);
    }


    /**
     * The phone goes under "mp" and the template under "templateKey"; because the map is non-null,
     * UnifyApiRequest adds version 1.0 and the session id before signing. isShow decides whether a
     * progress dialog appears.
     */
    public void request(String phone, String smsType, boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("mp", phone);
        param.put("templateKey",smsType);
        UnifyApiRequest.getInstance(context).request("send.sms.captcha", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                sendCodeCallback.onSendCodeResults();
            }
        }, isShow);

    }

    public interface SendCodeCallback {
        void onSendCodeResults();

    }
}
