/*
 * Collects a mobile number and an SMS captcha and submits them to bind the number. One text
 * watcher listens to both inputs and keeps the bind button grey and disabled until the number
 * passes the mobile check and a captcha is present. The captcha button checks the number and asks
 * for a code. When the send callback fires, a countdown starts on that same button. The phone and
 * captcha fields are shared state: the watcher and the captcha tap write them, and bindMobile
 * sends whatever they hold when bind is tapped.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.logic.SmsValidatecodeTimingUtils;
import com.elnovio.woxiaoyun.edu.request.BindMobileRequest;
import com.elnovio.woxiaoyun.edu.request.SendCodeRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class BindMobileActivity extends BaseActivity implements TextWatcher, SendCodeRequest.SendCodeCallback {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_captcha)
    ClearEditText etCaptcha;
    @Bind(R.id.tv_acquire_captcha)
    TextView tvAcquireCaptcha;
    @Bind(R.id.tv_bind)
    TextView tvBind;

    private BindMobileRequest bindMobileRequest;
    private SendCodeRequest sendCodeRequest;
    private SmsValidatecodeTimingUtils smsValidatecodeTimingUtils;
    private String phone;
    private String captcha;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.bind_mobile_text);
        // Focus and keyboard open on the number field, since it must be filled before a code can
        // be requested.
        InputMethodUitle.showSoftKeyboard(etPhone);
        // Both inputs are watched because an edit to either one can change whether binding is
        // allowed.
        etCaptcha.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_acquire_captcha, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_acquire_captcha:
                phone = etPhone.getText().toString().trim();
                // Blank is tested before format, so an empty field gets its own message instead of
                // the invalid-number one.
                if (StringUtil.isBlank(phone)) {
                    UIUtils.shortToast(R.string.phone_num_null_message);
                } else if (!StringUtil.isMobileNO(phone)) {
                    UIUtils.shortToast(R.string.phone_invalid_message);
                } else sendCode(phone);
                break;
            case R.id.tv_bind:
              // No checks here: bindMobile relies on afterTextChanged having enabled the button
              // only with a valid number and a non-blank captcha.
              bindMobile();
                break;
        }
    }

    private void bindMobile(){
        // Each request helper is built on first use and reused on later taps.
        if(null==bindMobileRequest){
            bindMobileRequest=new BindMobileRequest(this);
        }
        bindMobileRequest.bindMobileRegister(phone,captcha);
    }

    private void sendCode(String phone) {
        if (null == sendCodeRequest) {
            sendCodeRequest = new SendCodeRequest(context,this);
        }
        sendCodeRequest.smsModifyRequest(phone,false);
    }

    @Override
    public void onSendCodeResults() {
        // The countdown starts from the send callback, not from the tap itself.
        timingUtils();
    }

    private void timingUtils() {
        if (null == smsValidatecodeTimingUtils) {
            smsValidatecodeTimingUtils = new SmsValidatecodeTimingUtils();
        }
        smsValidatecodeTimingUtils.startCountdown(context, tvAcquireCaptcha);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are reread whichever one changed, because s alone does not say which input
        // fired. For example, a valid number with an empty captcha leaves bind grey and disabled.
        // Typing one captcha character enables it and turns it blue.
        phone = etPhone.getText().toString().trim();
        captcha = etCaptcha.getText().toString().trim();

        if (StringUtil.isBlank(phone) || !StringUtil.isMobileNO(phone)
                || StringUtil.isBlank(captcha)) {
            tvBind.setEnabled(false);
            tvBind.setBackgroundResource(R.drawable.arc_gary_bg);
        } else {
            tvBind.setEnabled(true);
            tvBind.setBackgroundResource(R.drawable.arc_blue_bg);
        }
    }
}
