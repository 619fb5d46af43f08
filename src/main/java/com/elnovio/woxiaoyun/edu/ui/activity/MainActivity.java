/*
 * Hosts the app's five-tab home screen: a NoScrollViewPager with five fragments, a bottom bar
 * whose tabs switch pages, a write-article panel, an unread-message dot and a network-exception
 * overlay. On create it sets up the pager only when the network is up and a session id exists,
 * then checks for an app update and asks the server for a home popup that is shown once per popup
 * time. Each network-dependent step that finds no connection or session opens the overlay instead,
 * and the overlay's reload button logs in again and repeats the setup. Each onResume re-queries
 * the red-dot counts, member info and logoff notice. Tab clicks and page selection share one index
 * order, set in InitFragment: 0 home, 1 course list, 2 template, 3 messages, 4 mine.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.blur.UtilAnim;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.NetworkUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.TextGravity;
import com.net.framework.help.utils.TextViewCompoundDrawablesUtil;
import com.net.framework.help.widget.BlurringView;
import com.net.framework.help.widget.dot.MsgView;
import com.net.framework.help.widget.dot.UnreadMsgUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.LogoffNotificationEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.RedDotEntity;
import com.elnovio.woxiaoyun.edu.bean.WebDialogBean;
import com.elnovio.woxiaoyun.edu.listener.LoginListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;
import com.elnovio.woxiaoyun.edu.request.LogoffNotificationRequest;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UpdataAppRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.MainTipsActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.CreatePopularizeMainActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.MyFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.CourseListFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.MyMessageFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.WoxiaoCodeNewFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MainActivity extends BaseActivity {
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.vPager)
    NoScrollViewPager vPager;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_xueyuan)
    TextView tvXueyuan;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.tv_my)
    TextView tvMy;

    @Bind(R.id.t_msgView)
    MsgView msgView;

    /**
     * Both are set by InitFragment and stay null until the network and session check in loadView
     * first passes; getFragment relies on that.
     */
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;

    //当前网络异常弹窗显示
    private boolean isShowExceptionPop;
    @Bind(R.id.rl_network_exception_view)
    RelativeLayout rlNetworkExceptionView;
    @Bind(R.id.blurring_exception_view)
    BlurringView blurringExceptionView;

    //写稿弹窗
    @Bind(R.id.rl_create_view)
    RelativeLayout rl_create_view;

    //模板
    @Bind(R.id.iv_template)
    ImageView iv_template;

    /**
     * Created on first use in queryMemberInfoRequest and reused on later resumes.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;
    /**
     * Static, so the latest red-dot result outlives this instance and can be read from other
     * classes; each red-dot response replaces it wholesale.
     */
    public static List<RedDotEntity> redDotList;
    /**
     * Must be true for onResume to query member info. The query clears it before sending, so each
     * time it is set true yields at most one query.
     */
    public static boolean isQueryMemberData;
    /**
     * Created lazily in logoffNotificationRequest and reused for every later call.
     */
    private LogoffNotificationRequest logoffNotificationRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        // loadView runs before detectionUpdate. When both fail, only the first one opens the
        // overlay, because isShowExceptionPop stops the second.
        loadView();
        detectionUpdate();
        indexPopup();
    }

    /**
     * 首页弹窗
     */
    private void indexPopup() {
        // Calls the unified API "index.popup" with no params; the reply decides whether
        // WebDialogActivity opens.
        UnifyApiRequest.getInstance(context).request("index.popup",null,new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                WebDialogBean webDialogBean = GsonUtil.parserTFromJson(bodyJson, WebDialogBean.class);
                String url = webDialogBean.getPopupUrl();
                if (!StringUtil.isBlank(url)) {
                    // The dialog opens only when the server's popup time differs from the saved
                    // one, and the new time is saved before opening, so each popup time is shown
                    // once. For example, saved "t0" and server "t1" opens the dialog and saves
                    // "t1"; a later reply with "t1" shows nothing.
                    String popupTime = SharedPreferencesHelp.getInstance(MyApplication.getInstance()).getValue("POPUP_TIME","");
                    String nowPopupTime = webDialogBean.getPopupTime();
                    if (!popupTime.equals(nowPopupTime)){
                        SharedPreferencesHelp.getInstance(MyApplication.getInstance()).setValue("POPUP_TIME",nowPopupTime);
                        // Member params are joined onto the URL, which is then passed in "urlKey"
                        // with isRefresh_Key and isCopy_Key set false.
                        url = HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams());
                        Bundle bundle = new Bundle();
                        bundle.putString("urlKey",url);
                        bundle.putBoolean("isRefresh_Key",false);
                        bundle.putBoolean("isCopy_Key",false);
                        Intent intent = new Intent();
                        intent.setClass(context,WebDialogActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 显示写稿弹窗
     */
    public void showPopArticle(){
        // Only makes the panel visible. It is hidden again by iv_close, by Back in onKeyDown, or
        // after one of its three write actions starts.
        rl_create_view.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭写稿界面
     */
    private void dismissPopArticle(){
        rl_create_view.setVisibility(View.GONE);
    }

    /**
     * 记录ViewPager高度
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, and overwrites the global
        // height; before the first layout pass getHeight returns 0.
        GobalVariable.mainViewHeight = vPager.getHeight();
    }

    private void loadView() {
        // The fragments and pager are built only with a live network and a non-blank session id.
        // Otherwise only the overlay opens, and vPager keeps no adapter until a reload succeeds.
        if (NetworkUtil.isNetworkAvailable() && GobalVariable.loginData!= null && !StringUtil.isBlank(GobalVariable.loginData.getSid())) {
            InitFragment();
            InitViewPager();
            // Shows MainTipsActivity once: while the stored flag is blank, it is written and the
            // tips open; on later loads the flag is set, so this branch is skipped.
            String mainVoteExposure = SharedPreferencesHelp.getInstance(MainActivity.this).getValue("MainVoteExposure","");
            if (StringUtil.isBlank(mainVoteExposure) && !"MainVoteExposure".equals(mainVoteExposure)) {
                SharedPreferencesHelp.getInstance(MainActivity.this).setValue("MainVoteExposure","MainVoteExposure");
                startActivity(new Intent(MainActivity.this, MainTipsActivity.class));
            }
        }else {
            openExceptionPopupWindow();
        }
    }

    /**
     * 初始化Fragment
     */
    private void InitFragment() {
        // Makes fresh fragment instances on each call, so a reload replaces the previous list. The
        // list order fixes the page index that onClick and onPageSelected use.
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new WoxiaoCodeNewFragment());
        fragmentArrayList.add(new CourseListFragment());
        fragmentArrayList.add(new TemplateFragment());
        fragmentArrayList.add(new MyMessageFragment());
        fragmentArrayList.add(new MyFragment());
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 初始化ViewPager的监听
     */
    private void InitViewPager() {
        vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // The offscreen limit equals the page count, so once created all five pages stay alive
        // while the user switches tabs.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setCurrentItem(0);
        // setOnPageChangeListener replaces any earlier listener, so a reload does not stack
        // listeners.
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void openFragment(int index) {
        if (vPager!=null) {
            vPager.setCurrentItem(index);
        }
    }

    /**
     * Returns null before InitFragment has run; an index outside 0..4 throws
     * IndexOutOfBoundsException.
     */
    public Fragment getFragment(int index) {
        return fragmentArrayList==null?null:fragmentArrayList.get(index);
    }

    @OnClick({R.id.iv_close,R.id.tv_home,R.id.tv_xueyuan,R.id.ll_template,R.id.fl_msg,R.id.tv_my,
            R.id.ll_write_article,R.id.ll_reprinted_article,R.id.ll_article_library,R.id.tv_reload})
    public void onClick(View view){
        // One handler serves all ten bound views, told apart by id. The five tab ids map to pages
        // 0 to 4.
        switch (view.getId()) {
            case R.id.iv_close:
                dismissPopArticle();
                break;
            case R.id.tv_home:
                vPager.setCurrentItem(0);
                break;
            case R.id.tv_xueyuan:
                vPager.setCurrentItem(1);
                break;
            case R.id.ll_template:
                vPager.setCurrentItem(2);
                break;
            case R.id.fl_msg:
                vPager.setCurrentItem(3);
                break;
            case R.id.tv_my:
                vPager.setCurrentItem(4);
                break;
            case R.id.ll_write_article:
                // Each of the three write actions sends a logged-out user to login and returns
                // with the panel still open. A logged-in user is sent on, and the panel closes.
                if (!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                    return;
                }
                JumpReality.jumpArticleEdit(context,null);
                dismissPopArticle();
                break;
            case R.id.ll_reprinted_article:
                if (!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                    return;
                }
                JumpManager.getInstance().jumpFromTo(MainActivity.this,CreatePopularizeMainActivity.class);
                dismissPopArticle();
                break;
            case R.id.ll_article_library:
                if (!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                    return;
                }
                JumpReality.jumpAppWeb(context, "http://weixin.sogou.com/");
                dismissPopArticle();
                break;
            case R.id.tv_reload:
                // The reload logs in again. Only in onLoginComplete does it close the overlay and
                // rerun loadView, detectionUpdate and the logoff check. Closing clears
                // isShowExceptionPop first, so a check that still fails can open the overlay
                // again.
                LoginRequest loginRequest = new LoginRequest(MainActivity.this,new LoginListener() {
                    @Override
                    public void onLoginComplete() {
                        closeExceptionPopupWindow();
                        loadView();
                        detectionUpdate();
                        logoffNotificationRequest();
                    }
                });
                loginRequest.getLoginAuth(null, true);
                break;
        }
    }
    /**
     * 恢复图片
     */
    private void resumeViewColor() {
        // Resets every tab icon to its unselected drawable, so onPageSelected can then highlight
        // exactly one.
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvHome, R.drawable.main_woxiao, TextGravity.TOP);
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvXueyuan, R.drawable.main_course, TextGravity.TOP);
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvMsg, R.drawable.main_message, TextGravity.TOP);
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvMy, R.drawable.main_mine, TextGravity.TOP);
        iv_template.setBackgroundResource(R.drawable.main_template);
    }

    /**
     * 恢复文字颜色
     */
    private void resumeTextColor() {
        tvHome.setTextColor(getResources().getColor(R.color.gray_deep_color));
        tvXueyuan.setTextColor(getResources().getColor(R.color.gray_deep_color));
        tvMsg.setTextColor(getResources().getColor(R.color.gray_deep_color));
        tvMy.setTextColor(getResources().getColor(R.color.gray_deep_color));
    }

    /**
     * 页面切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            resumeViewColor();
            // Position 2 is the template tab, an ImageView, so it changes its background instead
            // of a compound drawable. Positions outside 0..4 leave every tab unselected.
            switch (position) {
                case 0:
                    TextViewCompoundDrawablesUtil.setCompoundDrawables(tvHome, R.drawable.main_woxiao_select, TextGravity.TOP);
                    break;
                case 1:
                    TextViewCompoundDrawablesUtil.setCompoundDrawables(tvXueyuan, R.drawable.main_course_select, TextGravity.TOP);
                    break;
                case 2:
                    iv_template.setBackgroundResource(R.drawable.main_template_select);
                    break;
                case 3:
                    TextViewCompoundDrawablesUtil.setCompoundDrawables(tvMsg, R.drawable.main_message_select, TextGravity.TOP);
                    break;
                case 4:
                    TextViewCompoundDrawablesUtil.setCompoundDrawables(tvMy, R.drawable.main_mine_select, TextGravity.TOP);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the write panel if it is open. Only when the panel is hidden is
            // the key passed to the application's dblclickExit.
            if (rl_create_view.getVisibility() == View.VISIBLE) {
                dismissPopArticle();
            }
            else {
                MyApplication.getInstance().dblclickExit();
            }
            return true;
        }
        // Back is consumed above, so it never finishes the activity. Other keys go to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查apk更新
     */
    private void detectionUpdate(){
        // Uses the same check as loadView. On failure it calls openExceptionPopupWindow, which
        // does nothing if loadView already opened the overlay.
        if (NetworkUtil.isNetworkAvailable() && GobalVariable.loginData!= null && !StringUtil.isBlank(GobalVariable.loginData.getSid())) {
            UpdataAppRequest updataAppRequest = new UpdataAppRequest(context);
            updataAppRequest.updata(false);
        }else {
            openExceptionPopupWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including right after afterCreate. Each request
        // applies its own login or network check.
        requestRedDot();
        queryMemberInfoRequest();
        logoffNotificationRequest();
    }

    /**
     * 查询红点
     */
    public void requestRedDot(){
        // The no-argument form requests red dots with no type filter, and skips the request when
        // the user is not logged in.
        if (GobalVariable.isLogin()) {
            requestRedDot(null);
        }
    }

    /**
     * 查询红点
     * @param type
     */
    public void requestRedDot(String type){
        if (NetworkUtil.isNetworkAvailable() && GobalVariable.loginData!= null && !StringUtil.isBlank(GobalVariable.loginData.getSid())) {
            Map<String, Object> param = new HashMap<>();
            // A null or blank type sends no "type" parameter.
            if (!StringUtil.isBlank(type)) {
                param.put("type", type);
            }
            UnifyApiRequest.getInstance(context).request("user.red.dot", param, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    // The list is stored in the static field before the view refresh, so other
                    // code sees the newest counts.
                    redDotList = GsonUtil.parserListTFromJson(bodyJson,RedDotEntity.class);
                    refreshUnreadView(redDotList);
                }
            });
        }
    }

    /**
     * 刷新红点状态
     * @param redDotList
     */
    public void refreshUnreadView(List<RedDotEntity> redDotList){
        // Does nothing while msgView is null. A null list hides the dot, and an empty list changes
        // nothing. Only type 1 entries count, and if there are several the last one decides. For
        // example, one type 1 entry with count 3 shows 3 through UnreadMsgUtils.showF, and count 0
        // hides the dot.
        if (msgView!=null) {
            if (redDotList == null) {
                msgView.setVisibility(View.GONE);
            }else {
                for (RedDotEntity redDotEntity : redDotList) {
                    if (redDotEntity.getType() == 1) {
                        if (redDotEntity.getUnreadCount() > 0) {
                            UnreadMsgUtils.showF(msgView, redDotEntity.getUnreadCount());
                        } else {
                            msgView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 网络异常弹窗
     */
    private void openExceptionPopupWindow() {
        // loadView, detectionUpdate and logoffNotificationRequest can all fail during one
        // start-up; the flag keeps them from replaying the slide-up animation. Only
        // closeExceptionPopupWindow clears it.
        if (!isShowExceptionPop) {
            isShowExceptionPop = true;
            blurringExceptionView.setBlurredView(rlContent);
            UtilAnim.showToUp(rlNetworkExceptionView, blurringExceptionView);
        }
    }
    /**
     * 关闭网络异常弹窗
     */
    private void closeExceptionPopupWindow() {
        // Unconditional: the hide animation runs even if the overlay is not showing.
        isShowExceptionPop = false;
        UtilAnim.hideToDown(rlNetworkExceptionView, blurringExceptionView);
    }

    /**
     * Neither calls super nor writes to outState, so this activity puts nothing into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 下线通知
     */
    private void logoffNotificationRequest() {
        // Uses the same check as loadView, so with no connection every onResume reaches
        // openExceptionPopupWindow through this call.
        if (NetworkUtil.isNetworkAvailable() && GobalVariable.loginData != null && !StringUtil.isBlank(GobalVariable.loginData.getSid())) {
            LogUtils.println("获取是否下线数据=====");
            if (logoffNotificationRequest == null) {
                logoffNotificationRequest = new LogoffNotificationRequest(this,
                        new LogoffNotificationRequest.LogoffNotificationCallback() {
                            @Override
                            public void onLogoffNotificationResults(LogoffNotificationEntity logoffNotificationEntity) {
                                // The logoff page opens only for type 1 with a non-blank time; any
                                // other result is ignored.
                                if (logoffNotificationEntity.getType() == 1 && !StringUtils.isBlank(logoffNotificationEntity.getTime())) {
                                    //有下线通知，跳转到下线通知页
                                    JumpReality.jumpLogoffNotification(context, logoffNotificationEntity);
                                }
                            }
                        });
            }
            logoffNotificationRequest.request();
        }else {
            openExceptionPopupWindow();
        }
    }

    private void queryMemberInfoRequest(){
        // Unlike the other requests, a failed check here opens no overlay. The callback ignores
        // the member info it receives.
        if (NetworkUtil.isNetworkAvailable() && GobalVariable.isLogin() && !StringUtil.isBlank(GobalVariable.loginData.getSid()) && isQueryMemberData) {
            isQueryMemberData = false;
            if (queryMemberInfoRequest == null) {
                queryMemberInfoRequest = new QueryMemberInfoRequest(context,
                        new QueryMemberInfoRequest.QueryMemberInfoCallback() {
                            @Override
                            public void onMemberInfoData(MemberInfoEntity memberInfo) {
                            }
                        });
            }
            queryMemberInfoRequest.request(false);
        }
    }

}
