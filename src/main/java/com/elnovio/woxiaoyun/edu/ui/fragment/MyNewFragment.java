/*
 * Shows the "me" tab. It covers the login state, nickname and mobile number, an agent entry, a
 * three-item menu grid, and a toolbar that turns from transparent to white once the page scrolls
 * past a threshold. afterCreate sets up pull-to-refresh, the account list, the menu and the scroll
 * listener. Becoming visible, resuming and pulling to refresh can each start a member-info query,
 * and its callback onMemberInfoData redraws the header from GobalVariable.memberInfo.
 * isToolbarWhite is shared by the scroll listener and statusStyleUpdate, so the status bar icon
 * style follows the toolbar. isFirst and isVisibleToUser decide when a visit or a resume triggers
 * a network query.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.PackageInfoUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.ObservableScrollView;
import com.net.framework.help.widget.dot.MsgView;
import com.net.framework.help.widget.dot.NewDotView;
import com.net.framework.help.widget.dot.UnreadMsgUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.RedDotEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.FeedbackActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.SettingActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MenuAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.ui.dialog.UpgradeInstitutionsDialog;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我
 */
public class MyNewFragment extends BaseFragment implements View.OnClickListener,
        QueryMemberInfoRequest.QueryMemberInfoCallback {

    /**
     * These fields are package-private because the binder in the same package assigns them
     * directly. After unbind they are null.
     */
    @Bind(R.id.iv_setting_icon)
    ImageView ivSettingIcon;
    @Bind(R.id.iv_setting_tag)
    ImageView ivSettingTag;
    @Bind(R.id.t_msgView)
    MsgView msgView;
    @Bind(R.id.iv_msg_icon)
    ImageView ivMsgIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.tv_to_login)
    TextView tvToLogin;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.ll_toolbar_line)
    LinearLayout llToolbarLine;
    @Bind(R.id.ndv_cloud_account)
    NewDotView ndvCloudAccount;
    @Bind(R.id.ll_woxiao_code)
    LinearLayout llWoxiaoCode;
    @Bind(R.id.tv_code_name)
    TextView tvCodeName;
    @Bind(R.id.tv_woxiao_number)
    TextView tvWoxiaoNumber;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    @Bind(R.id.rl_daili)
    RelativeLayout rlDaili;

    /**
     * Created on the first query made while logged in and reused by every later query.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binder requires, or binding fails.
        return R.layout.fragment_my_new;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The blank title matches the transparent toolbar state that the scroll listener uses for
        // small offsets.
        steToolBarTitle("",false);
       // The base class may not provide a refresh layout. When it does, registering this fragment
       // routes pull gestures to onRefresh.
       if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // The account list is initialised before the menu and scroll listener are set up.
        GobalVariable.initAccountList(context);
        initMenuView();
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The threshold is 120 scroll units. At y = 121 the toolbar becomes white with the
                // title, dark icons and divider; at y = 120 it goes back to transparent. Every
                // scroll event reapplies the full style, even when the state has not changed.
                if (y > 120) {
                    isToolbarWhite = true;
                    getToolbarTitle().setText(R.string.my_text);
                    getmToolbar().setBackgroundResource(R.color.white);
                    getToolbarTitle().setTextColor(UIUtils.getColor(R.color.black));
                    ivMsgIcon.setImageResource(R.drawable.ic_msg);
                    ivSettingIcon.setImageResource(R.drawable.ic_g_setting);
                    llToolbarLine.setVisibility(View.VISIBLE);
                } else {
                    isToolbarWhite = false;
                    getToolbarTitle().setText("");
                    getmToolbar().setBackgroundResource(R.color.trans);
                    getToolbarTitle().setTextColor(UIUtils.getColor(R.color.white));
                    ivMsgIcon.setImageResource(R.drawable.ic_msg_white);
                    ivSettingIcon.setImageResource(R.drawable.ic_setting);
                    llToolbarLine.setVisibility(View.GONE);
                }
                // This runs after isToolbarWhite is set, so the status bar reads the new state.
                statusStyleUpdate();
            }
        });

    }

    /**
     * Kept as a field and cleared before it is filled, so calling initMenuView again does not
     * duplicate entries.
     */
    private List<MenuDataEntity> menuDataList = new ArrayList<>();

    private void initMenuView() {
        MenuDataEntity menuDataEntity1 = new MenuDataEntity();
        menuDataEntity1.setIcRes(R.drawable.ic_reading_record);
        menuDataEntity1.setStrRes(R.string.collect_text);

        MenuDataEntity menuDataEntity3 = new MenuDataEntity();
        menuDataEntity3.setIcRes(R.drawable.ic_buy_course);
        menuDataEntity3.setStrRes(R.string.buy_course_text);

        MenuDataEntity menuDataEntity4 = new MenuDataEntity();
        menuDataEntity4.setIcRes(R.drawable.ic_enroll);
        menuDataEntity4.setStrRes(R.string.my_enroll_text);

        menuDataList.clear();
        menuDataList.add(menuDataEntity1);
        menuDataList.add(menuDataEntity3);
        menuDataList.add(menuDataEntity4);

        MenuAdapter menuAdapter = new MenuAdapter(context, menuDataList);
        gv.setAdapter(menuAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which items were added: 0 is collect, 1 is buy
                // course, 2 is enroll. Reordering the list means changing these cases, and any
                // other position does nothing.
                switch (position) {
                    case 0:
                        JumpReality.jumpCollectList(context);
                        break;
                    case 1:
                        // Both web entries open an in-app web page at a fixed address.
                        JumpReality.jumpAppWeb(context, "https://m.campus.example/micro/buy.htm");
                        break;
                    case 2:
                        JumpReality.jumpAppWeb(context, "https://m.campus.example/enroll/partake.htm");
                        break;
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no login data there is nothing to fetch, so it makes the same
        // swipeRefreshLayoutRefreshing call that a finished query makes.
        if (GobalVariable.loginData != null) {
            queryMemberInfoRequest();
        } else {
            swipeRefreshLayoutRefreshing();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so onResume refetches only while this tab is the one on screen.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            statusStyleUpdate();
            // The header is redrawn from the cached member info straight away, before any fresh
            // data arrives.
            loadMemberView();
            // Only the first visible showing starts a query here. Later tab switches just redraw,
            // and onResume handles refetching.
            if (isFirst) {
                isFirst = false;
                queryMemberInfoRequest();
            }
        } else {
            swipeRefreshLayoutRefreshing();
        }
    }

    private boolean isToolbarWhite;
    private boolean isFirst = true;
    private boolean isVisibleToUser;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while visible restores the status bar style, which another screen may have
        // changed, and queries member info again.
        if (isVisibleToUser) {
            statusStyleUpdate();
            queryMemberInfoRequest();
        }
    }

    private void statusStyleUpdate() {
        // Light mode gives dark status bar icons to suit the white toolbar; dark mode gives white
        // icons to suit the transparent one.
        if (isToolbarWhite) {
            // 状态栏图标变灰色
            StatusBarTextColorUtil.StatusBarLightMode(getActivity());
        } else {
            // 状态栏图标变白色
            StatusBarTextColorUtil.StatusBarDarkMode(getActivity());
        }
    }

    private void loadMemberView() {
        // Both a login and loaded member info are required. A logged-in user whose member info has
        // not loaded yet sees the login prompt until the callback redraws.
        if (GobalVariable.isLogin() && GobalVariable.memberInfo != null) {
            rlLogin.setVisibility(View.VISIBLE);
            tvToLogin.setVisibility(View.GONE);
            tvName.setText(GobalVariable.memberInfo.getNickName());
            tvCodeName.setText(getString(R.string.cloud_account_text) + "：");
            tvWoxiaoNumber.setText(GobalVariable.memberInfo.getMobile());
            // The agent entry shows only when isAgent is exactly 1; any other value hides it.
            rlDaili.setVisibility(GobalVariable.memberInfo.getIsAgent() == 1 ? View.VISIBLE : View.GONE);
        } else {
            rlLogin.setVisibility(View.GONE);
            tvToLogin.setVisibility(View.VISIBLE);
        }

        // The settings badge appears when the advertised version code is higher than the installed
        // one. For example, 12 against 11 shows it, and 11 against 11 hides it.
        if (GobalVariable.updateVersionCode > PackageInfoUtil.getPackageInfo(context).versionCode) {
            ivSettingTag.setVisibility(View.VISIBLE);
        } else {
            ivSettingTag.setVisibility(View.GONE);
        }
    }

    private void queryMemberInfoRequest() {
        // When logged out there is no callback to wait for, so the refresh state and the view are
        // updated here directly.
        if (GobalVariable.isLogin()) {
            if (queryMemberInfoRequest == null) {
                queryMemberInfoRequest = new QueryMemberInfoRequest(context, this);
            }
            queryMemberInfoRequest.request(false);
        } else {
            swipeRefreshLayoutRefreshing();
            loadMemberView();
        }
    }

    @Override
    public void onMemberInfoData(MemberInfoEntity memberInfo) {
        swipeRefreshLayoutRefreshing();
        loadMemberView();
    }

    /**
     * Each id here must also be wired in the binder and handled by a case below.
     */
    @OnClick({R.id.fl_msg, R.id.rl_feedback, R.id.fl_setting, R.id.rl_cloud_account, R.id.rl_daili, R.id.rl_use_guide, R.id.ll_my, R.id.iv_my_qrcod})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_msg:
                JumpReality.jumpNativeMessage(context);
                // 消息中心
                break;
            case R.id.rl_feedback:
                // 反馈
                JumpManager.getInstance().jumpFromTo(context, FeedbackActivity.class);
                break;
            case R.id.fl_setting:
                // 设置
                if (GobalVariable.isLogin()) {
                    JumpReality.jumpSetting(context);
                } else {
                    JumpManager.getInstance().jumpFromTo(context, SettingActivity.class);
                }
                break;
            case R.id.rl_cloud_account:
                // 云账号
                JumpReality.jumpCloudAccount(context);
                break;
            case R.id.rl_daili:
                // 代理商后台
                JumpReality.jumpAppWeb(context, "https://m.campus.example/agent/index.htm");
                break;
            case R.id.rl_use_guide:
                JumpReality.jumpWeb(context, "https://m.campus.example/user/guide.htm");
                break;
            case R.id.ll_my:
                // When already logged in, tapping the header does nothing.
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpLogin(context);
                }
                break;
            case R.id.iv_my_qrcod:
                JumpReality.jumpQrcodeKaitong(context);
                break;
        }
    }

    /**
     * Type 0 shows a plain dot and type 1 shows the count, so an unread count of 5 shows "5". A
     * count of zero or less hides the view, and any other type leaves the view unchanged.
     */
    private void showDotView(MsgView msgView, RedDotEntity redDotEntity) {
        switch (redDotEntity.getRedDotType()) {
            case 0:
                if (redDotEntity.getUnreadCount() > 0) {
                    UnreadMsgUtils.showF(msgView, 0);
                } else {
                    msgView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (redDotEntity.getUnreadCount() > 0) {
                    UnreadMsgUtils.showF(msgView, "" + redDotEntity.getUnreadCount());
                } else {
                    msgView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Type 1 prefixes the count, so 5 becomes "+5". Type 2 shows or hides the description and the
     * icon independently, based on whether each string is blank. Type 3 handles only the icon.
     * Types 2 and 3 ignore the unread count.
     */
    private void showDotView(NewDotView newDotView, RedDotEntity redDotEntity) {
        switch (redDotEntity.getRedDotType()) {
            case 0:
                if (redDotEntity.getUnreadCount() > 0) {
                    newDotView.showDot();
                } else {
                    newDotView.getMsgView().setVisibility(View.GONE);
                }
                break;
            case 1:
                if (redDotEntity.getUnreadCount() > 0) {
                    newDotView.showMsg("+" + redDotEntity.getUnreadCount());
                } else {
                    newDotView.getMsgView().setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!StringUtil.isBlank(redDotEntity.getTitle())) {
                    newDotView.showDotDesc(redDotEntity.getTitle());
                } else {
                    newDotView.getTvDesc().setVisibility(View.GONE);
                }
                if (!StringUtil.isBlank(redDotEntity.getIco())) {
                    newDotView.showDotIcon(redDotEntity.getIco(), MyApplication.getDisplayImageStyle().transDisplayImageOptions());

                } else {
                    newDotView.getIvIcon().setVisibility(View.GONE);
                }
                break;
            case 3:
                if (!StringUtil.isBlank(redDotEntity.getIco())) {
                    newDotView.showDotIcon(redDotEntity.getIco(), MyApplication.getDisplayImageStyle().transDisplayImageOptions());

                } else {
                    newDotView.getIvIcon().setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * The dialog is built on first use and cached, so later calls show the same instance.
     */
    private UpgradeInstitutionsDialog upgradeInstitutionsDialog;

    private void showUpgradeDailog() {
        if (upgradeInstitutionsDialog == null) {
            upgradeInstitutionsDialog = new UpgradeInstitutionsDialog(context)
                    .builder()
                    .setLecturerButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no member info, the button does nothing. An infoType of 2 sends
                            // the promote request directly; any other type opens the signup page
                            // with the same type value, 3 here and 4 for the institutions button.
                            if (GobalVariable.memberInfo != null) {
                                if (GobalVariable.memberInfo.getInfoType() == 2) {
                                    promoteWoxiaoRequest(3);
                                } else {
                                    JumpReality.jumpOpenWoxiaoCode(context, 3);
                                }
                            }
                        }
                    })
                    .setInstitutionsButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GobalVariable.memberInfo != null) {
                                if (GobalVariable.memberInfo.getInfoType() == 2) {
                                    promoteWoxiaoRequest(4);
                                } else {
                                    JumpReality.jumpOpenWoxiaoCode(context, 4);
                                }
                            }
                        }
                    });
        }
        upgradeInstitutionsDialog.show();
    }

    private void promoteWoxiaoRequest(final int type) {
        // The chosen type is sent as woxiaoType to the "user.woxiao.promote" method through the
        // shared UnifyApiRequest instance.
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("woxiaoType", type);
        UnifyApiRequest.getInstance(context).request("user.woxiao.promote", formMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                if (type == 4) {
                }
            }
        }, true);
    }

}
