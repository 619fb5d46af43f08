/*
 * Shows the signed-in member's profile page: avatar, name, reading, fan and earning totals,
 * membership and certification state, plus three fixed grids of menu shortcuts. afterCreate builds
 * the grids, the toolbar click and the scroll-driven toolbar styling once. The profile comes from
 * the user.woxiao request, which runs when the tab becomes visible, on resume while visible, and
 * on pull-to-refresh; each success replaces woxiaoInfo and re-renders through loadView. Click
 * handlers send signed-out users to login. isToolbarWhite is shared by the scroll listener and
 * statusStyleUpdate so that toolbar colours and status-bar mode switch together.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.BlurringView;
import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.ObservableScrollView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.WoxiaoInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.activity.user.WoxiaoCodeSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.OrganizationAuthInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.MyArticleListActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MenuAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoxiaoCodeFragment extends BaseFragment {
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    @Bind(R.id.tv_upgrade_vip)
    TextView tvUpgradeVip;
    @Bind(R.id.tv_sum_reading)
    TextView tvSumReading;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.tv_earnings)
    TextView tvEarnings;
    @Bind(R.id.ll_earnings)
    LinearLayout llEarnings;
    @Bind(R.id.iv_certification)
    ImageView ivCertification;
    @Bind(R.id.gv_cotent)
    NoScrollGridView gvCotent;
    @Bind(R.id.tv_marketing)
    TextView tvMarketing;
    @Bind(R.id.gv_guest)
    NoScrollGridView gvGuest;
    @Bind(R.id.gv_function)
    NoScrollGridView gvFunction;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.tv_valid_time)
    TextView tvValidTime;
    @Bind(R.id.tv_jg_tag)
    TextView tvJgTag;
    @Bind(R.id.tv_upgrade_o)
    TextView tvUpgradeO;
    @Bind(R.id.iv_userlogo)
    CircleImageView ivUserlogo;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.ll_toolbar_line)
    LinearLayout llToolbarLine;
    @Bind(R.id.blurring_view)
    BlurringView blurringView;
    @Bind(R.id.ll_mian_blurring)
    LinearLayout llMianBlurring;
    @Bind(R.id.tv_go_login)
    TextView tvGoLogin;
    /**
     * Created lazily by showSharePop on the first share and reused for every later share.
     */
    private SharePerform sharePerform;
    /**
     * Showing and hiding go through the dialog class's static methods. This instance only serves
     * as the flag that lets dismissProgressDialog act.
     */
    private LoadAnimProgressDialog loadProgressDialog;
    private List<MenuDataEntity> function_menuDataList = new ArrayList<>();//功能区
    private List<MenuDataEntity> content_menuDataList = new ArrayList<>();//内容
    private List<MenuDataEntity> data_menuDataList = new ArrayList<>();//数据
    /**
     * Last profile parsed from the server. It is null until the first request succeeds, which is
     * why the toolbar icon and tv_upgrade_o handlers check for null.
     */
    private WoxiaoInfoEntity woxiaoInfo;
    /**
     * Mirrors the latest setUserVisibleHint value so that onResume reloads only while this tab is
     * the one shown.
     */
    private boolean isVisibleToUser;
    /**
     * True while the toolbar is in its white style. The scroll listener flips it only when the
     * scroll crosses the threshold, so the style calls run once per crossing instead of on every
     * scroll event.
     */
    private boolean isToolbarWhite;
    /**
     * The first visible load passes true as isShow to the request and every later one passes
     * false.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_woxiao_home;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        steToolBarTitle(R.string.wox_text, false);
        // Signed-out users go to login. An approved account (isCation 3) whose info type is 4 or 5
        // opens a web page. Every other signed-in user goes to jumpOtherWoxiaoNo with their own
        // member id.
        setToolbarRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpLogin(context);
                } else {
                    // The null check matters because the icon can be tapped before the first
                    // profile response has arrived; in that case the user falls through to the
                    // member-id branch.
                    if (woxiaoInfo != null && woxiaoInfo.getIsCation() == 3 && (woxiaoInfo.getInfoType() == 4
                            || woxiaoInfo.getInfoType() == 5)) {
                        JumpReality.jumpAppWeb(context, "https://m.campus-portal.example/knowledge/index.htm");
                    } else {
                        JumpReality.jumpOtherWoxiaoNo(context, GobalVariable.memberInfo.getId());
                    }
                }
            }
        });
        // The menus do not depend on server data, so they are built once here and are not rebuilt
        // on refresh.
        initDataView();
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Beyond 120 pixels of vertical scroll the toolbar turns white with a black title,
                // a dark icon and a divider line; at 120 or less it returns to transparent with a
                // white title. For example, scrolling from y=100 to y=130 switches once, and
                // further moves that stay above 120 do nothing because isToolbarWhite is already
                // true.
                if (y > 120) {
                    if(!isToolbarWhite) {
                        isToolbarWhite=true;
                        getmToolbar().setBackgroundResource(R.color.white);
                        getToolbarTitle().setTextColor(UIUtils.getColor(R.color.black));
                        toolbarRightIcon.setImageResource(R.drawable.ic_g_home);
                        llToolbarLine.setVisibility(View.VISIBLE);
                        statusStyleUpdate();
                    }

                } else {
                    if(isToolbarWhite) {
                        isToolbarWhite=false;
                        getmToolbar().setBackgroundResource(R.color.trans);
                        getToolbarTitle().setTextColor(UIUtils.getColor(R.color.white));
                        toolbarRightIcon.setImageResource(R.drawable.ic_w_home);
                        llToolbarLine.setVisibility(View.GONE);
                        statusStyleUpdate();
                    }
                }
            }
        });
        // The blur view is pointed at llMianBlurring as its source, and invalidate makes it redraw
        // now that the source is set.
        blurringView.setBlurredView(llMianBlurring);
        blurringView.invalidate();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if(GobalVariable.isLogin()) {
            // A silent reload with isShow false. The request observer stops the refresh spinner on
            // both success and error.
            woxiaoInfoRequest(false);
        }else{
            swipeRefreshLayoutRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && GobalVariable.isLogin())
            woxiaoInfoRequest(false);
    }

    /**
     * Picks the status-bar mode from isToolbarWhite. It runs after each toolbar style switch and
     * every time the tab becomes visible, so the mode always matches the toolbar currently shown.
     */
    private void statusStyleUpdate(){
        if(isToolbarWhite){
            StatusBarTextColorUtil.StatusBarLightMode(getActivity());
        }else {
            StatusBarTextColorUtil.StatusBarDarkMode(getActivity());
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (GobalVariable.isLogin()) {
                woxiaoInfoRequest(isFirst);
                // Cleared after the first visible load whether or not that request succeeds, so
                // the loading indicator is requested at most once.
                isFirst=false;
                if (tvGoLogin != null) {
                    tvGoLogin.setVisibility(View.GONE);
                    blurringView.setVisibility(View.GONE);
                }
            }else{
                if (tvGoLogin != null) {
                    tvGoLogin.setVisibility(View.VISIBLE);
                    blurringView.setVisibility(View.VISIBLE);
                }
            }
            statusStyleUpdate();
        }else{
            // 隐藏时 停止 刷新
            swipeRefreshLayoutRefreshing();
        }
    }

    // 初始化 功能 列表
    private void initDataView() {
        // Clearing first keeps each list at exactly four entries if this runs again. Each adapter
        // shows its list in insertion order. The click handlers below choose the action by the
        // entry's string resource id rather than by position, so reordering entries here does not
        // change what they open.
        function_menuDataList.clear();
        content_menuDataList.clear();
        data_menuDataList.clear();
        // 原创文章
        MenuDataEntity fMenuDataEntity1 = new MenuDataEntity();
        fMenuDataEntity1.setStrRes(R.string.original_article_text);
        fMenuDataEntity1.setIcRes(R.drawable.ic_original_article);
        fMenuDataEntity1.setIsTag(0);
        // 创建海报
        MenuDataEntity fMenuDataEntity2 = new MenuDataEntity();
        fMenuDataEntity2.setStrRes(R.string.poster_text);
        fMenuDataEntity2.setIcRes(R.drawable.ic_posters);
        fMenuDataEntity2.setIsTag(0);
        // 发布课程
        MenuDataEntity fMenuDataEntity3 = new MenuDataEntity();
        fMenuDataEntity3.setStrRes(R.string.release_course_text);
        fMenuDataEntity3.setIcRes(R.drawable.ic_c_course);
        fMenuDataEntity3.setIsTag(0);
        // 文章推广
        MenuDataEntity fMenuDataEntity4 = new MenuDataEntity();
        fMenuDataEntity4.setStrRes(R.string.article_promote_text);
        fMenuDataEntity4.setIcRes(R.drawable.ic_article_promote);
        fMenuDataEntity4.setIsTag(0);

        function_menuDataList.add(fMenuDataEntity1);
        function_menuDataList.add(fMenuDataEntity2);
        function_menuDataList.add(fMenuDataEntity3);
        function_menuDataList.add(fMenuDataEntity4);

        // 文章管理
        MenuDataEntity cMenuDataEntity1 = new MenuDataEntity();
        cMenuDataEntity1.setStrRes(R.string.article_text);
        cMenuDataEntity1.setIcRes(R.drawable.ic_article);
        cMenuDataEntity1.setIsTag(0);
        // 广告位
        MenuDataEntity cMenuDataEntity2 = new MenuDataEntity();
        cMenuDataEntity2.setStrRes(R.string.ad_p_text);
        cMenuDataEntity2.setIcRes(R.drawable.ic_ad_position);
        cMenuDataEntity2.setIsTag(0);
        // 报名管理
        MenuDataEntity cMenuDataEntity3 = new MenuDataEntity();
        cMenuDataEntity3.setStrRes(R.string.apply_text);
        cMenuDataEntity3.setIcRes(R.drawable.ic_enroll_g);
        cMenuDataEntity3.setIsTag(0);
        // 课程管理
        MenuDataEntity cMenuDataEntity5 = new MenuDataEntity();
        cMenuDataEntity5.setStrRes(R.string.course_text);
        cMenuDataEntity5.setIcRes(R.drawable.ic_fabu_ketang);
        cMenuDataEntity5.setIsTag(0);

        content_menuDataList.add(cMenuDataEntity1);
        content_menuDataList.add(cMenuDataEntity2);
        content_menuDataList.add(cMenuDataEntity3);
        content_menuDataList.add(cMenuDataEntity5);

        // 谁看了
        MenuDataEntity dMenuDataEntity1 = new MenuDataEntity();
        dMenuDataEntity1.setStrRes(R.string.who_kanle_text);
        dMenuDataEntity1.setIcRes(R.drawable.ic_who_kanle);
        dMenuDataEntity1.setIsTag(0);
        // 客户列表
        MenuDataEntity dMenuDataEntity2 = new MenuDataEntity();
        dMenuDataEntity2.setStrRes(R.string.customer_list_text);
        dMenuDataEntity2.setIcRes(R.drawable.ic_marketing_clue);
        dMenuDataEntity2.setIsTag(0);
        // 数据统计
        MenuDataEntity dMenuDataEntity3 = new MenuDataEntity();
        dMenuDataEntity3.setStrRes(R.string.data_statistics_text);
        dMenuDataEntity3.setIcRes(R.drawable.ic_data_statistics);
        dMenuDataEntity3.setIsTag(0);
        // 排行榜单
        MenuDataEntity dMenuDataEntity4 = new MenuDataEntity();
        dMenuDataEntity4.setStrRes(R.string.ranking_list_text);
        dMenuDataEntity4.setIcRes(R.drawable.ic_ranking_list);
        dMenuDataEntity4.setIsTag(0);

        data_menuDataList.add(dMenuDataEntity1);
        data_menuDataList.add(dMenuDataEntity2);
        data_menuDataList.add(dMenuDataEntity3);
        data_menuDataList.add(dMenuDataEntity4);

        // Only the function grid sets white label text; the content and data grids keep the
        // adapter's own colour.
        MenuAdapter fMenuAdapter = new MenuAdapter(context, function_menuDataList);
        fMenuAdapter.setTextColor(UIUtils.getColor(R.color.white));
        gvFunction.setAdapter(fMenuAdapter);
        MenuAdapter cMenuAdapter = new MenuAdapter(context, content_menuDataList);
        gvCotent.setAdapter(cMenuAdapter);
        MenuAdapter dMenuAdapter = new MenuAdapter(context, data_menuDataList);
        gvGuest.setAdapter(dMenuAdapter);
        // Each grid handler repeats the login gate, then switches on getStrRes because an entry's
        // text resource is what identifies it. A resource with no case does nothing.
        gvCotent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                    return;
                }
                // The cast relies on the grid's adapter handing back the MenuDataEntity objects
                // that were put into its list above.
                MenuDataEntity menuDataEntity = (MenuDataEntity) parent.getItemAtPosition(position);
                switch (menuDataEntity.getStrRes()) {
                    // 文章管理
                    case R.string.article_text:
                        JumpManager.getInstance().jumpFromTo(context, MyArticleListActivity.class);
                        break;
                    case R.string.ad_p_text:
                        JumpReality.jumpMyAdverList(getActivity(), 0,0,0);
                        break;
                    case R.string.course_text: {// 课程管理
                        JumpReality.jumpAppWeb(context,"https://m.campus-portal.example/micro/list.htm");
                    }
                    break;
                }
            }
        });
        // Handles the data grid; all four of its entries have a case.
        gvGuest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                    return;
                }
                MenuDataEntity menuDataEntity = (MenuDataEntity) parent.getItemAtPosition(position);
                switch (menuDataEntity.getStrRes()) {
                    // 客户列表
                    case R.string.customer_list_text: {
                        JumpReality.jumpCustomer(context);
                    }
                    break;

                    case R.string.ranking_list_text: {// "排行榜单"
                        JumpReality.jumpAppWeb(context,"https://m.campus-portal.example/user/my/ranking.htm");
                    }
                    break;
                    case R.string.who_kanle_text: {// "谁看了"
                        JumpReality.jumpBrowse(context);
                    }
                    break;
                    case R.string.data_statistics_text: {// "数据统计"
                        JumpReality.jumpEffect(context);
                    }
                    break;
                }
            }
        });
        // Handles the function grid; all four of its entries have a case.
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                    return;
                }
                MenuDataEntity menuDataEntity = (MenuDataEntity) parent.getItemAtPosition(position);
                switch (menuDataEntity.getStrRes()) {
                    // 原创文章
                    case R.string.original_article_text: {
                        JumpReality.jumpEditSelectedImage(getActivity(),1);
                    }
                    break;
                    case R.string.poster_text: {// 创建海报
                        JumpReality.jumpPosterWeb(context);
                    }
                    break;
                    case R.string.release_course_text: {// 发布课程
                        JumpReality.jumpReleaseCourse(context, null, true);
                    }
                    break;
                    case R.string.article_promote_text: {// 文章推广
                        JumpReality.jumpAppWeb(context,"https://m.campus-portal.example/content/spread/index.htm");
                    }
                    break;
                }
            }
        });
    }

    /**
     * Precondition: woxiaoInfo has been parsed and the views are bound. It is called only from the
     * request's success callback. It hides the login overlay and blur first, since a profile
     * response means the user is signed in.
     */
    private void loadView() {
        tvGoLogin.setVisibility(View.GONE);
        blurringView.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(woxiaoInfo.getAvatar(), ivUserlogo, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
        tvWxName.setText(woxiaoInfo.getNickName());
        // Reading and fan counts are turned into text by string concatenation, and profit by its
        // toString.
        tvSumReading.setText(woxiaoInfo.getReadTotal()+"");
        tvFans.setText(woxiaoInfo.getFans()+"");
        tvEarnings.setText(woxiaoInfo.getProfit().toString());
        // Only the exact string "Y" counts as VIP. VIP users get the renew label, the badge and an
        // expiry line filled from getVipExpireDate; everyone else gets the open-VIP prompt with
        // the badge hidden.
        if (woxiaoInfo.getIsVip().equals("Y")) {
            tvUpgradeVip.setText(R.string.renew_vip_text);
            ivVip.setImageResource(R.drawable.ic_vip);
            ivVip.setVisibility(View.VISIBLE);
            tvValidTime.setText(KCStringUtils.getTextString(context,R.string.vip_valid_time_text,woxiaoInfo.getVipExpireDate()));
        } else {
            ivVip.setVisibility(View.GONE);
            tvValidTime.setText(R.string.open_vip_hint_text);
            tvUpgradeVip.setText(R.string.i_open_vip_text);
        }
        // Approved accounts show the enterprise certification badge. For pending (1) or rejected
        // (2) the tvUpgradeO label changes, and any other value leaves the label as it was.
        if(woxiaoInfo.getIsCation()==3){//认证状态;1,待认证，2，拒绝，3，审核通过
            ivCertification.setVisibility(View.VISIBLE);
            ivCertification.setImageResource(R.drawable.ic_certification_enterprise);
        }else{
            ivCertification.setVisibility(View.GONE);
            if(woxiaoInfo.getIsCation()==1){
                tvUpgradeO.setText(R.string.audit_text);
            }else if(woxiaoInfo.getIsCation()==2){
                tvUpgradeO.setText(R.string.n_audit_text);
            }
        }

        // This runs after the certification block, so for info types 4 and 5 tvUpgradeO is hidden
        // whatever label it was just given, and the institution name is shown in its place.
        if(woxiaoInfo.getInfoType()==4||woxiaoInfo.getInfoType()==5){// 显示机构名称

            tvJgTag.setVisibility(View.VISIBLE);
            tvJgTag.setText(woxiaoInfo.getInstitutionName());
            tvUpgradeO.setVisibility(View.GONE);
        }else{
            tvJgTag.setVisibility(View.GONE);
            tvUpgradeO.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves every clickable header view bound in the ViewBinder. A signed-out user is
     * sent to login whichever view was tapped, including tv_go_login.
     */
    @OnClick({R.id.ll_fans,R.id.tv_upgrade_vip,R.id.tv_upgrade_o,R.id.ll_earnings,R.id.ll_sum_reading,R.id.iv_userlogo,R.id.tv_share,R.id.tv_go_login})
    public void onClick(View view) {
        if(!GobalVariable.isLogin()){
            JumpReality.jumpLogin(context);
        }else {
            switch (view.getId()) {
                case R.id.tv_share:
                    if (!GobalVariable.isLogin()) {
                        JumpReality.jumpGuideLogin(context);
                        return;
                    }
                    // 分享
                    showLoadProgressDialog();
                    // The share image is loaded from a URL joined with the member parameters. On
                    // success it is saved to a file named with the current time to the second,
                    // then the share pop-up opens on that file. The failure and cancel callbacks
                    // only dismiss the progress dialog, and the start callback needs nothing.
                    ImageLoader.getInstance().loadImage(HttpUrlJoint.getUrl("https://m.campus-portal.example/image/share.htm", JumpReality.jumpMemberParams()), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            SaveImageUitle.saveImage(activity, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), loadedImage, new SaveImageUitle.SaveImageListener() {
                                @Override
                                public void onSaveComplete(String imagePath) {
                                    dismissProgressDialog();
                                    // The saved path becomes a file URI string. It is stored in
                                    // the static ShareEntry.uri as a parsed Uri and also passed to
                                    // openShare.
                                    String imagePathUrl = String.format("file://%s", imagePath);
                                    ShareEntry.uri = Uri.parse(imagePathUrl);
                                    showSharePop().openShare(imagePathUrl, 3);
                                }
                            }, false);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            dismissProgressDialog();
                        }
                    });

                    break;
                case R.id.iv_userlogo:
                    JumpManager.getInstance().jumpFromTo(context, WoxiaoCodeSettingActivity.class);
                    break;
                case R.id.ll_sum_reading:
                    JumpReality.jumpBrowse(context);
                    break;
                case R.id.ll_earnings:
                    JumpReality.jumpAppWeb(context, "https://m.campus-portal.example/user/my/profit.htm");
                    break;
                case R.id.tv_upgrade_o:
                    // Before the first profile arrives this button does nothing. Pending (1) or
                    // approved (3) accounts go to the auth results screen, while rejected or any
                    // other status opens the organization auth form.
                    if (woxiaoInfo == null) break;
                    if (woxiaoInfo.getIsCation()==1||woxiaoInfo.getIsCation()==3) {//认证状态;1,待认证，2，拒绝，3，审核通过
                        JumpReality.jumpAuthResults(context, 2);
                    } else {
                        JumpManager.getInstance().jumpFromTo(context, OrganizationAuthInfoActivity.class);
                    }
                    break;
                case R.id.tv_go_login:
                    JumpReality.jumpLogin(context);
                    break;
                case R.id.ll_fans:
                    JumpReality.jumpAppWeb(context,"https://m.campus-portal.example/user/my/fans.htm");
                    break;
                case R.id.tv_upgrade_vip://开通会员
                    // The VIP pop-up is anchored on the first child of the activity's content view
                    // and centred there with no offset.
                    PopVipOpen popPayVip = new PopVipOpen(getActivity(),"vip_open_month");
                    popPayVip.showAtLocation(((ViewGroup) getActivity().findViewById (android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                    break;
            }
        }
    }

    /*
     * 用户的微校码信息
     */
    private void woxiaoInfoRequest(boolean isShow) {
        // Posts user.woxiao with version 1.1, and isShow is passed through to the request helper.
        // On success the refresh spinner stops, the JSON body replaces woxiaoInfo and loadView
        // repaints. On error only the spinner stops, and whatever was shown before stays on
        // screen.
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("version", "1.1");
        UnifyApiRequest.getInstance(context).request("user.woxiao", formMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                swipeRefreshLayoutRefreshing();
                woxiaoInfo = GsonUtil.parserTFromJson(bodyJson, WoxiaoInfoEntity.class);
                loadView();
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
            }
        }, isShow);
    }

    /**
     * Casts the hosting activity to BaseActivity, so the fragment must live in one for sharing to
     * work.
     */
    private SharePerform showSharePop() {
        if (sharePerform == null) {
            sharePerform = new SharePerform((BaseActivity) getActivity());
        }
        return sharePerform;
    }

    private void showLoadProgressDialog() {
        if (loadProgressDialog == null)
            loadProgressDialog = new LoadAnimProgressDialog(activity);
        LoadAnimProgressDialog.showProgressDialog(activity);
    }

    /**
     * Acts only once a dialog instance exists, that is after showLoadProgressDialog has run at
     * least once; until then the call does nothing.
     */
    private void dismissProgressDialog() {
        if (loadProgressDialog != null)
            LoadAnimProgressDialog.dismissProgressDialog();
    }
}
