/*
 * Settings screen that lists saved accounts, shows the image cache size and an update dot, and
 * sends row clicks to other screens or to a confirmation dialog. The dialog's OK button either
 * logs out or clears cookies, web cache and image cache. loadView reads the shared
 * GobalVariable.accountList and memberInfo, copies the current member's profile into the matching
 * saved account, and persists the list as JSON. onResume asks the server for member info, and its
 * callback runs loadView again. The cache size is computed on a worker thread and handed to the UI
 * through mHandler.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.PackageInfoUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.LinearLayoutForListView;
import com.net.framework.help.widget.dot.NewDotView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AccountBean;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.LoginListener;
import com.elnovio.woxiaoyun.edu.listener.LoginOutListener;
import com.elnovio.woxiaoyun.edu.loadimg.DisplayConfig;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.SettingActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.AccountListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.RemoveDialog;
import com.elnovio.woxiaoyun.edu.utils.PreferencesUtils;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * The dialog hands back the id given to getSimpleTwoBtn, and onDialogButtonOk uses that id to
 * choose between logout and cache clearing.
 */
public class AppSettingActivity extends BaseActivity implements CustomSimpleDialog.DialogCallback{

    @Bind(R.id.ndv_about_woxiao)
    NewDotView ndvAboutWoxiao;
    @Bind(R.id.ll_list)
    LinearLayoutForListView llList;
    @Bind(R.id.ndv_r_cache)
    NewDotView ndvRCache;
    @Bind(R.id.ndv_bundin_account)
    NewDotView ndvBundinAccount;

    private CustomSimpleDialog customSimpleDialog;
    /**
     * Written by the worker thread in afterCreate and read by mHandler on the UI thread; set to
     * "0M" after a clear.
     */
    private String cacheSize;
    private RemoveDialog removeDialog;
    //账号待移除
    private AccountBean removeAccountBean;
    /**
     * Created on first use and reused on every resume, so each resume sends the request again
     * without building a new object.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        steToolBarTitle(R.string.setting_text);

        loadView();

        // The cache size is computed off the UI thread; message 0 only signals that the value is
        // ready, and handleMessage ignores what the message holds.
        new Thread(new Runnable() {
            public void run() {
                cacheSize = DisplayConfig.cacheSize();
                mHandler.sendEmptyMessage(0);
            }
        }).start();

        // The dot appears only when the version code held in GobalVariable.updateVersionCode is
        // higher than the installed one, for example 12 against 11; when they are equal or the
        // stored value is lower, the message view is hidden.
        if(GobalVariable.updateVersionCode > PackageInfoUtil.getPackageInfo(context).versionCode){
            ndvAboutWoxiao.showDot();
        }else{
            ndvAboutWoxiao.getMsgView().setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when llList is null. Runs in afterCreate and again each time member info
     * arrives, and builds a new adapter on every call.
     */
    private void loadView() {

        if(llList != null) {
            //取出账号记录最新信息
            for (AccountBean mAccountBean : GobalVariable.accountList) {
                if (mAccountBean.getId() == GobalVariable.memberInfo.getId()) {
                    mAccountBean.setAvatar(GobalVariable.memberInfo.getAvatar());
                    mAccountBean.setMobile(GobalVariable.memberInfo.getMobile());
                    mAccountBean.setNickName(GobalVariable.memberInfo.getNickName());
                }
            }

            // The whole list, including the profile fields just copied in, is saved under
            // "accountData_key", so the stored list follows the latest profile.
            String gsonString = new Gson().toJson(GobalVariable.accountList);
            SharedPreferencesHelp.getInstance(context).setValue("accountData_key", gsonString);

            AccountListAdapter accountListAdapter = new AccountListAdapter(context,
                    GobalVariable.accountList,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The adapter must tag each item view with its index in
                            // GobalVariable.accountList; that index picks the account.
                            int position = (int) view.getTag();
                            final AccountBean accountBean = GobalVariable.accountList.get(position);
                            // Tapping an account logs in with that account's sid. On completion
                            // the account is marked authenticated and saved, member info is
                            // refreshed, and the screen closes.
                            new LoginRequest(AppSettingActivity.this, new LoginListener() {
                                @Override
                                public void onLoginComplete() {
                                    accountBean.setAuth(true);
                                    GobalVariable.saveAccountList(AppSettingActivity.this, accountBean);
                                    queryMemberInfoRequest();
                                    onBackPressed();
                                }
                            }).getLoginAuth(accountBean.getSid(), true);
                        }
                    }, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = (int) v.getTag();
                    final AccountBean accountBean = GobalVariable.accountList.get(position);
                    // Removal is offered only for accounts whose isAuth is false. Returning true
                    // consumes the long press, so no ordinary click follows it.
                    if (!accountBean.isAuth())
                        getRemoveDialog(accountBean);
                    return true;
                }
            });
            llList.setAdapter(accountListAdapter);
            ndvBundinAccount.showDotDesc(GobalVariable.memberInfo.getMobile());
        }
    }

    private void getRemoveDialog(final AccountBean accountBean) {
        // The callback below reads this field rather than the parameter, so the single reused
        // dialog always removes the account that was long-pressed most recently.
        removeAccountBean = accountBean;
        if (removeDialog == null)
            removeDialog = new RemoveDialog(context, new RemoveDialog.RemoveCallback() {
                @Override
                public void onRemoveImage() {
                    GobalVariable.removeAccountList(context,removeAccountBean);
                    // The shared list changed in place, so the existing adapter only needs to
                    // redraw.
                    llList.notifyDataSetChanged();
                }
            });
        removeDialog.getShowDialog();
    }

    @OnClick({R.id.rl_a_set, R.id.tv_out_login, R.id.rl_bundin_tripartite, R.id.rl_account, R.id.rl_r_cache, R.id.rl_about_woxiao, R.id.tv_switch_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_a_set://微校码设置
                JumpManager.getInstance().jumpFromTo(context, WoxiaoCodeSettingActivity.class);
                break;
            // A blank mobile number leads to the screen that binds a number; otherwise it leads to
            // the screen that changes the bound number.
            case R.id.rl_account://绑定账号
                //判断是否绑定手机号
                if(StringUtil.isBlank(GobalVariable.memberInfo.getMobile())){
                    JumpManager.getInstance().jumpFromTo(context,BindMobileActivity.class);
                }else{
                    JumpManager.getInstance().jumpFromTo(context,BindChangeMobileActivity.class);
                }
                break;
            case R.id.rl_r_cache://清除缓存
                // The size is read again here rather than taken from cacheSize, and the dialog is
                // skipped when it is exactly "0M". The row id is passed to the dialog so it comes
                // back in onDialogButtonOk.
                if (DisplayConfig.cacheSize().equals("0M")) {
                    UIUtils.shortToast(R.string.none_remove_cach);
                } else
                    getInitialDailog().getSimpleTwoBtn(R.string.r_cache_text,
                            R.string.remove_cach_ok, R.string.remove_cach_msg, R.id.rl_r_cache);
                break;
            case R.id.rl_about_woxiao:
                JumpManager.getInstance().jumpFromTo(context, SettingActivity.class);
                break;
            case R.id.tv_out_login://退出登录
                // view.getId() here is R.id.tv_out_login, the value onDialogButtonOk checks for.
                getInitialDailog().getSimpleTwoBtn(R.string.out_login_text,
                        R.string.btn_confirm_text, R.string.out_login_msg,view.getId());
                break;
            case R.id.rl_bundin_tripartite:
                JumpManager.getInstance().jumpFromTo(context,BundinTripartiteAccountActivity.class);
                break;
            case R.id.tv_switch_account:
                JumpReality.jumpLogin(context,true);
                break;
        }
    }

    /**
     * One dialog instance is created on first use and shared by the logout and cache
     * confirmations, with this activity as its callback.
     */
    private CustomSimpleDialog getInitialDailog() {
        if (customSimpleDialog == null)
            customSimpleDialog = new CustomSimpleDialog(context, this);
        return customSimpleDialog;
    }

    @Override
    public void onDialogButtonOk(Object obj) {
        // The id comes back as an Object and is parsed from its text; a non-numeric value would
        // throw NumberFormatException.
        int id =Integer.valueOf(obj.toString());
        if (id == R.id.tv_out_login) {
            // The in-memory login is cleared before the logout request is sent. When the request
            // completes, every activity is finished, MainActivity is opened and preferences are
            // wiped.
            GobalVariable.exitLogin();
            new LoginRequest(this, new LoginOutListener() {
                @Override
                public void onLoginOutComplete() {
                    UIUtils.shortToast(R.string.out_login_succeed_text);
                    ActivityStackManager.getInstance().finishAll();
                    JumpManager.getInstance().jumpFromTo(getApplicationContext(), MainActivity.class);
                    PreferencesUtils.clearAll(MyApplication.getInstance().getApplicationContext());
                }
            }).getLogOut();

        } else if(id == R.id.rl_r_cache){

            // Cookies of the com.tencent.smtt web engine are removed and then synced so the
            // removal takes effect.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // A temporary WebView is built only to call clearCache(true); clients are detached and
            // JavaScript is turned off first, and the view is destroyed right after.
            WebView webView = new WebView(context);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();

            DisplayConfig.clearImageCache();
            // The displayed size is set to "0M" rather than computed again, which matches the "0M"
            // check in onClick.
            cacheSize = "0M";
            ndvRCache.showDotDesc(cacheSize);
            UIUtils.shortToast(R.string.remove_cach_succeed);
        }
    }

    /**
     * A Handler created without a Looper uses the Looper of the thread that creates it; this field
     * is set up with the activity, so messages run on that thread. The null check covers a message
     * arriving after unbind has cleared ndvRCache.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ndvRCache != null)
                ndvRCache.showDotDesc(cacheSize);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume updates the account list and the mobile shown on the binding
        // row after the user returns from the binding screens.
        queryMemberInfoRequest();
    }

    private void queryMemberInfoRequest() {
        if(queryMemberInfoRequest == null){
            // The callback ignores the member info it receives and rebuilds the view from
            // GobalVariable.
            queryMemberInfoRequest = new QueryMemberInfoRequest(context,new QueryMemberInfoRequest.QueryMemberInfoCallback() {
                @Override
                public void onMemberInfoData(MemberInfoEntity memberInfo) {
                    loadView();
                }
            });
        }

        queryMemberInfoRequest.request(false);
    }
}
