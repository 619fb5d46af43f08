/*
 * Extends the Tencent X5 WebView used by the app's H5 pages. Every page load is routed through the
 * shared host mapping, and all link clicks are handed to an OnClickUrlListener instead of being
 * followed directly. A progress dialog is shown when a page starts and hidden when it finishes. A
 * WebChromeClient turns JS alerts and confirms into native dialogs, swaps in full-screen video,
 * and matches prompts carrying a signal prefix against registered bridge bundles. A long press on
 * an image opens a save/scan dialog, and the QR decode runs on an AsyncTask that posts back to a
 * main-thread Handler.
 */
package com.elnovio.woxiaoyun.edu.widget.tencentx5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.AlertDialog;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.dialog.ImageDiscernDialog;
import com.net.framework.help.progress.WebProgressDialogHandler;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.zxing.DecodeImage;
import com.net.framework.help.zxing.QrcodeResultJump;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpBase;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class X5WebView extends WebView {

    private Context context;
    private String longClickUrl;  //长按的url
    /**
     * Last bitmap loaded for a long-pressed image; the save callback writes whichever bitmap the
     * latest decode loaded.
     */
    private Bitmap imageBitmap;
    private Map<String, Object> mJsBridges;
    private boolean isEnabledPullDown = true;
    private String titleName;
    private ImageDiscernDialog imageDiscernDialog;
    /**
     * Decoded QR content from the latest long-pressed image, or null when that image held no code;
     * read later by the dialog's scan callback.
     */
    private com.google.zxing.Result result;
    /**
     * Set by decodeImage on the background thread and read in onPostExecute and the Handler to
     * decide whether to reveal the QR option.
     */
    private boolean isQR;
    private QrcodeResultJump qrcodeResultJump;
    /**
     * Request code passed to startActivityForResult by openFileChooser, so the host Activity can
     * recognise the file picker's result.
     */
    public static final int FILE_CHOOSER = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomSimpleDialog customSimpleDialog;
    private WebProgressDialogHandler webProgressDialogHandler;
    private LoadWebViewFinished loadWebViewFinished;  //webview加载完成
    private TextView toolbarTitle;
    /**
     * Static, so enabling small windows through setSmallWebViewEnabled applies to every instance
     * in the process; it is read in onCreateWindow.
     */
    private static boolean isSmallWebViewDisplayed = false;
    /**
     * Receives the new horizontal and vertical scroll offsets from tbs_onScrollChanged after the
     * superclass has handled the scroll.
     */
    public interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    }

    private OnClickUrlListener onClickUrlListener;

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    public void setOnClickUrlListener(OnClickUrlListener onClickUrlListener) {
        this.onClickUrlListener = onClickUrlListener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X5WebView(Context context) {
        super(context);
        init(context);
    }
    public X5WebView(Context context,TextView toolbarTitle) {
        super(context);
        this.toolbarTitle=toolbarTitle;
        init(context);
    }

    /**
     * Delegates to the two-argument constructor first, so init runs before titleName and
     * loadWebViewFinished are assigned; both are only read later in page callbacks.
     */
    public X5WebView(Context context, LoadWebViewFinished loadWebViewFinished, TextView toolbarTitle,String titleName) {
        this(context,toolbarTitle);
        this.titleName=titleName;
        this.loadWebViewFinished=loadWebViewFinished;
    }

    /**
     * 长按事件，如果是图片就弹出保存图片、识别二维码的dialog
     * @param view
     * @return
     */
    @Override
       public boolean onLongClick(View view) {
           // Returns false so the long press is not consumed. The dialog appears at once, and the
           // QR option is added only after the background decode succeeds.
           LogUtils.println("进入长按的事件========");
           HitTestResult htr = getHitTestResult();
           if (htr.getType() == HitTestResult.IMAGE_TYPE) {//如果是图片
               // Creates the dialog on first use and shows it before the image URL is even read,
               // so saving and scanning act on state that the task fills in afterwards.
               getImageDiscernDialog();
               longClickUrl=htr.getExtra();
               MyAsyncTask mTask = new MyAsyncTask();
               mTask.execute(longClickUrl);
           }
           return false;
    }
    /**
     * Runs decodeImage off the main thread because the image is fetched synchronously;
     * onPostExecute runs back on the main thread and forwards a QR hit to the Handler as message
     * 0.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isQR){
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            decodeImage(arg0[0]);
            return null;
        }
    }

    /**
     * 设置下拉刷新
     * @param isEnabledPullDown
     */
    public void setPullDownRefresh(boolean isEnabledPullDown){
        LogUtils.println("是否允许下拉刷新==="+isEnabledPullDown);
        // Acts only on a real change, and then calls swipeRefreshLayout directly, so
        // setSwipeRefreshLayout must be called before the value is toggled.
        if (this.isEnabledPullDown != isEnabledPullDown) {
            this.isEnabledPullDown = isEnabledPullDown;
            swipeRefreshLayout.setEnabled(isEnabledPullDown);
        }
    }

    /**
     * Order matters: the X5 extension and both clients are attached before the settings are
     * applied, and the long-click listener is registered last. The touch listener returns false so
     * that every touch still reaches the web content.
     */
    private void init(Context context) {
        this.context=context;
        webProgressDialogHandler=new WebProgressDialogHandler(context,true);
        setWebViewClientExtension(new X5WebViewEventHandler(this));
        setWebViewClient(client);
        setWebChromeClient(chromeClient);
        initWebViewSettings();
        getView().setClickable(true);
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setOnLongClickListener(this);
    }
    /**
     * 每个页面地址都从这里加载：设置 edu.server（api/HttpBase 用的同一个）时，H5 页面的主机 https://m.….example 换成它
     */
    @Override
    public void loadUrl(String url) {
        // The page host is mapped through HttpBase before loading, so callers can pass URLs with
        // the default host unchanged.
        super.loadUrl(HttpBase.pageHost(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        super.loadUrl(HttpBase.pageHost(url), extraHeaders);
    }

    private void setTitle(String title) {
        if (toolbarTitle!=null){
            toolbarTitle.setText(title);
        }
    }
    public void setTitleName(String titleName){
        this.titleName=titleName;
    }

    /**
     * Lazily creates one CustomSimpleDialog per view and reuses it for every JS alert.
     */
    private CustomSimpleDialog getInitCustomSimpleDialog() {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context); ;
        }
        return customSimpleDialog;
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 如果不需要其他对点击链接事件的处理返回true，否则返回false
            if (onClickUrlListener!=null&&!StringUtil.isBlank(url)){
                if (url.contains(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    context.startActivity(intent);
                }else{
                    onClickUrlListener.onUrlLoading(webView,url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webview,
                                              HttpAuthHandler httpAuthHandler, String host, String realm) {
            //忽略HTTP认证请求
        }


        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The finished callback runs before the progress dialog is dismissed and before the
            // toolbar title is updated.
            if (loadWebViewFinished!=null){
                loadWebViewFinished.onWebViewFinished(url);
            }
            // dismissProgressDialog also drops the handler, so only the first page start of this
            // view shows the progress dialog.
            dismissProgressDialog();
            String title=view.getTitle();
            // The page title is blanked when it is blank, looks like a URL, or contains the portal
            // host string. A non-blank titleName then replaces it entirely; for example, with
            // titleName "Courses" the toolbar shows "Courses" whatever the page title is.
            if (StringUtil.isBlank(title)){
                title="";
            }else if (StringUtil.isUrl(title)||title.contains("edu-portal.example")){
                title="";
            }
            LogUtils.println("标题===="+title+"**");
            setTitle(StringUtil.isBlank(titleName)?title:titleName);
            super.onPageFinished(view, url);
        }
        /**
         * 页面开始加载时
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The listener hears every page start, including loads that the listener itself
            // triggered from onUrlLoading.
            if (onClickUrlListener!=null){
                onClickUrlListener.onStartLoadUrl(url);
            }
            showProgressDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.println("加载失败errorCode:-----------"+errorCode);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

    };
    /**
     *
     * 处理Alert和Confirm弹窗
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert is confirmed right after the dialog is shown, so page script continues
            // without waiting for the user to close it.
            getInitCustomSimpleDialog().getSimpleSingleBtn(null, R.string.btn_close_text, message, null);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Every dialog exit settles the JsResult: the positive button confirms, and the
            // negative button and the dismiss listener cancel.
            AlertDialog alertDialog=new AlertDialog(context).builder();
            alertDialog.setTitle(null).setMsg(message).setPositiveButton(UIUtils.getString(R.string.btn_confirm_text), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                }
            }).setNegativeButton(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                }
            }).dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // Only messages starting with the bridge signal are treated as native calls. The whole
            // message is passed as the method name and defaultValue as the block name; for
            // example, "local_js_bridge::share" with "home" looks up
            // "blockhome-methodlocal_js_bridge::share". The result is confirmed only when a bundle
            // matched, and false is returned otherwise.
            if (isMsgPrompt(message)) {
                boolean handled = X5WebView.this.onJsPrompt(message, defaultValue);
                if (handled) {
                    result.confirm();
                }
                return handled;
            } else {
                //其他自定义实现
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }


        // Progress updates are ignored; the dialog depends only on the page start and finish
        // callbacks.
        @Override
        public void onProgressChanged(WebView webView, int i) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        // State kept between onShowCustomView and onHideCustomView: the kernel's callback, this
        // WebView, and the full-screen view that replaced it in the parent.
        IX5WebChromeClient.CustomViewCallback callback;
        View myNormalView;
        View myVideoView;

        // 扩充视频全屏的逻辑
        @Override
        public void onShowCustomView(View view,
                                     IX5WebChromeClient.CustomViewCallback customViewCallback) {

            // This view is removed from its parent and the full-screen view is added in its place.
            // The parent must be a ViewGroup, and the view is appended at the end of the parent's
            // children rather than at its former index.
            FrameLayout normalView = X5WebView.this;
            ViewGroup viewGroup = (ViewGroup) normalView.getParent();
            viewGroup.removeView(normalView);
            viewGroup.addView(view);

            myVideoView = view;
            myNormalView = normalView;
            callback = customViewCallback;

        }

        @Override
        public void onHideCustomView() {
            // The kernel is told first that full screen has ended, then the views are swapped
            // back. The callback is cleared so that a second hide does not notify again.
            if (callback != null) {
                callback.onCustomViewHidden();
                callback = null;
            }
            if (myVideoView != null) {
                ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                viewGroup.removeView(myVideoView);
                viewGroup.addView(myNormalView);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            // Lets the user pick any openable file type through a system chooser. The host must be
            // an Activity because of the cast, and it receives the result with FILE_CHOOSER;
            // valueCallback is only passed on to super.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity)getContext()).startActivityForResult(Intent.createChooser(i, "choose files"), FILE_CHOOSER);

            super.openFileChooser(valueCallback, s, s1);
        }

        // 当网页请求打开新窗口时调用（如window.open）。启用小窗口显示时，新建一个WebView
        // 并通过resultMsg参数的WebView.WebViewTransport对象交给内核。
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
            // With small windows disabled, returning false tells the kernel that no window was
            // created. When enabled, a new 400x600 WebView is centered inside this view and passed
            // back through the message's WebViewTransport. The message must be sent with
            // sendToTarget for the kernel to attach it.
            if (isSmallWebViewDisplayed) {//如果启用了小窗口显示
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) msg.obj;
                WebView webView = new WebView(getContext()) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        super.onDraw(canvas);
                        Paint paint = new Paint();
                        paint.setColor(Color.GREEN);
                        paint.setTextSize(15);
                        canvas.drawText("新建窗口", 10, 10, paint);
                    }
                };
                // The popup loads every link in itself instead of going through the click
                // listener.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(400, 600);
                lp.gravity = Gravity.CENTER;
                addView(webView, lp);
                webViewTransport.setWebView(webView);
                msg.sendToTarget();
                return true;
            }
            return false;
        }
    };


    /**
     * 初始化WebView的属性
     */
    private void initWebViewSettings() {
        // Besides script, DOM storage, app cache, zoom and multiple windows, which onCreateWindow
        // depends on, the user agent is replaced outright, so servers see only this string.
        this.setInitialScale(100);       //100代表不缩放
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        webSetting.setUserAgentString("AndroidWoxiaoyun");//修改原有的HTML的加载请求的userAgent
    }

    /**
     * 启用或禁用由window.open()打开的小窗口显示，默认情况下是禁用的
     *
     * @param boo
     */
    public static void setSmallWebViewEnabled(boolean boo) {
        isSmallWebViewDisplayed = boo;
    }

    /**
     * JS 与原生通信
     */

    /**
     * 添加桥接进来
     *
     * @param jsBridgeBundle
     */

    public void addJavascriptBridge(SecurityJsBridgeBundle jsBridgeBundle) {
        // The map is created on first registration with room for five entries. A null bundle is
        // ignored, and a bundle with the same block and method name replaces the one registered
        // earlier.
        if (mJsBridges == null) {
            mJsBridges = new HashMap<String, Object>(5);
        }

        if (jsBridgeBundle != null) {
            String key = "block" + jsBridgeBundle.getJsBlockName()
                    + "-method" + jsBridgeBundle.getMethodName();
            mJsBridges.put(key, jsBridgeBundle);
        }
    }

    /**
     * @param methodName 方法名
     * @param blockName  块名
     * @return 是否匹配成功
     */
    private boolean onJsPrompt(String methodName, String blockName) {
        // The key must be built exactly as in addJavascriptBridge; otherwise no registered bundle
        // ever matches.
        String fullName = "block" + blockName + "-method" + methodName;
        boolean isSuccess = false;

        if (mJsBridges != null && mJsBridges.containsKey(fullName)) {
            ((SecurityJsBridgeBundle) (mJsBridges.get(fullName))).onCallMethod();
            isSuccess = true;
        }

        return isSuccess;

    }

    /**
     * @param msg
     * @return JS Call
     * @Property local_js_bridge 为JS 调用的方法名字
     */
    private final static String JS_BRIGIDE_SIGNAL = "local_js_bridge" + "::";

    /**
     * Returns false for null, so a prompt without a message goes to the default handling.
     */
    private boolean isMsgPrompt(String msg) {
        boolean isPrompt = false;
        if (msg != null) {
            if (msg.startsWith(JS_BRIGIDE_SIGNAL)) {
                isPrompt = true;
            }
        }
        return isPrompt;
    }


    private OnScrollChangedCallback onScrollChangedCallback;

    /**
     * Passes straight to the superclass's dispatch, without the touch listener or other overrides
     * of this class.
     */
    public boolean tbs_dispatchTouchEvent(MotionEvent e, View webView) {
        final boolean ret = super.super_dispatchTouchEvent(e);
        return ret;
    }

    public boolean tbs_onInterceptTouchEvent(MotionEvent e, View webView) {
        final boolean ret = super.super_onInterceptTouchEvent(e);
        return ret;

    }

    /**
     * webview滑动执行的方法(子类重写）
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     * @param webView
     */
    protected void tbs_onScrollChanged(int l, int t, int oldl, int oldt, View webView) {
        // The superclass handles the scroll first; then the callback gets only the new offsets,
        // not the old ones.
        super_onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t);
        }
    }

    /**
     * 当webview到顶部的时候启动swipe下拉刷新
     * @param scrollX
     * @param scrollY
     * @param clampedX
     * @param clampedY
     * @param webView
     */
    protected void tbs_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View webView) {
        // Pull-to-refresh is enabled only while the page is at its very top and refresh has been
        // allowed. For example, scrollY 0 with refresh allowed enables it; scrollY 120, or refresh
        // turned off, disables it. This keeps the swipe gesture from taking over page scrolling.
        if (swipeRefreshLayout != null) {
            if (scrollY == 0 && isEnabledPullDown) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    protected void tbs_computeScroll(View webView) {
        super_computeScroll();
    }

    protected boolean tbs_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View webView) {
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    protected boolean tbs_onTouchEvent(MotionEvent e, View webView) {
        // On finger lift the view is laid out again with its top at 0, so any bounce offset from
        // over-scrolling is undone before the event goes on.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // 当手指离开屏幕后, 重置回弹位置
            layout(getLeft(), 0, getRight(), getBottom());
        }
        return super_onTouchEvent(e);
    }

    public interface OnClickUrlListener {
        void onUrlLoading(WebView webview, String url);

        void onStartLoadUrl(String url);
    }

    public interface LoadWebViewFinished{
        void onWebViewFinished(String url);
    }
    /**
     * Created on the thread that constructs the view, normally the main thread, so the dialog
     * update in message 0 runs where UI changes are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://当下载完成之后，显示dialog
                    // isQR is checked again here because a later long press may have reset it
                    // before this message was handled.
                    if (isQR) {
                        imageDiscernDialog.showDiscernQrcodeView(true);
                    }
                    break;
            }
        }
    };

    /**
     * 解析二维码
     * @param sUrl
     * @return
     */
    private boolean decodeImage(String sUrl) {
        // Runs on the AsyncTask thread. The image loads synchronously, then the QR decoder reads
        // it; a null result means no code was found, so isQR becomes false.
        result = DecodeImage.handleQRCodeFormBitmap(getImageBitmap(sUrl));
        if (result == null) {
            isQR = false;
        } else {
            isQR = true;
        }
        return isQR;
    }

    /**
     * Stores the bitmap in imageBitmap as well as returning it, so that onSaveImage can save the
     * same image later.
     */
    private Bitmap getImageBitmap(String sUrl) {
        imageBitmap = ImageLoader.getInstance().loadImageSync(sUrl);
        return imageBitmap;
    }

    private void getImageDiscernDialog() {
        if (imageDiscernDialog == null) {
            // The callbacks read the shared fields when a button is pressed, not when the dialog
            // is built, so they always use the most recent long press. A saved image is named with
            // a 14-digit timestamp.
            imageDiscernDialog = new ImageDiscernDialog(context, new ImageDiscernDialog.ImageDiscernCallback() {
                @Override
                public void onSendImage() {

                }

                @Override
                public void onSaveImage() {
                    SaveImageUitle.saveImage(context, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), imageBitmap);
                }

                @Override
                public void onDiscernQrcode() {
                    LogUtils.println("识别的二维码内容====="+result.toString());
                    // Sends the decoded text to QrcodeResultJump, which is created on first use
                    // and reused afterwards.
                    getQrcodeResultJump().jump(context,result.toString());
                }
            });
        }
        imageDiscernDialog.getShowDialog();
    }
    private QrcodeResultJump getQrcodeResultJump(){
        if (qrcodeResultJump==null){
            qrcodeResultJump=new QrcodeResultJump();
        }
        return qrcodeResultJump;
    }

    private void showProgressDialog(){
        if (webProgressDialogHandler!=null){
            // Show and dismiss are sent as messages through WebProgressDialogHandler, not by
            // calling the dialog directly.
            webProgressDialogHandler.obtainMessage(WebProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog(){
        if (webProgressDialogHandler!=null){
            webProgressDialogHandler.obtainMessage(WebProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // After this the field is null, so later showProgressDialog and dismissProgressDialog
            // calls do nothing.
            webProgressDialogHandler=null;
        }
    }
}
