/*
 * Handles the reset-password form: phone, SMS code and new password, plus a get-code link and a
 * confirm button. Each text edit reruns afterTextChanged, which rereads all three fields into
 * phone, captcha and pwd and enables confirm only when all are filled and the phone is a valid
 * mobile number. The get-code link validates the phone, records it in captchaPhone and asks
 * SendCodeRequest to send a code; the success callback starts a countdown on the link. Confirm
 * sends the password change only if the current phone still equals captchaPhone, and closes the
 * screen when the server returns result code 1.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.api.HttpResultCom;
import com.elnovio.woxiaoyun.edu.logic.SmsValidatecodeTimingUtils;
import com.elnovio.woxiaoyun.edu.request.SendCodeRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class RetrievePwdActivity extends BaseActivity implements SendCodeRequest.SendCodeCallback, TextWatcher{

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_captcha)
    ClearEditText etCaptcha;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    @Bind(R.id.tv_acquire_captcha)
    TextView tvAcquireCaptcha;
    /*
     * 请求验证码工具
     */
    private SendCodeRequest sendCodeRequest;
    /*
     *计时工具
     */
    private SmsValidatecodeTimingUtils smsValidatecodeTimingUtils;
    /**
     * Trimmed field values, refreshed on each text change; request sends these, so they must
     * reflect the latest edit.
     */
    private String phone;
    private String captcha;
    /**
     * The phone the last code was requested for; stays null until the get-code link is used with a
     * valid number.
     */
    private String captchaPhone;
    private String pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.find_pwd_text);
        // One watcher serves all three inputs, since afterTextChanged reads every field regardless
        // of which one changed.
        etPhone.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        phone = etPhone.getText().toString().trim();
        captcha = etCaptcha.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        // True when any check fails, which disables confirm and greys it out; for example, a valid
        // phone and code with an empty password gives true.
        boolean notNull = StringUtil.isBlank(phone) || !StringUtil.isMobileNO(phone) || StringUtil.isBlank(captcha) || StringUtil.isBlank(pwd);
        if(notNull){
            btnOk.setEnabled(false);
            btnOk.setBackgroundResource(R.drawable.arc_gary_bg);

        }else {
            btnOk.setEnabled(true);
            btnOk.setBackgroundResource(R.drawable.arc_blue_bg);
        }
    }

    @OnClick({R.id.tv_acquire_captcha,R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_acquire_captcha://获取验证码
                // Reread here as well, so the check uses the field's current text.
                phone = etPhone.getText().toString().trim();
                if (StringUtil.isBlank(phone)) {
                    UIUtils.shortToast(R.string.phone_num_null_message);
                } else {
                    if(!StringUtil.isMobileNO(phone)){
                        UIUtils.shortToast(R.string.phone_invalid_message);
                    }else {
                        //验证码
                        sendCode(phone);
                    }
                }
                break;
            case R.id.btn_ok:
                // Blocks confirming with a number other than the one the code went to: if a code
                // was requested for one number and the phone field was then edited, phone no
                // longer equals captchaPhone and only a toast is shown.
                if(captchaPhone == null || !captchaPhone.equals(phone)) {
                    UIUtils.shortToast(R.string.phone_captcha_error_text);
                }else {
                    request();
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        // Set before the send request is made, so the comparison in onClick uses this number even
        // if the send later fails.
        captchaPhone = phone;
        // The request helper is created once and reused on later taps.
        if (sendCodeRequest == null) {
            sendCodeRequest = new SendCodeRequest(context, this);
        }
        sendCodeRequest.request(phone, false);
    }


    @Override
    public void onSendCodeResults() {
        timingUtils();
    }

    /*
     * 启动计时器
     */
    private void timingUtils() {
        // The countdown helper is created lazily and reused, so later sends restart the same
        // instance on tvAcquireCaptcha.
        if (smsValidatecodeTimingUtils == null) {
            smsValidatecodeTimingUtils = new SmsValidatecodeTimingUtils();
        }
        smsValidatecodeTimingUtils.startCountdown(context, tvAcquireCaptcha);
    }

    private void request() {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("mobile",phone);
        paramBean.setInput("passwd",pwd);
        paramBean.setInput("captcha",captcha);
        // The server's result code decides the outcome: 1 leaves the screen through onBackPressed,
        // any other value shows the server's message and keeps the form open.
        HttpEncryptMethods.getInstance().changePassword(new ProgressSubscriber<HttpResultCom>(this, true){
            @Override
            public void onNext(HttpResultCom httpResultCom) {
                super.onNext(httpResultCom);
                if(httpResultCom.getResultCode() != 1){
                    UIUtils.shortToast(httpResultCom.getResultMessage());
                } else {
                    RetrievePwdActivity.this.onBackPressed();
                }
            }
        }, paramBean);
    }
}
