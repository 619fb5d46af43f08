/*
 * Hosts a web page in an X5WebView and routes the page's link clicks, load events, back key,
 * lifecycle and share popups. initView reads the URL and flags from the launching intent, builds
 * the main view and a second view for payment pages, and attaches the JavaScript bridge under the
 * name android. Methods that use web or webPay without a null check depend on initView having run.
 * The main view reports back through onStartLoadUrl, onUrlLoading and onWebViewFinished, which
 * choose system intents, new screens or in-place loads depending on the URL and on the running
 * subclass. loadPopupView and loadSchoolPopupView fill the share grids and store the ShareEntity
 * that the click handlers read later.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.blur.UtilAnim;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.PackageInfoUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.net.framework.help.widget.imageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.javascript.JsJavaInterface;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.MyCourseListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ArticleDraftActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.MyArticleListActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.CreateItemAdapter;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.tencentx5.X5WebView;
import com.elnovio.woxiaoyun.edu.wxapi.WXMiniUtils;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * initView registers this activity with the main view for both link clicks and load completion, so
 * the overrides below drive the toolbar and navigation.
 */
public class WebBaseActivity extends BaseActivity implements X5WebView.LoadWebViewFinished, X5WebView.OnClickUrlListener {
    @Bind(R.id.swipeRefreshLayout)
    @Nullable
    public SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.iv_lin)
    @Nullable
    public ImageView ivLin;

    /**
     * These getters expose the user header views outside the class; each may return null when the
     * current layout lacks that view.
     */
    @Nullable
    public LinearLayout getLlUser() {
        return llUser;
    }

    @Nullable
    public TextView getTvName() {
        return tvName;
    }

    @Nullable
    public CircleImageView getIvUserLogo() {
        return ivUserLogo;
    }

    /**
     * Starts as the urlKey extra and is replaced by resumeLoadUrl; webRefresh reads it to decide
     * whether to skip a refresh.
     */
    public String url;
    /**
     * Last URL the main view reported as finished, which can differ from url after navigation
     * inside the page.
     */
    public String currentUrl;
    public String titleName;
    @Bind(R.id.fl)
    @Nullable
    public FrameLayout fl;

    @Bind(R.id.pb)
    @Nullable
    public ProgressBar pb;
    /**
     * Exposed to page scripts under the name android; it is kept in a field so subclasses can
     * reach the same instance.
     */
    public JsJavaInterface jsJavaInterface;
    public boolean isRefresh = false;
    /**
     * Read from isCopy_Key; when true, onStartLoadUrl shows the confirm icon in the toolbar's
     * right slot instead of hiding it.
     */
    public boolean isCopy = false;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Bind(R.id.tv_name)
    @Nullable
    public TextView tvName;

    @Bind(R.id.iv_user_logo)
    @Nullable
    public CircleImageView ivUserLogo;

    @Bind(R.id.ll_user)
    @Nullable
    public LinearLayout llUser;

    @Bind(R.id.iv_poster)
    @Nullable
    RoundedImageView ivPoster;

    @Bind(R.id.tv_text)
    @Nullable
    TextView tvText;

    @Bind(R.id.iv_school_qr)
    @Nullable
    ImageView iv_school_qr;

    /**
     * Built on the first loadPopupView call and reused afterwards, so the six-item grid is not
     * rebuilt for later popups.
     */
    private CreateItemAdapter createItemAdapter;

    @Bind(R.id.gv)
    @Nullable
    NoScrollGridView gv;

    @Bind(R.id.gv2)
    @Nullable
    NoScrollGridView gv2;

    @Bind(R.id.ll_school_mini_qr)
    @Nullable
    RelativeLayout ll_school_mini_qr;

    @Bind(R.id.rl_release)
    @Nullable
    RelativeLayout rlRelease;

    @Bind(R.id.rl_release2)
    @Nullable
    RelativeLayout rlRelease2;

    @Bind(R.id.iv_popup_window_back)
    @Nullable
    ImageView ivPopupWindowBack;

    @Bind(R.id.iv_popup_window_back2)
    @Nullable
    ImageView ivPopupWindowBack2;

    @Bind(R.id.fl_reprint_set)
    @Nullable
    public FrameLayout flReprintSet;

    @Bind(R.id.fl_pay)
    @Nullable
    FrameLayout fl_pay;

    /**
     * Installed version code and the last one stored in preferences; onDestroy compares them to
     * clear the web cache once per version. The stored value defaults to 0, so the first destroy
     * after a fresh install always clears and stores the current code, say 5. Later runs at 5 skip
     * the clear until an update to 6.
     */
    private int oldVersionCode;
    private int versionCode;

    public void initView() {
        versionCode = PackageInfoUtil.getPackageInfo(context).versionCode;
        oldVersionCode = SharedPreferencesHelp.getInstance(this).getValue("version_code_key", 0);
        // The keyboard-resize workaround is applied from KitKat on, except on the ROM that RomUtil
        // reports as Target.COLOROS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing urlKey gives null and no initial load below.
        url = getIntent().getExtras().getString("urlKey");
        isRefresh = getIntent().getBooleanExtra("isRefresh_Key", false);
        isCopy = getIntent().getBooleanExtra("isCopy_Key", false);
        titleName = getIntent().getStringExtra("titleKey");
        enabledRefresh();
        web = new X5WebView(this, this, getToolbarTitle(), titleName);
        setX5WebView(web);
        web.setOnClickUrlListener(this);
        // The swipe layout is handed to the view, and onWebViewFinished stops its spinner through
        // swipeRefreshLayoutRefreshing.
        web.setSwipeRefreshLayout(swipeRefreshLayout);
        jsJavaInterface = new JsJavaInterface(this);
        web.addJavascriptInterface(jsJavaInterface, "android");
        if (!StringUtil.isBlank(url)) {
            web.loadUrl(url);
        }
        web.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        fl.addView(web);
        // The extension is null when the X5 core is not in use, so the video parameters are
        // applied only when it is.
        if (web.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，
            data.putInt("DefaultVideoScreen", 2);//1：以页面内开始播放，2：以全屏开始播放；不设置默认:1
            web.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        // A second view for payment pages: onUrlLoading loads payment URLs into it, and it never
        // receives the JavaScript bridge.
        webPay = new X5WebView(this, this, getToolbarTitle(), titleName);
        webPay.setOnClickUrlListener(new X5WebView.OnClickUrlListener() {
            @Override
            public void onStartLoadUrl(String url) {

            }

            @Override
            public void onUrlLoading(WebView view, String url) {
                // Only the weixin pay scheme is acted on here; every other URL this view reports
                // is ignored. If no installed app handles the intent, the failure is only logged.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.println("未找到可处理支付的应用=====" + url);
                    }
                }
            }
        });
        // Only some layouts contain fl_pay; without it webPay is still created and destroyed but
        // never shown.
        if (fl_pay != null) {
            fl_pay.addView(webPay);
        }
    }

    /**
     * Text and icon share the toolbar's right slot, so setting text from a resource also hides the
     * icon.
     */
    @Override
    public void steToolbarRightText(int id) {
        steToolbarRightText(getString(id));
        if (getIvRight() != null) {
            getIvRight().setVisibility(View.GONE);
        }
    }

    /**
     * Despite the name, this only stops the spinner; onWebViewFinished calls it after every load.
     */
    @Override
    protected void swipeRefreshLayoutRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void enabledRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * url is updated before loading so that later webRefresh checks use the new address.
     */
    public void resumeLoadUrl(String url) {
        LogUtils.println("更新后的url=====" + url);
        this.url = url;
        web.loadUrl(this.url);
    }

    /**
     * The order of checks matters. Mail, map and phone schemes, then SMS schemes, go to the
     * system; payment pages go to webPay; only after that does the running subclass's class name
     * decide between loading in place and opening a new web screen. For a subclass not listed
     * here, an ordinary link gets no action in this method.
     */
    @Override
    public void onUrlLoading(WebView view, String url) {
        LogUtils.println("点击了====" + url);
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {// 电话 | 邮箱 | 地图
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (url.startsWith("smsto:") || url.startsWith("sms:")) {//短信
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
        } else if (url.startsWith("https://wx.tenpay.com")) {
            // Both titles change so the toolbar reads the same whichever view is visible, and the
            // payment page is requested with an explicit Referer header set to the site's own
            // host.
            web.setTitleName("支付中……");
            webPay.setTitleName("支付中……");
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer","https://m.campus-app.example");
            webPay.loadUrl(url, extraHeaders);
        } else if (getClass().getName().equals(getPackageName() + ".ui.activity.WebCustomActivity")) {
            // Listed paths open a new web screen with member parameters appended; any other valid
            // URL stays in this view. For example, a link containing /micro/index.htm opens a new
            // screen, while an unlisted valid URL loads in place.
            if (url.contains("article/detail.htm") ||  //忽略跳转文章详情
                    url.contains("user/woxiaoNo/simple.htm") ||  //忽略微“校”号详情
                    url.contains("https://m.campus-app.example/user/woxiaoNo/index.htm") ||  //忽略微“校”号详情
                    url.contains("https://m.campus-app.example/vip/index.htm") ||  //忽略跳转VIP会员详情
                    url.contains("/user/recharge/micro.htm") ||  // 微币/支付
                    url.contains("/micro/index.htm") ||  //忽略跳转微课详情
                    url.contains("https://m.campus-app.example/a/") ||  //忽略跳转文章详情
                    url.contains("/pay/app")) {  //忽略跳转支付详情
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
            } else {
                if (StringUtil.isUrl(url)) {
                    web.loadUrl(url);
                }
            }
        } else if (getClass().getName().equals(getPackageName() + ".ui.activity.TransparentTitleWebActivity")) {
            // This is the reverse of the branch above: only these two pages load in place, and
            // everything else opens a new screen.
            if (url.contains("https://m.campus-app.example/user/woxiaoNo/index.htm") ||
                    url.contains("https://m.campus-app.example/vip/index.htm")) {  //VIP会员详情与微“校”号返回不再跳转一个页面
                if (StringUtil.isUrl(url)) {
                    web.loadUrl(url);
                }
            } else {
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
            }
        } else if (getClass().getName().equals(getPackageName() + ".ui.activity.writing.ArticleDetailWebActivity")) {
            // From article detail, course detail and enroll screens, every link opens a new web
            // screen with member parameters.
            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
        } else if (getClass().getName().equals(getPackageName() + ".ui.activity.course.CourseDetailWebActivity")) {
            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
        } else if (getClass().getName().equals(getPackageName() + ".ui.activity.popularize.EnrollListActivity") ||
                getClass().getName().equals(getPackageName() + ".ui.activity.popularize.EnrollDetailActivity")) {
            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
        } else if (getClass().getName().equals(getPackageName() + ".ui.activity.WebMessageActivity")) {
            // Two pages map to native list screens; any other URL opens as a web screen.
            if (url.contains("https://m.campus-app.example/micro/list.htm")) {//微课列表
                JumpManager.getInstance().jumpFromTo(context, MyCourseListActivity.class);
            } else if (url.contains("https://m.campus-app.example/data/my/article.htm")) {//我的文章
                JumpManager.getInstance().jumpFromTo(context, MyArticleListActivity.class);
            } else {  //其它类型跳转统一链接
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
            }
        }
    }

    /**
     * Resets the right toolbar slot at the start of each load. The text is hidden, and the icon
     * shows the confirm drawable when isCopy is set; otherwise it becomes invisible, so it keeps
     * its space.
     */
    @Override
    public void onStartLoadUrl(String url) {
        steToolbarRightTextVisibility(View.GONE);
        if (getIvRight() != null) {
            if (isCopy) {
                steToolbarRightImage(R.drawable.ic_ok);
            } else {
                getIvRight().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs after each page load. It records currentUrl and stops the spinner, then shows the close
     * button and divider with a left-aligned title only while the main view has history to go back
     * to.
     */
    @Override
    public void onWebViewFinished(String url) {
        LogUtils.println("当前的URL地址=====" + url);
        currentUrl = url;
        swipeRefreshLayoutRefreshing();
        if (web.canGoBack()) {
            // Both views must exist; in layouts missing either one, the toolbar is left unchanged.
            if (ivClose != null && ivLin != null) {
                ivClose.setVisibility(View.VISIBLE);
                ivLin.setVisibility(View.VISIBLE);
                getToolbarTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        } else {
            if (ivClose != null && ivLin != null) {
                ivClose.setVisibility(View.GONE);
                ivLin.setVisibility(View.GONE);
                getToolbarTitle().setGravity(Gravity.CENTER);
            }
        }

        // The two URL checks are separate ifs, so a URL matching both paths ends with the balance
        // action, because it is set last.
        if (url.contains("data/my/article.htm")) {// 我的文章
            steToolbarRightText(R.string.draft_text);
            setToolbarRightTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login state is checked when the button is tapped, not when it is set up.
                    if (!GobalVariable.isLogin()) {
                        JumpReality.jumpLogin(context);
                    } else {
                        JumpManager.getInstance().jumpFromTo(context, ArticleDraftActivity.class);
                    }
                }
            });
        }


        if (url.contains("/user/balance/index.htm")) {// 余额
            steToolbarRightText("明细");
            setToolbarRightTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus-app.example/user/balance/balanceLogs.htm", JumpReality.jumpMemberParams()));
                }
            });
        }
    }

    /**
     * Pull-to-refresh reloads only the main view; the spinner is stopped later in
     * onWebViewFinished.
     */
    @Override
    public void onRefresh() {
        web.reload();
    }

    /**
     * Back first closes the school share panel if it is visible, otherwise it goes back through
     * webBack. Either way true is returned, so the default back handling never runs for this key;
     * other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlRelease2 != null && rlRelease2.getVisibility() == View.VISIBLE) {
                rlRelease2.setVisibility(View.GONE);
            } else {
                webBack();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onResume() {
        // The null check covers a resume before a web view has been assigned.
        if (web != null) {
            webRefresh();
        }
        super.onResume();
    }

    protected void webRefresh() {
        // Pages whose url contains /pay/app/ are skipped so they are not refreshed on return;
        // otherwise the page's AppRefreshPage function is called and the view resumed. A null url
        // still refreshes.
        if (url == null || !url.contains("/pay/app/")) {  //支付页面不刷新
            LogUtils.println("进入刷新onResume");
            web.loadUrl("javascript:AppRefreshPage()");
            web.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (web != null) {
            web.stopLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web != null) {
            web.onPause();
        }
    }

    //销毁
    @Override
    protected void onDestroy() {
        // The cache is cleared at most once per app version: JavaScript is disabled and the cache
        // wiped before destroy, and the new code is saved so later destroys at the same version
        // skip this step.
        super.onDestroy();
        if (web != null) {
            if (versionCode > oldVersionCode) {
                SharedPreferencesHelp.getInstance(this).setValue("version_code_key", versionCode);
                WebSettings webSettings = web.getSettings();
                webSettings.setJavaScriptEnabled(false);
                web.clearCache(true);
                LogUtils.println("清除webview缓存");
            }
            web.destroy();
        }
        // webPay is destroyed separately because it is a separate view from the main one.
        if (webPay != null) {
            webPay.destroy();
        }
    }

    /**
     * Shared handler for the seven views wired by the binder; each case assumes the view it
     * touches exists in the layout.
     */
    @OnClick({R.id.iv_release_close, R.id.iv_close, R.id.ll_share_wechat, R.id.ll_share_weixin_circle, R.id.iv_back, R.id.tv_cancel_share_pop, R.id.iv_school_mini_close})
    @Nullable
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_release_close:
                // The main screen is started first, then the poster page is opened on top of it.
                context.startActivity(new Intent(context, MainActivity.class));
                JumpReality.jumpAppWeb(context, "https://m.campus-app.example/poster/my/poster.htm");
                break;
            case R.id.iv_close:
                superiorBack();
                break;
            case R.id.iv_school_mini_close:
                ll_school_mini_qr.setVisibility(View.GONE);
                break;
            case R.id.ll_share_wechat:
                // Both share buttons use type 4 and the school QR URL as the link. They rely on
                // loadSchoolPopupView having stored shareData and on the school.code response
                // having set mSchoolQrUrl.
                shareSchoolEntry(4).share(SHARE_MEDIA.WEIXIN, shareData.getImgUrl(), mSchoolQrUrl, shareData.getTitle(), shareData.getDesc(), null);
                break;
            case R.id.ll_share_weixin_circle:
                shareSchoolEntry(4).share(SHARE_MEDIA.WEIXIN_CIRCLE, shareData.getImgUrl(), mSchoolQrUrl, shareData.getTitle(), shareData.getDesc(), null);
                break;
            case R.id.iv_back:
                webBack();
                break;
            case R.id.tv_cancel_share_pop:
                rlRelease2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set by the school.code response in loadSchoolPopupView and read by the two school share
     * buttons.
     */
    private String mSchoolQrUrl;


    private ShareEntry mShareEntry;

    /**
     * Reuses one ShareEntry and overwrites its share type on every call.
     */
    private ShareEntry shareSchoolEntry(int shareType) {
        if (mShareEntry == null) {
            mShareEntry = new ShareEntry(this);
        }
        mShareEntry.setShareType(shareType);
        return mShareEntry;
    }

    /**
     * Results without data are ignored entirely, including by the share SDK; request code 1301
     * with RESULT_OK reloads the main view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && requestCode == 1301) {
                web.reload();
            }
        }
    }

    public ProgrammeEntity mProgrammeEntity;
    public int mProgrammeType = -1;
    /**
     * Written by both popup methods and read by the grid listeners at click time, so the most
     * recent popup's data is what gets shared.
     */
    private ShareEntity shareData;
    public PosterSettingBean posterSettingBean;
    private int shareType;

    /**
     * Must stay index-aligned with createDrawableRes and with the position mapping in
     * loadPopupView; reordering one without the others would label or share to the wrong target.
     */
    private int[] createTextRes = new int[]{R.string.minapp_text, R.string.umeng_socialize_text_weixin_key, R.string.umeng_socialize_text_weixin_circle_key, R.string.sina_text, R.string.qq_text, R.string.qq_zone_text};
    private int[] createDrawableRes = new int[]{R.drawable.share_s_program_ic, R.drawable.share_wechat_ic, R.drawable.share_wechat_circle_ic, R.drawable.share_sina_ic, R.drawable.share_qq_ic, R.drawable.share_qq_zone_ic};

    /**
     * The adapter is created once, but the click listener is replaced on each call so that it uses
     * the current shareType and shareData.
     */
    public void loadPopupView(ShareEntity d, int type) {
        shareType = type;
        shareData = d;
        if (createItemAdapter == null) {
            createItemAdapter = new CreateItemAdapter(context, createTextRes, createDrawableRes);
            createItemAdapter.setTextSizeRes(R.dimen.textView_textSize_14);
            createItemAdapter.setTextColorRes(R.color.gray_deep_color);
            gv.setAdapter(createItemAdapter);
        }
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps to a platform, and any position past 4 falls through to QZONE. For
                // example, tapping the third item, position 2, shares to WEIXIN_CIRCLE.
                // shareEntry() refreshes the type and link on each tap.
                shareEntry().share(position == 0 ? SHARE_MEDIA.MORE
                        : position == 1 ? SHARE_MEDIA.WEIXIN
                        : position == 2 ? SHARE_MEDIA.WEIXIN_CIRCLE
                        : position == 3 ? SHARE_MEDIA.SINA
                        : position == 4 ? SHARE_MEDIA.QQ
                        : SHARE_MEDIA.QZONE
                        , shareData.getImgUrl(), shareData.getLink(), shareData.getTitle(), shareData.getDesc(), shareData.getPageUrl());
            }
        });

        // For type 3 the link is overwritten with linkUrl, which is also loaded as the image in
        // ivPoster; other types hide the image and the reprint settings.
        if (type == 3) {
            tvText.setText(R.string.poster_save_photo_text);
            d.setLink(d.getLinkUrl());
            ImageLoader.getInstance().displayImage(d.getLinkUrl(), ivPoster, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
            ivPoster.setVisibility(View.VISIBLE);
        } else {
            tvText.setText(R.string.art_save_text);
            ivPoster.setVisibility(View.GONE);
            if (flReprintSet != null) {
                flReprintSet.setVisibility(View.GONE);
            }
        }

        // The panel is revealed only after its text, image and listener are set.
        UtilAnim.showToUp(rlRelease, ivPopupWindowBack);
    }

    /**
     * The local arrays shadow the fields and are used only while gv2 has no adapter, so the
     * three-item grid is built once.
     */
    public void loadSchoolPopupView(ShareEntity d, int type) {
        shareData = d;

        int[] createTextRes = new int[]{R.string.minapp_text, R.string.create_minapp_qr, R.string.open_with_minapp};
        int[] createDrawableRes = new int[]{R.drawable.share_s_program_ic, R.drawable.create_minapp_qr, R.drawable.ic_minapp};

        if (gv2.getAdapter() == null) {
            CreateItemAdapter schoolItemAdapter = new CreateItemAdapter(context, createTextRes, createDrawableRes);
            schoolItemAdapter.setTextSizeRes(R.dimen.textView_textSize_14);
            schoolItemAdapter.setTextColorRes(R.color.gray_deep_color);
            gv2.setNumColumns(3);
            gv2.setAdapter(schoolItemAdapter);
        }

        // Each call creates a fresh ShareEntry captured by the listener, so taps use the type
        // passed to this call.
        final ShareEntry shareEntry = new ShareEntry(this);
        shareEntry.setShareType(type);
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://多渠道
                        shareEntry.share(SHARE_MEDIA.MORE, shareData.getImgUrl(), shareData.getPageUrl(), shareData.getTitle(), shareData.getDesc(), shareData.getPageUrl());
                        // The main screen is started right after the share call.
                        context.startActivity(new Intent(context, MainActivity.class));
                        break;
                    case 1://生成小程序码
                        // Two chained requests: school.query returns the school whose id is sent
                        // to school.code. That response, parsed as a string, becomes mSchoolQrUrl,
                        // which is then loaded into the QR image before the panel is made visible.
                        UnifyApiRequest.getInstance(context).request("school.query", null,
                                new UnifyApiObserver() {
                                    @Override
                                    public void onResults(String bodyJson) {
                                        SchoolQueryEntity query = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("id", query.getId());
                                        UnifyApiRequest.getInstance(context).request("school.code", params,
                                                new UnifyApiObserver() {
                                                    @Override
                                                    public void onResults(String bodyJson) {
                                                        LogUtils.i(bodyJson);
                                                        mSchoolQrUrl = GsonUtil.parserTFromJson(bodyJson, String.class);
                                                        ImageLoader.getInstance().displayImage(mSchoolQrUrl, iv_school_qr, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
                                                        ll_school_mini_qr.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                    }
                                });
                        break;
                    case 2://使用小程序打开
                        final WXMiniUtils wxMiniUtils = new WXMiniUtils(context);
                        wxMiniUtils.openMini(shareData.getPageUrl());
                        break;
                    default:
                        break;
                }
            }
        });

        UtilAnim.showToUp(rlRelease2, ivPopupWindowBack2);
    }

    private ShareEntry shareEntry;

    /**
     * Refreshes the type and link from the latest loadPopupView values on every call; a null
     * shareData gives an empty link.
     */
    private ShareEntry shareEntry() {
        if (shareEntry == null) {
            shareEntry = new ShareEntry(this);
        }
        shareEntry.setShareType(shareType);
        shareEntry.setLinkUrl(shareData == null ? "" : shareData.getLinkUrl());
        return shareEntry;
    }

    /**
     * Created in initView and loaded by onUrlLoading with payment pages.
     */
    private X5WebView webPay;
}
