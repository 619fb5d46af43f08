/*
 * Base for the app's screens: it builds the layout, binds views, sets up the toolbar and status
 * bar, configures swipe-back, and gives helpers for pull-to-refresh lists and an empty-data view.
 * onCreate runs a fixed order: it registers with ActivityStackManager, inflates getLayoutId(),
 * binds the @Bind fields, installs the toolbar, configures swipe-back and finally calls the
 * subclass's afterCreate. Every view field may be null, because binding is optional per id, so the
 * helpers check for null before touching a view. Back navigation goes through the shared stack
 * manager. The web-view helpers fall back to that path when the page history is empty.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.catchexception.CatchException;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarUtils;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.MySwipeRefreshLayout;
import com.net.framework.help.widget.dot.MsgView;
import com.net.view.swipebacklayout.SwipeBackActivity;
import com.net.view.swipebacklayout.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.listener.AutoLoadOnScrollListener;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WelcomeActivity;
import com.elnovio.woxiaoyun.edu.utils.StatusBarUtil;
import com.elnovio.woxiaoyun.edu.widget.tencentx5.X5WebView;

import io.reactivex.annotations.Nullable;

public abstract class BaseActivity extends SwipeBackActivity implements CatchException.CatchExceptionCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared key under which screens pass a Bundle of extras.
     */
    public static final String BUNDLE = "bundle";

    @Bind(R.id.toolbar_title)
    @Nullable
    TextView toolbarTitle;
    @Bind(R.id.iv_right)
    @Nullable
    public ImageView ivRight;
    @Bind(R.id.toolbar_right_text)
    @Nullable
    public TextView toolbarRightText;
    @Bind(R.id.toolbar_right_text2)
    @Nullable
    public TextView toolbarRightText2;
    @Bind(R.id.toolbar)
    @Nullable
    Toolbar mToolbar;
    @Bind(R.id.iv_back)
    @Nullable
    public ImageView ivBack;
    @Bind(R.id.iv_close)
    @Nullable
    public ImageView ivClose;
    @Bind(R.id.ll_line_h)
    @Nullable
    public LinearLayout llLineH;
    @Nullable
    public ImageView getIvRight() {
        return ivRight;
    }
    @Nullable
    public Toolbar getmToolbar() {
        return mToolbar;
    }
    @Nullable
    public TextView getToolbarTitle() {
        return toolbarTitle;
    }
    @Nullable
    public ImageView getIvBack() {
        return ivBack;
    }
    @Nullable
    public ImageView getIvClose(){
        return ivClose;
    }
    @Nullable
    public LinearLayout getLlLineH(){
        return llLineH;
    }
    /**
     * First page number; configRecyclerView resets current_page to it, and dataRefreshView
     * compares against it to tell a first load from a later one.
     */
    public static final int DEFAULT_PAGE = 1;
    public int current_page;

    protected SwipeBackLayout mSwipeBackLayout;
    public LinearLayoutManager mLinearLayoutManager;
    public ActivityStackManager activityStackManager;

    @Bind({R.id.swipe_container})
    @Nullable
    public MySwipeRefreshLayout mSwipeRefreshLayout;
    @Bind({R.id.recyclerView})
    @Nullable
    public RecyclerView recyclerView;
    @Bind({R.id.ll_null})
    @Nullable
    LinearLayout ll_null;
    @Bind({R.id.iv_null_icon})
            @Nullable
    protected ImageView iv_null_icon;
    @Bind({R.id.tv_null_msg})
            @Nullable
    TextView tv_null_msg;
    @Bind({R.id.tv_btn})
            @Nullable
    protected
    TextView tvBtn;
    @Bind({R.id.iv_p})
            @Nullable
    public ImageView ivP;
    @Bind({R.id.msgview_p})
            @Nullable
    public MsgView msgviewP;

    @Bind({R.id.fl_p})
            @Nullable
    public FrameLayout flP;

    public X5WebView web;

    public Context context;

    /**
     * Each call resets a fresh Configuration to defaults and applies it to the resources before
     * returning them. Text therefore uses font scale 1 whatever the system font size is. Every
     * getString or getColor in this class goes through this path.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registers this activity as both context and callback with the exception catcher, so a
        // crash ends in collapseException.
        CatchException.getInstance().setContext(this, this);
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activityStackManager = ActivityStackManager.getInstance();
        activityStackManager.addActivity(this);
        // With a layout id of 0 nothing is inflated or bound. All @Bind fields then stay null, and
        // setToolbar, with its status-bar setup, is skipped. Binding has to follow setContentView,
        // and setToolbar has to follow binding, because it reads mToolbar.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            setToolbar(mToolbar);
        }
        // Swipe-back setup and afterCreate run even without a layout. afterCreate is last, so
        // subclasses see bound views and a configured toolbar.
        initSwipeBackLayout();
        afterCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    /**
     * 向右滑动退回到上一界面的设置
     */
    private void initSwipeBackLayout() {
        mSwipeBackLayout = getSwipeBackLayout();
        // 设置滑动跟踪的边缘
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
        // The edge size of 40 sets how wide the touch strip is that starts a swipe-back drag.
        mSwipeBackLayout.setEdgeSize(40);
        LogUtils.println("类名===" + getClass().getName());
        // Compares the exact runtime class name with names built from getPackageName(). Only these
        // four screens have the gesture turned off; a subclass of one of them has a different name
        // and keeps the gesture enabled.
        if (!(
                getClass().getName().equals(getPackageName() + ".ui.activity.MainActivity") ||
                        getClass().getName().equals(getPackageName() + ".ui.activity.user.LoginActivity")||
                        getClass().getName().equals(getPackageName() + ".ui.activity.GuideActivity") ||
                        getClass().getName().equals(getPackageName() + ".ui.activity.writing.WritingArticleNewActivity")
        )) {
            //开启滑动到上一页面
            LogUtils.println("启动");
            mSwipeBackLayout.setEnableGesture(true);
        } else {
            //不用返回的界面
            mSwipeBackLayout.setEnableGesture(false);
        }
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    /**
     * 修改toolbar 返回按钮图标
     */
    protected void setBackIcon(int res) {
        if (ivBack != null)
            ivBack.setImageResource(res);
    }

    /**
     * 修改toolbarTitle字体颜色
     */
    protected void setTitleTextColor(int color) {
        if (toolbarTitle != null)
            toolbarTitle.setTextColor(UIUtils.getColor(color));
    }

    /**
     * 修改toolbar背景颜色
     */
    protected void setToolbarBackgroundColor(int color) {
        if (mToolbar != null)
            mToolbar.setBackgroundColor(UIUtils.getColor(color));
    }

    /**
     * 修改toolbar title 文字 默认打开 左侧返回按钮
     */
    protected void steToolBarTitle(String titleName) {
        steToolBarTitle(titleName, true);
    }

    protected void steToolBarTitle(int titleNameRes) {
        steToolBarTitle(titleNameRes, true);
    }

    protected void steToolBarTitle(int titleName, boolean isHomeAsUpEnabled) {
        steToolBarTitle(getString(titleName), isHomeAsUpEnabled);
    }

    /**
     * Passing false leaves the home-as-up state as it already is rather than turning it off.
     * Nothing happens when the layout has no title view.
     */
    protected void steToolBarTitle(String titleName, boolean isHomeAsUpEnabled) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleName);
            if (isHomeAsUpEnabled)
                getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUpEnabled);
        }
    }

    //--- -title右侧文字
    public void steToolbarRightText(String text) {
        if (toolbarRightText != null) {
            steToolbarRightTextVisibility(View.VISIBLE);
            toolbarRightText.setText(text);
            if (flP != null) flP.setVisibility(View.GONE);
        }
    }
    public void setToolbarRightTextColor(int colorRes){
        if(toolbarRightText != null){
            toolbarRightText.setTextColor(getResources().getColor(colorRes));
        }
    }
    public void steToolbarRightText2(String text) {
        if (toolbarRightText2 != null) {
            steToolbarRightTextVisibility2(View.VISIBLE);
            toolbarRightText2.setText(text);
            if (flP != null) flP.setVisibility(View.GONE);
        }
    }

    public void steToolbarRightText(int textRes) {
        steToolbarRightText(getString(textRes));
    }

    /**
     * --此项调用之后 不会显示toolbar右侧文字
     */
    //--- -title右侧图片
    public void steToolbarRightImage(int Res) {
        if (ivRight != null) {
            ivRight.setImageResource(Res);
            ivRight.setVisibility(View.VISIBLE);
            if (toolbarRightText != null) toolbarRightText.setVisibility(View.GONE);
            if (flP != null) flP.setVisibility(View.GONE);
        }
    }

    /**
     * flP is hidden even when the call makes the image visible.
     */
    public void steToolbarRightImageVisibility(int visibility) {
        if (ivRight != null) ivRight.setVisibility(visibility);
        if (flP != null) flP.setVisibility(View.GONE);
    }

    public void setToolbarRightImageOnClickListener(View.OnClickListener onClickListener) {
        if (ivRight != null) ivRight.setOnClickListener(onClickListener);
    }

    public void steToolbarRightTextVisibility(int visibility) {
        if (toolbarRightText != null) toolbarRightText.setVisibility(visibility);
    }

    public void steToolbarRightTextVisibility2(int visibility) {
        if (toolbarRightText2 != null) toolbarRightText2.setVisibility(visibility);
    }

    public void setToolbarRightTextOnClickListener(View.OnClickListener onClickListener) {
        if (toolbarRightText != null) toolbarRightText.setOnClickListener(onClickListener);
    }

    public void setToolbarRightTextOnClickListener2(View.OnClickListener onClickListener) {
        if (toolbarRightText2 != null) toolbarRightText2.setOnClickListener(onClickListener);
    }

    protected void initTitleBar(String title) {

    }

    /**
     * The toolbar becomes the support action bar with its built-in title hidden; toolbarTitle
     * carries the text instead. The status bar is made transparent even when the toolbar is null.
     */
    public void setToolbar(Toolbar mToolbar) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setTransparentStatusbar();
    }

    /**
     * Only on KitKat and later: the status bar is made transparent with the toolbar as its
     * action-bar view, the keyboard-resize workaround is attached, and the status-bar mode is set
     * with white.
     */
    protected void setTransparentStatusbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setActionbarView(mToolbar)
                    .process();
            AndroidBug5497Workaround.assistActivity(this);
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
    }

    /**
     * 默认它是开启刷新效果
     */
    protected void enabledRefresh() {
        // configRefresh makes this activity the refresh listener, whose onRefresh does nothing
        // here. configRecyclerView sets a vertical linear layout and resets current_page to 1.
        configRefresh();
        configRecyclerView();
    }

    protected void configRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 初始化RecyclerView
     */
    protected void configRecyclerView() {
        current_page = DEFAULT_PAGE;
        if (recyclerView != null) {
            mLinearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            // Fixed size lets the RecyclerView skip relayout of itself when only adapter items
            // change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Call after a page of data arrives: it stops the spinner and clears the loading flag. More
     * data is assumed only when the page held at least 10 items; a page of 8 gives
     * setExistData(false). pageRestore receives true only while current_page is still 1.
     */
    protected void dataRefreshView(int size, AutoLoadOnScrollListener mAutoLoadListener) {
        swipeRefreshLayoutRefreshing();
        if (mAutoLoadListener != null) {
            mAutoLoadListener.setLoading(false);
            mAutoLoadListener.setExistData(size >= 10);
            mAutoLoadListener.pageRestore(current_page == DEFAULT_PAGE);
        }
    }

    protected void swipeRefreshLayoutRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示或隐藏空数据视图
     */
    protected void enabledNullView(int visibility, int resDrawable, String msg, String btnName) {
        // Does nothing if the layout has no empty view. The icon, message and button are only
        // updated when showing it, and only for a nonzero drawable or a non-blank string, so
        // earlier values stay otherwise. Pull-to-refresh is disabled while the empty view is
        // visible and re-enabled when it is hidden.
        if (ll_null != null) {
            ll_null.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                if (resDrawable != 0)
                    iv_null_icon.setImageResource(resDrawable);
                if (!StringUtil.isBlank(msg))
                    tv_null_msg.setText(msg);
                // The button is only ever made visible here; a later call without a button name
                // leaves it showing.
                if (!StringUtil.isBlank(btnName)) {
                    tvBtn.setText(btnName);
                    tvBtn.setVisibility(View.VISIBLE);
                }
            }
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setEnabled(visibility != View.VISIBLE);
        }
    }

    protected void enabledNullView(int visibility, int resDrawable, String msg) {
        enabledNullView(visibility, resDrawable, msg, null);
    }

    protected void enabledNullView(int visibility, int resDrawable) {
        enabledNullView(visibility, resDrawable, null);
    }

    protected void enabledNullView(int visibility, String msg) {
        enabledNullView(visibility, 0, msg);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared stack and clears every bound view field through
        // the generated unbind.
        super.onDestroy();
        activityStackManager.removeActivity(this);
        ButterKnife.unbind(this);
    }

    /**
     * Shakes the given view and gives it focus. A message resource of 0 skips the toast.
     */
    public void errorHint(View view, int message) {
        shakeAnimation(this,view);
        if(message != 0) UIUtils.shortToast(message);
    }

    private void shakeAnimation(Activity context, View view) {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        view.startAnimation(shake);
        view.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics agent can record how long this screen was in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void collapseException() {
        // Called by the exception catcher registered in onCreate; the whole app exits rather than
        // this screen alone.
        MyApplication.getInstance().systemExit();
    }

    /**
     * Hides the keyboard and closes this screen through the stack manager instead of the default
     * super implementation.
     */
    @Override
    public void onBackPressed() {
        InputMethodUitle.hideSoftKeyboard(this);
        //关闭当前界面
        activityStackManager.killActivity(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button goes through the same back path. True is returned for every
        // item, so no item is passed on.
        if (item.getItemId() == android.R.id.home) {
            LogUtils.println("进入toolbar中的返回按键");
            onBackPressed();
        }
        return true;
    }

    public void setX5WebView(X5WebView web) {
        this.web = web;
    }

    public X5WebView getWeb() {
        return web;
    }

    /**
     * 用于保存播放的音乐路径
     */
    private String musicUrl;

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    /**
     * 处理页面返回被拦截的情况
     */
    public void webBack(){
        // Posted to the web view's thread, so the history check runs there. If the page can go
        // back, pull-down refresh is enabled and one page is popped. Otherwise the activity-level
        // back path runs.
        web.post(new Runnable() {
            @Override
            public void run() {
                if(web.canGoBack()) {
                    web.setPullDownRefresh(true);
                    web.goBack();
                }else superiorBack();
            }
        });
    }

    /**
     * After closing this screen, the welcome screen is opened if no MainActivity is left in the
     * stack, so leaving the last screen does not close the app.
     */
    public void superiorBack(){
        onBackPressed();
        if (!activityStackManager.isHasActivity(MainActivity.class)) {
            JumpManager.getInstance().jumpFromTo(this, WelcomeActivity.class);
        }
    }
}
