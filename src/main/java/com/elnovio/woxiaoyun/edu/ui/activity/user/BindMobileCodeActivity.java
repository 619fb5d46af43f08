/*
 * Second step of binding a number. It takes the number and a bind type from the starting intent,
 * sends a code at once, and waits for the captcha. The countdown view doubles as the resend
 * button. The bind button stays disabled until a captcha is typed. Binding posts type, mobile and
 * captcha. Member info is fetched only after the server accepts the binding. That callback removes
 * the bind and unbind screens from the stack, opens the main screen and leaves this one. So the
 * chain perfectLoginRequest, queryMemberInfoRequest, onMemberInfoData must complete before the
 * user moves on.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringFormatUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.bean.MemberIdEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.logic.SmsValidatecodeTimingUtils;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.request.SendCodeRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class BindMobileCodeActivity extends BaseActivity implements SendCodeRequest.SendCodeCallback, QueryMemberInfoRequest.QueryMemberInfoCallback {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_captcha)
    ClearEditText etCaptcha;
    @Bind(R.id.tv_bind)
    TextView tvBind;
    @Bind(R.id.tv_captcha_introduction)
    TextView tvCaptchaIntroduction;
    @Bind(R.id.tv_captcha_timing)
    TextView tvCaptchaTiming;
    private SendCodeRequest sendCodeRequest;
    private SmsValidatecodeTimingUtils smsValidatecodeTimingUtils;

    private String phone;
    private String captcha;
    private QueryMemberInfoRequest queryMemberInfoRequest;
    private int bindtype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile_code;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // getStringExtra returns null when the caller leaves the extra out. The bind type falls
        // back to 0 when absent.
        phone = getIntent().getStringExtra("PHONE_KEY");
        bindtype = getIntent().getIntExtra("BINDTYPE_KEY",0);
        steToolBarTitle(R.string.bind_mobile_text);
        // Applies the blue colour to part of the introduction text before it is shown.
        StringFormatUtil stringFormatUtil = new StringFormatUtil(this, getString(R.string.captcha_send_introduction_text), getString(R.string.captcha_t_text),
                R.color.blue).fillColor();
        tvCaptchaIntroduction.setText(stringFormatUtil.getResult());
        tvPhone.setText(phone);
        InputMethodUitle.showSoftKeyboard(etCaptcha);
        // The code is sent when the screen opens, so the user does not need to tap anything to get
        // the first one.
        sendCode(phone);
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed captcha is kept in the field for perfectLoginRequest to read when
                // bind is tapped.
                captcha = etCaptcha.getText().toString().trim();
                if (StringUtil.isBlank(captcha)) {
                    tvBind.setEnabled(false);
                    tvBind.setBackgroundResource(R.drawable.radius_gray_bg_6dp);
                } else {
                    tvBind.setEnabled(true);
                    tvBind.setBackgroundResource(R.drawable.radius_blue_bg_6dp);
                }
            }
        });
    }

    @OnClick({R.id.tv_bind, R.id.tv_captcha_timing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_captcha_timing:
                // A tap on the countdown view resends to the same number taken from the intent.
                sendCode(phone);
                break;
            case R.id.tv_bind:
                perfectLoginRequest();
                break;
        }
    }

    private void sendCode(String phone) {
        if (null == sendCodeRequest) {
            sendCodeRequest = new SendCodeRequest(context, this);
        }
        sendCodeRequest.request(phone,false);
    }

    @Override
    public void onSendCodeResults() {
        timingUtils();
    }

    private void timingUtils() {
        if (null == smsValidatecodeTimingUtils) {
            smsValidatecodeTimingUtils = new SmsValidatecodeTimingUtils();
            // The texts are set only when the helper is first created. Later countdowns reuse the
            // same configured instance.
            smsValidatecodeTimingUtils.setText(getString(R.string.captcha_not_send_text), R.string.captcha_send_wait_text);
        }
        // The countdown runs on tvCaptchaTiming, the same view that handles resend taps.
        smsValidatecodeTimingUtils.startCountdown(context, tvCaptchaTiming);
    }
    private void perfectLoginRequest(){
        RequestParamBean paramBean = new RequestParamBean();
        // The bind type comes from the intent, so the caller decides which kind of binding this
        // request performs.
        paramBean.setInput("type",bindtype);
        paramBean.setInput("mobile",phone);
        paramBean.setInput("captcha",captcha);
        HttpEncryptMethods.getInstance().perfectLogin(new ProgressSubscriber<MemberIdEntity>(context,true){
            @Override
            public void onNext(MemberIdEntity memberIdEntity) {
                super.onNext(memberIdEntity);
                // Member info is queried only in onNext, that is, once the server has accepted the
                // binding.
                queryMemberInfoRequest();
            }
        },paramBean);
    }

    private void queryMemberInfoRequest(){
        if(null==queryMemberInfoRequest){
            queryMemberInfoRequest=new QueryMemberInfoRequest(context,this);
        }
        queryMemberInfoRequest.request(false);
    }

    @Override
    public void onMemberInfoData(MemberInfoEntity memberInfo) {
        // Removing both earlier screens means back navigation from the main screen cannot return
        // into the binding flow.
        activityStackManager.killActivity(BindMobileActivity.class);
        activityStackManager.killActivity(UnbindMobileActivity.class);
        JumpManager.getInstance().jumpFromTo(context,MainActivity.class);
        // Back handling then leaves this screen, so it is not kept beneath the main screen.
        onBackPressed();
    }
}
