/*
 * Runs login, authorization refresh and logout through the unified API, stores the session, and
 * for full logins fetches member info and routes the user. Third-party (WeChat, QQ, Weibo) and
 * phone logins go through login(); account and password login goes through HttpEncryptMethods and
 * feeds its entity into the same observer as JSON. The observer saves the login data, sets the
 * push alias or notifies the logout listener, then either queries member info for plain logins or
 * finishes the auth flow. onMemberInfoData then opens mobile binding, profile completion or the
 * main screen and saves the account.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AccountBean;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.LoginListener;
import com.elnovio.woxiaoyun.edu.listener.LoginOutListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.push.Push;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BindMobileActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.PerfectInfoActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

//登陆账号
public class LoginRequest implements QueryMemberInfoRequest.QueryMemberInfoCallback {

    private Activity activity;
    private LoginListener loginListener;
    private LoginOutListener loginOutListener;

    /**
     * Snapshot of the global login data taken at construction; saveAccount restores it when the
     * new account lacks a nickname or mobile.
     */
    private LoginEntity loginData;
    /**
     * Snapshot of the global member info, restored together with loginData.
     */
    private MemberInfoEntity memberInfo;

    /**
     * Set by each login method; in onMemberInfoData it decides whether a missing mobile sends the
     * user to bind one.
     */
    private boolean isThirdpartyLogin;
    /**
     * When true, a finished login only goes back and does not start the main screen.
     */
    private boolean isReacquireSid;
    /**
     * Created on first use and reused for later queries.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;
    /**
     * Set by getLoginAuth: true when a sid was given, which makes the auth result choose between
     * completing, a toast, or the login screen.
     */
    private boolean isJumpLogin;
    /**
     * Latest parsed login result; onMemberInfoData later reads isRegister from it.
     */
    private LoginEntity loginEntity;

    /**
     * Takes the snapshots before any login in this instance changes the globals.
     */
    public LoginRequest(Activity activity) {
        this.activity = activity;
        this.memberInfo = GobalVariable.memberInfo;
        this.loginData = GobalVariable.loginData;
    }

    public LoginRequest(Activity activity, LoginListener loginListener) {
        this(activity);
        this.loginListener = loginListener;
    }

    public LoginRequest(Activity activity, LoginOutListener loginOutListener) {
        this(activity);
        this.loginOutListener = loginOutListener;
    }

    public LoginRequest(Activity activity, boolean isReacquireSid) {
        this(activity);
        this.isReacquireSid = isReacquireSid;
    }

    //使用微信登陆
    public void weChatLogin(Map<String, String> weXindata) {
        isThirdpartyLogin = true;
        Map<String, Object> param  = new HashMap<>();
        // WeChat data arrives as a map and is serialized to JSON here; QQ and Weibo pass JSON
        // already.
        String jsonParam = new Gson().toJson(weXindata);
        param.put("jsonParam", jsonParam);
        GobalVariable.accountType = "wx";
        GobalVariable.jsonParam = jsonParam;
        // Third-party logins store account type and raw JSON globally, send without a progress
        // bar, and as non-auth calls go on to the member info query.
        login("weixin.login", param, false, false);
    }

    //使用QQ登陆
    public void qqLogin(String jsonParam) {
        isThirdpartyLogin = true;
        Map<String, Object> param  = new HashMap<>();
        param.put("jsonParam", jsonParam);
        GobalVariable.accountType = "qq";
        GobalVariable.jsonParam = jsonParam;
        login("qq.login", param, false, false);
    }

    //使用微博登陆
    public void weiboLogin(String jsonParam) {
        isThirdpartyLogin = true;
        Map<String, Object> param  = new HashMap<>();
        param.put("jsonParam", jsonParam);
        GobalVariable.accountType = "wb";
        GobalVariable.jsonParam = jsonParam;
        login("weibo.login", param, false, false);
    }

    //使用手机号登陆
    public void phoneLogin(String phone, String captcha) {
        isThirdpartyLogin = false;
        Map<String, Object> param =  new HashMap<>();
        param.put("mp", phone);
        param.put("captcha", captcha);
        // Phone login shows progress and, as a non-auth call, also goes on to the member info
        // query.
        login("mp.captcha.login", param, true, false);
    }

    //使用账号登陆
    public void accountsLogin(String accounts, String pwd) {
        isThirdpartyLogin = false;
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("mobile", accounts);
        paramBean.setInput("passwd", pwd);
        // The legacy login answers the same LoginEntity; it goes on like the SMS login.
        HttpEncryptMethods.getInstance().login(new ProgressSubscriber<LoginEntity>(activity, true) {
            @Override
            public void onNext(LoginEntity entity) {
                super.onNext(entity);
                // Re-serializes the entity so that loginObserver parses it the same way as
                // unified-API results.
                loginObserver(false).onResults(new Gson().toJson(entity));
            }
        }, paramBean);
    }

    //用户授权登陆/重新获取sid
    public void getLoginAuth(String sid, boolean isShow) {
        // A blank sid sends no parameters and clears isJumpLogin, so success just calls
        // onLoginComplete; a given sid is sent as sessionId and turns on the checked branch.
        if (StringUtil.isBlank(sid)) {
            this.isJumpLogin = false;
            login("get.auth", null, isShow, true);
        } else {
            this.isJumpLogin = true;
            Map<String, Object> map =  new HashMap<>();
            map.put("sessionId", sid);
            login("get.auth", map, isShow, true);
        }
    }

    //退出登录
    public void getLogOut() {
        // Logout goes down the auth path, so no member query follows; with a LoginOutListener set,
        // the observer notifies it instead of setting the push alias.
        login("logout", null, true, true);
    }

    //实现网络请求（method,请求方法;map,请求参数;isShowProgressBar,是否显示进度条(true为显示);isAuth,是否为用户授权登陆/重新获取sid）
    private void login(String method, Map<String, Object> map, boolean isShowProgressBar, final boolean isAuth) {
        // Every unified-API call in this class shares loginObserver, and isAuth decides what
        // follows the result.
        UnifyApiRequest.getInstance(activity).request(method, map, loginObserver(isAuth), isShowProgressBar);
    }

    private UnifyApiObserver loginObserver(final boolean isAuth) {
        return new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The parsed entity is saved globally before any branching, for logout as well.
                loginEntity = GsonUtil.parserTFromJson(bodyJson, LoginEntity.class);
                GobalVariable.saveLoginDataDb(loginEntity);
                if (loginOutListener == null){
                    if (loginEntity != null) {
                        // The alias is the account id as a string; for example, id 42 becomes
                        // "42".
                        Push.setAlias(activity, "" + loginEntity.getId());
                    }
                }else {
                    loginOutListener.onLoginOutComplete();
                }
                //如果不为授权登陆/重新获取sid，则调用查询会员信息接口
                if (!isAuth){
                    queryMemberInfoRequest();
                }else {
                    //如果为授权登陆/重新获取sid
                    if (isJumpLogin){
                        //如果需要跳转
                        if (loginListener != null){
                            // In the jump case: a null entity shows a toast, an authorized entity
                            // completes, and anything else opens the login screen.
                            if (loginEntity == null){
                                UIUtils.shortToast("帐号切换失败，请稍后重试");
                            } else if (loginEntity.isAuth()){
                                loginListener.onLoginComplete();
                            } else {
                                JumpReality.jumpLogin(activity, true);
                            }
                        }
                    } else {
                        //如果不需要跳转
                        if (loginListener != null) {
                            loginListener.onLoginComplete();
                        }
                    }
                }
            }
        };
    }

    //查询会员信息
    private void queryMemberInfoRequest() {
        if (queryMemberInfoRequest == null) {
            queryMemberInfoRequest = new QueryMemberInfoRequest(activity, this);
        }
        // Shows progress; the result comes back through onMemberInfoData.
        queryMemberInfoRequest.request(true);
    }

    //查询会员信息回调
    @Override
    public void onMemberInfoData(MemberInfoEntity memberInfo) {
        if (isThirdpartyLogin) {
            // Reads GobalVariable.memberInfo, not the parameter; the query saves its result with
            // saveMemberInfoDataDb before calling back.
            if (StringUtil.isBlank(GobalVariable.memberInfo.getMobile())) {
                JumpManager.getInstance().jumpFromTo(activity, BindMobileActivity.class);
            } else {
                if (!isReacquireSid) {
                    JumpReality.startMainJump(activity);
                }
                activity.onBackPressed();
            }
        } else {
            // Uses the loginEntity kept by the observer; a newly registered phone or account user
            // goes to profile completion.
            if (loginEntity.isRegister()) {
                JumpManager.getInstance().jumpFromTo(activity, PerfectInfoActivity.class);
            } else {
                if (!isReacquireSid) {
                    JumpReality.startMainJump(activity);
                }
                activity.onBackPressed();
            }
        }
        // Runs after the navigation call, on every branch.
        saveAccount(memberInfo);
    }

    //保存帐号，昵称或手机号为空时恢复之前的登录信息
    public void saveAccount(MemberInfoEntity memberInfo) {
        // If either field is blank, the global member info and login data go back to the
        // construction snapshots; otherwise an account entry is built from the current global
        // login data plus the new member fields.
        if (StringUtil.isBlank(memberInfo.getNickName()) || StringUtil.isBlank(memberInfo.getMobile())) {
            GobalVariable.memberInfo = this.memberInfo;
            GobalVariable.loginData = loginData;
        } else {
            AccountBean accountBean = new AccountBean();
            accountBean.setAuth(GobalVariable.loginData.isAuth());
            accountBean.setId(GobalVariable.loginData.getId());
            accountBean.setSid(GobalVariable.loginData.getSid());
            accountBean.setMobile(memberInfo.getMobile());
            accountBean.setNickName(memberInfo.getNickName());
            accountBean.setAvatar(memberInfo.getAvatar());
            GobalVariable.saveAccountList(activity, accountBean);
        }
    }
}
