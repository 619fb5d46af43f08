/*
 * Runs a login screen with two modes, phone number plus SMS code or account plus password, along
 * with three third-party sign-in buttons. afterCreate reads a reacquire flag that may trigger a
 * "get.auth" request whose parsed LoginEntity goes into GobalVariable.temp_loginData. It then
 * shows phone mode and registers the activity as TextWatcher on all four inputs. afterTextChanged
 * caches trimmed input into fields that the login button validates, and onClick dispatches every
 * click by view id. The request objects, countdown helper and third-party helper are built lazily
 * and reused, and isShowExceptionPop keeps the network-error panel from opening or closing twice.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.blur.UtilAnim;
import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.BgAnim;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.NetworkUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.BlurringView;
import com.net.framework.help.widget.ClearEditText;
import com.umeng.socialize.UMShareAPI;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.listener.SmsListener;
import com.elnovio.woxiaoyun.edu.logic.SmsValidatecodeTimingUtils;
import com.elnovio.woxiaoyun.edu.logic.ThirdPartyAuth;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;
import com.elnovio.woxiaoyun.edu.request.SendCodeRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.RetrievePwdActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own TextWatcher, so one afterTextChanged serves four fields. It is also the
 * SendCodeCallback that receives the SMS send result.
 */
public class LoginActivity extends BaseActivity implements TextWatcher, SendCodeRequest.SendCodeCallback{
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.rl_phone_accounts)
    RelativeLayout rlPhoneAccounts;
    @Bind(R.id.et_captcha)
    ClearEditText etCaptcha;
    @Bind(R.id.tv_acquire_captcha)
    TextView tvAcquireCaptcha;
    @Bind(R.id.rl_captcha)
    RelativeLayout rlCaptcha;
    @Bind(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @Bind(R.id.et_accounts)
    ClearEditText etAccounts;
    @Bind(R.id.rl_woxiao_accounts)
    RelativeLayout rlWoxiaoAccounts;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @Bind(R.id.ll_woxiao_login)
    LinearLayout llWoxiaoLogin;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @Bind(R.id.tv_account_login)
    TextView tvAccountLogin;
    @Bind(R.id.rl_network_exception_view)
    RelativeLayout rlNetworkExceptionView;
    @Bind(R.id.blurring_exception_view)
    BlurringView blurringExceptionView;
    private static final int LOGIN_WAY_PHONE = 1;///手机号登录
    private static final int LOGIN_WAY_WOXIAO = 2;//我校帐号登录
    /**
     * loginWay holds LOGIN_WAY_PHONE or LOGIN_WAY_WOXIAO and is written only in switchLoginWay.
     */
    private int loginWay;
    /**
     * phone, captcha, accounts and pwd stay null until afterTextChanged or the captcha button
     * fills them. btn_login reads these cached values, not the fields.
     */
    private String phone;
    private String captcha;
    private String accounts;
    private String pwd;
    private LoginRequest loginRequest;
    private SendCodeRequest sendCodeRequest;
    private SmsValidatecodeTimingUtils smsValidatecodeTimingUtils;
    private LoginEntity loginEntity;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    /**
     * isReacquireSid comes from the "isReacquire_Key" extra and defaults to false. It decides
     * whether the auth request runs, whether close is shown, how back behaves, and what
     * LoginRequest is given.
     */
    private boolean isReacquireSid;
    private boolean isShowExceptionPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The flag is read first because reacquireSid and the ivClose visibility below both depend
        // on it.
        isReacquireSid = getIntent().getBooleanExtra("isReacquire_Key",false);
        StatusBarTextColorUtil.StatusBarDarkMode(this);
        reacquireSid();
        ivClose.setVisibility(isReacquireSid ? View.VISIBLE : View.GONE);
        // Phone mode is set before the watchers are added, so the setText("") calls here don't
        // reach afterTextChanged. Later mode switches do fire the watcher.
        switchLoginWay(LOGIN_WAY_PHONE);
        etPhone.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        etAccounts.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        SmsListener.setSmsListener(this, etCaptcha ,"验证码",",");
        new BgAnim(context).getAnim(ivBg);
    }

    /**
     * Does nothing unless isReacquireSid is set. With no network it only opens the error panel,
     * and tv_reload calls it again to retry.
     */
    private void reacquireSid() {
        if (isReacquireSid) {
            if (!NetworkUtil.isNetworkAvailable()) {
                openExceptionPopupWindow();
            }else {
                Map<String, Object> param = new HashMap<>();
                param.put("isAllot", true);
                UnifyApiRequest.getInstance(this).request("get.auth", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // A body that GsonUtil can't turn into a LoginEntity returns null and is
                        // handled like a failed request.
                        loginEntity = GsonUtil.parserTFromJson(bodyJson, LoginEntity.class);
                        if (loginEntity == null) {
                            openExceptionPopupWindow();
                        } else {
                            // On success the entity is stored globally and the error panel is
                            // hidden if a previous attempt had opened it.
                            GobalVariable.temp_loginData = loginEntity;
                            closeExceptionPopupWindow();
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        openExceptionPopupWindow();
                    }
                }, true);
            }
        }
    }


    /**
     * Switching clears all four inputs whatever the target mode, so text typed in one mode never
     * carries into the other. An unknown way still sets loginWay and clears the fields but changes
     * no visibility.
     */
    private void switchLoginWay(int way) {
        loginWay = way;
        etPhone.setText("");
        etCaptcha.setText("");
        etAccounts.setText("");
        etPwd.setText("");
        switch (way) {
            case LOGIN_WAY_PHONE:
                tvForgotPwd.setVisibility(View.GONE);
                llPhoneLogin.setVisibility(View.VISIBLE);
                llWoxiaoLogin.setVisibility(View.GONE);
                // The toggle's label names the other mode, since clicking it switches to that
                // mode.
                tvAccountLogin.setText(R.string.woxiao_pwd_login_text);
                break;
            case LOGIN_WAY_WOXIAO:
                llPhoneLogin.setVisibility(View.GONE);
                llWoxiaoLogin.setVisibility(View.VISIBLE);
                tvForgotPwd.setVisibility(View.VISIBLE);
                tvAccountLogin.setText(R.string.phone_login_text);
                break;
        }
    }

    @OnClick({R.id.tv_acquire_captcha,R.id.tv_account_login,R.id.btn_login,R.id.tv_forgot_pwd,R.id.iv_wechat_login,R.id.iv_weibo_login,R.id.iv_qq_login,R.id.iv_close,R.id.tv_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_acquire_captcha:
                // Reads the field directly, which also refreshes the cached phone that btn_login
                // uses. The blank check comes before the format check, so an empty field gets its
                // own message.
                phone = etPhone.getText().toString().trim();
                if (StringUtil.isBlank(phone)) {
                    UIUtils.shortToast(R.string.phone_num_null_message);
                    return;
                }
                if (!StringUtil.isMobileNO(phone)) {
                    UIUtils.shortToast(R.string.phone_invalid_message);
                    return;
                }
                sendCode(phone);
                break;
            case R.id.tv_account_login:
                // Any value other than phone mode switches to phone mode; for example, loginWay 2
                // becomes 1.
                switchLoginWay(loginWay == LOGIN_WAY_PHONE ? LOGIN_WAY_WOXIAO : LOGIN_WAY_PHONE);
                break;
            case R.id.btn_login:
                // Phone mode checks the values cached by afterTextChanged, not the fields
                // themselves: blank phone, blank captcha, then the number's format, as
                // tv_acquire_captcha does. Account mode passes accounts and pwd on without checks
                // in this method.
                if (loginWay == LOGIN_WAY_PHONE) {
                    if (StringUtil.isBlank(phone)) {
                        UIUtils.shortToast(R.string.phone_num_null_message);
                        return;
                    }
                    if (StringUtil.isBlank(captcha)) {
                        UIUtils.shortToast(R.string.captcha_null_text);
                        return;
                    }
                    if (!StringUtil.isMobileNO(phone)) {
                        UIUtils.shortToast(R.string.phone_invalid_message);
                        return;
                    }
                    loginRequest().phoneLogin(phone, captcha);
                }else {
                    loginRequest().accountsLogin(accounts, pwd);
                }
                break;
            case R.id.tv_forgot_pwd:
                JumpManager.getInstance().jumpFromTo(this, RetrievePwdActivity.class);
                break;
            case R.id.iv_wechat_login://微信登录
                thirdPartyAuthLogin().weChatLogin();
                break;
            case R.id.iv_weibo_login://微博登录
                thirdPartyAuthLogin().sinaLogin();
                break;
            case R.id.iv_qq_login://QQ登录
                thirdPartyAuthLogin().qqLogin();
                break;
            case R.id.iv_close:
                // Clearing temp_loginData before leaving drops the entity fetched by reacquireSid,
                // the same as the back key does in reacquire mode.
                GobalVariable.temp_loginData = null;
                LogUtils.println("清除掉临时新的用户对象==close==temp_loginData");
                onBackPressed();
                break;
            case R.id.tv_reload:
                reacquireSid();
                break;
        }
    }
    /**
     * In reacquire mode, back clears temp_loginData and leaves the screen. Otherwise it goes to
     * the application's double-press exit handler. Only back is consumed; other keys keep their
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isReacquireSid) {
                    GobalVariable.temp_loginData = null;
                    LogUtils.println("清除掉临时新的用户对象==KEYCODE_BACK==temp_loginData");
                    onBackPressed();
                }else {
                    MyApplication.getInstance().dblclickExit();//双击退出
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The request is created once with this activity as its callback, so onSendCodeResults runs
     * when a code has been sent.
     */
    private void sendCode(String phone) {
        if(sendCodeRequest == null){
            sendCodeRequest = new SendCodeRequest(context,this);
        }
        sendCodeRequest.smsLoginRequest(phone,false);
    }
    @Override
    public void onSendCodeResults() {
        // Starts the countdown on the captcha button, then makes the captcha field focusable and
        // focuses it so the user can type the code at once.
        timingUtils();
        etCaptcha.setFocusable(true);
        etCaptcha.setFocusableInTouchMode(true);
        etCaptcha.requestFocus();
    }
    /**
     * The helper and its wait and resend colors are set up once. Each later call restarts the
     * countdown on the same tvAcquireCaptcha.
     */
    private void timingUtils() {
        if(smsValidatecodeTimingUtils == null){
            smsValidatecodeTimingUtils = new SmsValidatecodeTimingUtils();
            smsValidatecodeTimingUtils.setWaitTextcolor(R.color.shallow_gray_e0);
            smsValidatecodeTimingUtils.setResendTextcolor(R.color.white);
        }
        smsValidatecodeTimingUtils.startCountdown(context,tvAcquireCaptcha);
    }
    /**
     * Built on first use with isReacquireSid as it is then. The flag is set only in afterCreate,
     * so the cached request stays consistent with it.
     */
    private LoginRequest loginRequest() {
        if (loginRequest == null) {
            loginRequest = new LoginRequest(this, isReacquireSid);
        }
        return loginRequest;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs for any of the four watched fields but re-reads both inputs of the current mode, so the
     * cached pair always matches the screen. Every path leaves btnLogin enabled with arc_blue_bg,
     * so the checks that block a login are the ones in onClick.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(loginWay == LOGIN_WAY_PHONE){
            phone = etPhone.getText().toString().trim();
            captcha = etCaptcha.getText().toString().trim();
            // For example, a blank captcha returns here, but phone and captcha have already been
            // cached for btn_login to reject.
            if(StringUtil.isBlank(phone) || !StringUtil.isMobileNO(phone) || StringUtil.isBlank(captcha) ){
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.arc_blue_bg);
                return;
            }
        }else if(loginWay == LOGIN_WAY_WOXIAO){
            accounts = etAccounts.getText().toString().trim();
            pwd = etPwd.getText().toString().trim();
            if(StringUtil.isBlank(accounts) || StringUtil.isBlank(pwd)){
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.arc_blue_bg);
                return;
            }
        }
        btnLogin.setEnabled(true);
        btnLogin.setBackgroundResource(R.drawable.arc_blue_bg);
    }
    /**
     * thirdPartyAuth is created lazily by thirdPartyAuthLogin and stays null until a third-party
     * button is pressed, which onResume relies on.
     */
    private ThirdPartyAuth thirdPartyAuth;
    private ThirdPartyAuth thirdPartyAuthLogin() {
        if (thirdPartyAuth == null) {
            thirdPartyAuth = new ThirdPartyAuth(this);
        }
        return thirdPartyAuth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so third-party sign-ins started through
        // ThirdPartyAuth receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from a third-party sign-in, a progress dialog left by
        // ThirdPartyAuth is dismissed through the static LoadAnimProgressDialog call.
        if (thirdPartyAuth != null) {
            if (thirdPartyAuth.getLoadProgressDialog() != null) {
                thirdPartyAuth.getLoadProgressDialog();
                LoadAnimProgressDialog.dismissProgressDialog();
            }
        }
    }

    private void openExceptionPopupWindow() {
        // The flag keeps a second trigger, for example a retry that fails again, from re-running
        // the slide-up while the panel is already shown.
        if (!isShowExceptionPop) {
            isShowExceptionPop = true;
            // The blurred view must be set before showing, so the panel sits over a blurred copy
            // of rlContent.
            blurringExceptionView.setBlurredView(rlContent);
            UtilAnim.showToUp(rlNetworkExceptionView, blurringExceptionView);
        }
    }

    private void closeExceptionPopupWindow() {
        // Closing only animates when the panel is open, so a successful auth with no earlier
        // failure changes nothing.
        if (isShowExceptionPop) {
            isShowExceptionPop = false;
            UtilAnim.hideToDown(rlNetworkExceptionView, blurringExceptionView);
        }
    }
}
