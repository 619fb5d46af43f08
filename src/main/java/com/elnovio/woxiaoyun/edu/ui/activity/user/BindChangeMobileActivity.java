/*
 * Two-step change of the bound mobile number. In step 1 the user confirms the current number with
 * an SMS code; in step 2 the user enters a new number and a code and binds it. The step field
 * decides which number phone holds and which request bindMobileRequest sends. onVerifySucceed
 * moves the screen to step 2 and resets the form. A text watcher on both inputs enables the bind
 * button only when the number is a valid mobile and the code is not blank. A successful code send
 * starts a countdown on the acquire button.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.listener.SmsListener;
import com.elnovio.woxiaoyun.edu.logic.SmsValidatecodeTimingUtils;
import com.elnovio.woxiaoyun.edu.request.BindMobileRequest;
import com.elnovio.woxiaoyun.edu.request.SendCodeRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

public class BindChangeMobileActivity extends BaseActivity implements SendCodeRequest.SendCodeCallback, TextWatcher, BindMobileRequest.MobileVerifyCallback{

    @Bind(R.id.iv_step2)
    ImageView ivStep2;
    @Bind(R.id.tv_step2)
    TextView tvStep2;
    @Bind(R.id.tv_step_desc2)
    TextView tvStepDesc2;
    @Bind(R.id.fl_old_mobile)
    FrameLayout flOldMobile;
    @Bind(R.id.tv_old_mobile)
    TextView tvOldMobile;
    @Bind(R.id.et_new_mobile)
    ClearEditText etNewMobile;
    @Bind(R.id.et_captcha)
    ClearEditText etCaptcha;
    @Bind(R.id.tv_acquire_captcha)
    TextView tvAcquireCaptcha;
    @Bind(R.id.tv_bind)
    TextView tvBind;

    /**
     * In step 1 this holds the current bound number; in step 2 it holds the trimmed text of
     * etNewMobile.
     */
    private String phone;
    private String captcha;
    private SendCodeRequest sendCodeRequest;
    //倒计时
    private SmsValidatecodeTimingUtils smsValidatecodeTimingUtils;
    /**
     * Starts at 1 and becomes 2 in onVerifySucceed; nothing sets it back.
     */
    private int step;
    private BindMobileRequest bindMobileRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_change_mobile;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.change_bind_mobile_text);

        step = 1;
        // The current number is kept in full for the requests, and tvOldMobile shows it through
        // secretPhone.
        phone = GobalVariable.memberInfo.getMobile();
        tvOldMobile.setText(StringUtil.secretPhone(phone));

        etNewMobile.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        SmsListener.setSmsListener(this, etCaptcha,"验证码",",");
    }

    @OnClick({R.id.tv_acquire_captcha, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_acquire_captcha:
                // In step 1 the stored current number is sent without checks. In step 2 the typed
                // number must be non-blank and a valid mobile, and each failed check leaves the
                // switch before any code is sent.
                if(step == 2){
                    phone = etNewMobile.getText().toString().trim();
                    if(StringUtil.isBlank(phone)){
                        UIUtils.shortToast(R.string.phone_num_null_message);
                        break;
                    }else{
                        if(!StringUtil.isMobileNO(phone)){
                            UIUtils.shortToast(R.string.phone_invalid_message);
                            break;
                        }
                    }
                }
                sendCode(phone);
                break;
            case R.id.tv_bind:
                bindMobileRequest();
                break;
        }
    }

    private void bindMobileRequest() {
        if(bindMobileRequest == null)
            bindMobileRequest = new BindMobileRequest(this, this);

        // Both calls use the phone and captcha values last stored by afterTextChanged.
        if(step == 1)
            bindMobileRequest.mobileVerify(phone,captcha);
        else
            bindMobileRequest.bindMobile(phone,captcha);
    }

    @Override
    public void onVerifySucceed() {
        // Clearing etCaptcha fires afterTextChanged, which now reads the new-number field. The
        // bind button is still disabled explicitly afterwards so it starts greyed out for step 2.
        step = 2;
        ivStep2.setVisibility(View.VISIBLE);
        tvStep2.setBackgroundResource(R.drawable.blue_radius);
        tvStepDesc2.setTextColor(UIUtils.getColor(R.color.black));
        flOldMobile.setVisibility(View.GONE);
        etNewMobile.setVisibility(View.VISIBLE);
        etCaptcha.setText("");
        if(smsValidatecodeTimingUtils != null)
            smsValidatecodeTimingUtils.resumeView();
        tvBind.setText(R.string.bind_text);
        tvBind.setEnabled(false);
        tvBind.setBackgroundResource(R.drawable.arc_gary_bg);
    }

    private void sendCode(String phone){
        if(sendCodeRequest == null)
            sendCodeRequest = new SendCodeRequest(context,this);
        // The countdown starts only when the request calls back onSendCodeResults, not when the
        // request is sent.
        sendCodeRequest.smsModifyRequest(phone, false);
    }

    @Override
    public void onSendCodeResults() {
        timingUtils();
    }

    private void timingUtils() {
        // One timing helper is created and reused for both steps.
        if(smsValidatecodeTimingUtils == null)
            smsValidatecodeTimingUtils = new SmsValidatecodeTimingUtils();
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
        // Runs after an edit to either field and re-reads both. In step 1 phone keeps the stored
        // current number. In step 2 an empty new number disables binding; a valid mobile together
        // with a captcha such as "1234" enables it.
        captcha = etCaptcha.getText().toString().trim();
        if(step == 2) {
            phone = etNewMobile.getText().toString().trim();
        }

        if(StringUtil.isBlank(phone) || (!StringUtil.isMobileNO(phone)) || StringUtil.isBlank(captcha)){
            tvBind.setEnabled(false);
            tvBind.setBackgroundResource(R.drawable.arc_gary_bg);
        }else{
            tvBind.setEnabled(true);
            tvBind.setBackgroundResource(R.drawable.arc_blue_bg);
        }
    }
}
