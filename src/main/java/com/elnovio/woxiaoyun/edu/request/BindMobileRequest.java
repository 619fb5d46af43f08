/*
 * Drives three phone-number flows over the unified API. bindMobile and mobileVerify share
 * request() with different method names, and the isBind flag chooses what a success does.
 * bindMobileRegister registers with the global account type and JSON parameter and saves the
 * returned login. It then fetches member info, saves an account record built from the login and
 * member data, closes the login screen, opens interest selection and goes back. Failures are left
 * to the base UnifyApiObserver handling.
 */
package com.elnovio.woxiaoyun.edu.request;

import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AccountBean;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号请求
 */
public class BindMobileRequest {
    private BaseActivity activity;
    /**
     * Read only when the response arrives, so if bindMobile and mobileVerify overlap, the last
     * caller's value decides how both responses are handled.
     */
    private boolean isBind;
    private String myPhone;
    /**
     * Built on first use and reused, so later registrations run the same callback again.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;
    /**
     * Null with the one-argument constructor; a successful mobileVerify calls it, so mobileVerify
     * needs the two-argument constructor.
     */
    private MobileVerifyCallback mobileVerifyCallback;

    public BindMobileRequest(BaseActivity activity) {
        this.activity = activity;
    }

    public BindMobileRequest(BaseActivity activity, MobileVerifyCallback callback) {
        this(activity);
        mobileVerifyCallback = callback;
    }

    /**
     * 绑定手机号
     */
    public void bindMobile(String mobile, String verifyCode) {
        isBind = true;
        request("user.my.mp.add.bind", mobile, verifyCode);
    }

    /**
     * 手机号换绑前校验
     */
    public void mobileVerify(String mobile, String verifyCode) {
        isBind = false;
        request("user.my.mp.change.bind", mobile, verifyCode);
    }

    /**
     * 绑定手机号注册
     */
    public void bindMobileRegister(String mobileNumber, String verifyCode) {
        myPhone = mobileNumber;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mp", mobileNumber);
        paramMap.put("captcha", verifyCode);
        // accountType and jsonParam come from global state, so they must be set before this call.
        paramMap.put("accountType", GobalVariable.accountType);
        paramMap.put("jsonParam", GobalVariable.jsonParam);
        UnifyApiRequest.getInstance(activity).request("bind.mp.register", paramMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The login must be saved first, because the member-info callback reads id, sid
                // and auth from the global login data.
                LoginEntity loginEntity = GsonUtil.parserTFromJson(bodyJson, LoginEntity.class);
                //保存用户登录信息到数据库
                GobalVariable.saveLoginDataDb(loginEntity);
                //绑定成功
                UIUtils.shortToast(R.string.bind_mobile_succeed);
                /*保存登录数据成功后请求会员信息*/
                queryMemberInfoRequest();
            }
        }, true);
    }
    /**
     * 请求会员信息并保存账号
     */
    private void queryMemberInfoRequest() {
        if (queryMemberInfoRequest == null) {
            queryMemberInfoRequest = new QueryMemberInfoRequest(activity, new QueryMemberInfoRequest.QueryMemberInfoCallback() {
                @Override
                public void onMemberInfoData(MemberInfoEntity entity) {
                    //杀死登录页面
                    ActivityStackManager.getInstance().killActivity(LoginActivity.class);
                    //保存用户账号信息,缓存头像/昵称/绑定手机/是否认证
                    AccountBean accountBean = new AccountBean();
                    accountBean.setAuth(GobalVariable.loginData.isAuth());
                    accountBean.setId(GobalVariable.loginData.getId());
                    accountBean.setSid(GobalVariable.loginData.getSid());
                    accountBean.setMobile(entity.getMobile());
                    accountBean.setNickName(entity.getNickName());
                    accountBean.setAvatar(entity.getAvatar());
                    // Mobile, nickname and avatar come from the member-info response; auth, id and
                    // sid come from the saved login.
                    GobalVariable.saveAccountList(activity, accountBean);
                    //跳转选择兴趣页
                    JumpReality.jumpChooseInterest(activity);
                    // Runs after the jump has started, so the current screen closes and interest
                    // selection stays on top.
                    activity.onBackPressed();
                }
            });
        }
        // false is passed as the request flag, unlike the true used for the bind requests.
        queryMemberInfoRequest.request(false);
    }

    /**
     * 绑定或换绑校验请求
     */
    private void request(String methodServe, String mobile, String verifyCode) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mp", mobile);
        paramMap.put("captcha", verifyCode);
        UnifyApiRequest.getInstance(activity).request(methodServe, paramMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // true: show success, close the login screen and go back; false: only report that
                // the check passed, leaving the rebinding to the caller.
                if (isBind) {
                    UIUtils.shortToast(R.string.bind_mobile_succeed);
                    ActivityStackManager.getInstance().killActivity(LoginActivity.class);
                    activity.onBackPressed();
                } else {
                    mobileVerifyCallback.onVerifySucceed();
                }
            }
        }, true);
    }

    /**
     * 手机号换绑校验回调
     */
    public interface MobileVerifyCallback {
        void onVerifySucceed();
    }
}
