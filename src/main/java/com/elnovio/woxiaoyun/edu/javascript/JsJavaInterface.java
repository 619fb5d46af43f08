/*
 * Connects a page shown in a WebBaseActivity's web view to native screens. Each
 * @JavascriptInterface method is called by page script and parses any JSON argument with Gson. It
 * then either acts at once, such as opening a screen or finishing the activity, or posts a Message
 * to mHandler. Bridge calls arrive off the UI thread, so view work goes through runOnUiThread or
 * through the handler, whose handleMessage switch keys each action by a what code from 1 to 30.
 * Fields such as adId, contentID and the lazily built popups are shared between bridge methods and
 * handler cases, so a later step sees whatever value the latest earlier call stored.
 */
package com.elnovio.woxiaoyun.edu.javascript;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.baby.invokingmap.InvokingLocalMapUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.dot.UnreadMsgUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ADD_ADVERT_TYPE;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleDetailTopJsEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleSpreadBean;
import com.elnovio.woxiaoyun.edu.bean.ClipUploadConfig;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.DzCollageTemplate;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.bean.MapParamBean;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.MyPosterBean;
import com.elnovio.woxiaoyun.edu.bean.PosterClassEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.PosterUpdateBean;
import com.elnovio.woxiaoyun.edu.bean.SaveMailListEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolSelectBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolTemplateBuyEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolTypeEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.bean.TemplateIdBean;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.bean.WXVipBean;
import com.elnovio.woxiaoyun.edu.logic.CreatePoster;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.logic.ReprintedRelease;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.pay.PayParamEntity;
import com.elnovio.woxiaoyun.edu.pay.PaySuccessBean;
import com.elnovio.woxiaoyun.edu.pay.PaySuccessUtil;
import com.elnovio.woxiaoyun.edu.request.AdListRequest;
import com.elnovio.woxiaoyun.edu.request.CourseDetailRequest;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ReleaseSaveActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.CourseListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.ContentFromActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.CourseSortActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialBannerAddActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialCreateActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialTagActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.SelectCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.SelectStyleActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.MyEnrollListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SelectAdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.ThrowPopularizeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ArticleDetailWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReleaseSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReprintExplainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReprintedSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;
import com.elnovio.woxiaoyun.edu.ui.pop.AddAdvertPop;
import com.elnovio.woxiaoyun.edu.ui.pop.PopPay;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.ui.pop.ReprintSetPop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.wenum.OrderType;
import com.elnovio.woxiaoyun.edu.wxapi.WXMiniUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

/**
 * Keeps one activity for its whole life, and every bridge method and handler case works on it
 * directly through its toolbar setters, its web view and its public fields, such as
 * posterSettingBean, mProgrammeEntity, flReprintSet and ivP.
 */
public class JsJavaInterface {
    /**
     * The host screen. Cases 7 and 22 cast it to WebCustomActivity or OfficialWebActivity, so
     * those messages need the bridge to be attached to that subclass.
     */
    private WebBaseActivity activity;
    /**
     * Field initializers run as part of this constructor, so mHandler and umShareListener are
     * created here. The no-argument Handler binds to the looper of the constructing thread, which
     * has to be the UI thread because handleMessage changes views.
     */
    public JsJavaInterface(WebBaseActivity activity) {
        this.activity = activity;
    }
    /**
     * Turns off pull-to-refresh on the page's web view through runOnUiThread. Case 16 also calls
     * it from the UI thread, where runOnUiThread runs the runnable at once instead of queuing it.
     */
    @JavascriptInterface
    public final void forbadeDropDown() {//课程详情禁止下拉
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWeb().setPullDownRefresh(false);
            }
        });
    }
    /**
     * Unlike closePage, this calls webBack straight from the bridge thread rather than through
     * runOnUiThread.
     */
    @JavascriptInterface
   public final void toHistory() {//返回上一页
    LogUtils.println("调用了返回上一页");
    activity.webBack();
    }
    /**
     * superiorBack is run on the UI thread. closeCustom, by contrast, finishes the activity
     * outright.
     */
    @JavascriptInterface
    public final void closePage() {//关闭当前H5页面
        LogUtils.println("响应关闭当前H5页面");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.superiorBack();
            }
        });
    }
    /**
     * Reloads whatever URL the web view currently holds, on the UI thread.
     */
    @JavascriptInterface
    public final void reload() {//刷新当前H5页面
        LogUtils.println("响应刷新当前H5页面");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWeb().reload();
            }
        });
    }
    /**
     * Opens the login screen every time it is called. Nothing is returned to the page, so script
     * can't read a login state from it.
     */
    @JavascriptInterface
    public final void isLogin() {//需要登录
        LogUtils.println("js跳转到登录页面");
        JumpReality.jumpLogin(activity);
    }
    /**
     * Sends what 1 with a boxed Long 0, while editAdvert sends the ad's own id. The payload has to
     * be a Long, because case 1 unboxes it with a (long) cast and an Integer would throw
     * ClassCastException.
     */
    @JavascriptInterface
    public final void addAdvert() {//点击添加广告
        LogUtils.println("响应添加广告js");
        Message message = new Message();
        message.what = 1;
        message.obj = 0L;
        mHandler.sendMessage(message);
    }
    /**
     * Ad being added or edited, set by case 1. The popup's ENROLL_AD branch and the ad-list
     * callback read it only when they run, so they see the value from the most recent addAdvert or
     * editAdvert.
     */
    private long adId;
    /**
     * Type passed by editAdvert. addAdvert leaves it at its previous value.
     */
    private int adJsType;
    /**
     * Records the type, then sends the id down the same what 1 path as addAdvert, so adding and
     * editing share one popup.
     */
    @JavascriptInterface
    public final void editAdvert(long id, int type) {//点击编辑广告
        LogUtils.println("响应编辑广告js---id===" + id + "$$$type====" + type);
        adJsType = type;
        Message message = new Message();
        message.what = 1;
        message.obj = id;
        mHandler.sendMessage(message);
    }
    /**
     * Only type 1 does anything: case 2 then puts a next button in the toolbar. Every other type
     * is logged and ignored.
     */
    @JavascriptInterface
    public final void pageType(int type) {//预览页
        LogUtils.println("响应预览js=type=====" + type);
        if(type == 1) {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    }
    /**
     * Parses the page's share data and notes whether the toolbar share text should be white. Case
     * 13 then sorts the current page URL into a share kind and wires the toolbar share button.
     */
    @JavascriptInterface
    public final void shareParam(String json, boolean isWhite) {//分享参数
        LogUtils.println("分享按钮的颜色====" + isWhite + "》》》响应文章详情右上角分享===" + json);
        ShareEntity shareEntity = new Gson().fromJson(json, ShareEntity.class);
        shareEntity.setWhite(isWhite);
        Message message = new Message();
        message.what = 13;
        message.obj = shareEntity;
        mHandler.sendMessage(message);
    }
    /**
     * Article id shared by reprintRelease, case 17, newReprintSetPop and the reprint click
     * listeners. Listeners read the field when tapped, so an id stored after a listener was
     * installed replaces the one current at install time.
     */
    public long contentID;
    /**
     * A user who isn't logged in is sent to login and nothing else happens. Otherwise the reprint
     * settings screen opens with the id under article_id_key. This path does not touch contentID.
     */
    @JavascriptInterface
    public final void reprint(long contentId) {//立即转载
        if (!GobalVariable.isLogin()) {
            JumpReality.jumpLogin(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("article_id_key", contentId);
        JumpManager.getInstance().jumpFromTo(activity ,ReprintedSettingActivity.class,bundle);
    }
    /**
     * Hands the current signature to the shared alter screen along with the fixed arguments 2 and
     * 7.
     */
    @JavascriptInterface
    public final void updateSignature(String sign) {//进入修改个签名页面
        LogUtils.println("进入修改签名js");
        JumpReality.jumpAlterUi(activity,2,7,sign);
    }
    /**
     * Opens the card info screen as a plain jump. updateCard opens the same screen for a result.
     */
    @JavascriptInterface
    public final void editCard() {
        JumpManager.getInstance().jumpFromTo(activity ,BusinessCardInfoActivity.class);
    }
    /**
     * Started straight from the bridge thread. The activity gets the outcome under request code
     * 1301.
     */
    @JavascriptInterface
    public final void updateCard() {//进入修改名片完善资料页面
        LogUtils.println("进入修改名片完善资料js");
        Intent intent = new Intent();
        intent.setClass(activity ,BusinessCardInfoActivity.class);
        activity.startActivityForResult(intent,1301);
    }
    /**
     * Reads the cached GobalVariable.memberInfo, which must be non-null here. Status 1 or 3 opens
     * the results page; any other value, such as 0 or 2, opens the real-name flow with true.
     */
    @JavascriptInterface
    public final void updateAuthentication() {//修改认证状态
        if(GobalVariable.memberInfo.getIsAuthentication() == 1 || GobalVariable.memberInfo.getIsAuthentication() == 3) {//已经认证
            JumpReality.jumpAuthResults(activity , 1);
        }else {
            JumpReality.jumpRealAuth(activity,true);
        }
    }
    /**
     * Opens the user info screen with true, directly from the bridge thread.
     */
    @JavascriptInterface
    public final void updateUserInfo() {//完善信息入口
        JumpReality.jumpUserInfo(activity , true);
    }
    @JavascriptInterface
    public final void floadTop(String strJson, boolean isShow) {//文章详情头部js
        LogUtils.println("响应文章详情头部js====="+strJson);
        ArticleDetailTopJsEntity artDetailTopJs;
        if (isShow) {
            artDetailTopJs = new Gson().fromJson(strJson, ArticleDetailTopJsEntity.class);
        } else {
            artDetailTopJs = new ArticleDetailTopJsEntity();
        }
        artDetailTopJs.setShow(isShow);

        Message message = new Message();
        message.what = 3;
        message.obj = artDetailTopJs;
        mHandler.sendMessage(message);
    }
    /**
     * contentID is written here on the bridge thread, while reprintId travels in the message. Case
     * 4's listener reads contentID only when tapped.
     */
    @JavascriptInterface
    public final void reprintRelease(long reprintId, long contentId) {//转载发布
        LogUtils.println("转载发布》》转载id====" + reprintId + "&&&&文章id======" + contentId);
        contentID = contentId;
        Message message = new Message();
        message.what = 4;
        message.obj = reprintId;
        mHandler.sendMessage(message);
    }
    /**
     * Passes the activity's posterSettingBean, which showPoster fills in. Before any showPoster
     * call it holds whatever value the activity started with.
     */
    @JavascriptInterface
    public final void posterEdit() {//编辑海报
        JumpReality.jumpPosterSetting(activity,activity.posterSettingBean);
    }
    /**
     * Parses the same JSON twice. The activity and the message therefore get separate bean
     * instances, and a change to one does not reach the other.
     */
    @JavascriptInterface
    public final void showPoster(String strJson) {//生成海报按钮js
        LogUtils.println("生成海报按钮js===="+strJson);
        activity.posterSettingBean = new Gson().fromJson(strJson, PosterSettingBean.class);
        Message message = new Message();
        message.what = 5;
        message.obj = new Gson().fromJson(strJson, PosterSettingBean.class);
        mHandler.sendMessage(message);
    }
    /**
     * Case 21 uses only the parsed id: it builds a fresh PosterSettingBean with that id as lid.
     */
    @JavascriptInterface
    public final void generatePoster(String strJson) {//生成海报
        Message message = new Message();
        message.what = 21;
        message.obj = new Gson().fromJson(strJson, IdBean.class);
        mHandler.sendMessage(message);
    }
    /**
     * Case 6 shows an awaiting-review toast instead of the share sheet when the entity's verify
     * flag is set.
     */
    @JavascriptInterface
    public final void shareEvent(String strJson) {//点击分享H5
        ShareEntity shareEntity = new Gson().fromJson(strJson, ShareEntity.class);
        Message message = new Message();
        message.what = 6;
        message.obj = shareEntity;
        mHandler.sendMessage(message);
    }
    /**
     * Runs entirely on the bridge thread. A null parse does nothing. Otherwise the raw JSON is
     * stored on the entity and the pay page opens, with the '$' in the URL template replaced by
     * the order id (order A1 gives a URL ending in /pay/app/A1) and member parameters joined on.
     */
    @JavascriptInterface
    public final void toPay(String json) {
        LogUtils.println("Pay Js数据====="+json);
        PayParamEntity payParamEntity = new Gson().fromJson(json, PayParamEntity.class);
        if (payParamEntity != null) {
            payParamEntity.setAll(json);
            String url = "https://m.edu-app.example/pay/app/$".replace("$", payParamEntity.getOrderId());
            JumpReality.jumpWeb(activity, HttpUrlJoint.getUrl(url,JumpReality.jumpMemberParams()));
        }
    }
    /**
     * Case 7 casts the host to WebCustomActivity, applies these crop options and opens the picture
     * source popup, so this call needs that host type.
     */
    @JavascriptInterface
    public final void uploadImages(String json) {//图片上传
        LogUtils.println("H5调起图片上传====="+json);
        ClipUploadConfig clipUploadConfig = new Gson().fromJson(json, ClipUploadConfig.class);
        Message message = new Message();
        message.what = 7;
        message.obj = clipUploadConfig;
        mHandler.sendMessage(message);
    }
    /**
     * Case 8 shows the my-poster entry in the activity only when both link and url are present.
     */
    @JavascriptInterface
    public final void posterIndex(String json) {//我的海报
        LogUtils.println("我的海报js====="+json);
        MyPosterBean myPoster = new Gson().fromJson(json, MyPosterBean.class);
        Message message = new Message();
        message.what = 8;
        message.obj = myPoster;
        mHandler.sendMessage(message);
    }
    /**
     * Case 9 opens the shared SharePerform with this URL and mode 4.
     */
    @JavascriptInterface
    public final void posterShare(String url) {//分享海报
        LogUtils.println("分享海报海报js==="+url);
        Message message = new Message();
        message.what = 9;
        message.obj = url;
        mHandler.sendMessage(message);
    }
    /**
     * Case 10 downloads the image under a progress dialog, saves it and stores its file URI on
     * ShareEntry.
     */
    @JavascriptInterface
    public final void posterSave(String url) {//保存海报
        LogUtils.println("保存海报js==="+url);
        Message message = new Message();
        message.what = 10;
        message.obj = url;
        mHandler.sendMessage(message);
    }
    /**
     * With a ThrowPopularizeActivity on the stack, the bean goes back to the caller as RESULT_OK
     * under spread_jump_key and the screen backs out. Otherwise the throw screen opens fresh in
     * mode 1. The intent is built here and captured by the UI-thread runnable.
     */
    @JavascriptInterface
    public final void articleSpreadEvent(String json) {//跳转入推广文章
        LogUtils.println("推广文章js==="+json);
        ArticleSpreadBean articleSpreadBean = new Gson().fromJson(json, ArticleSpreadBean.class);
        if (activity.activityStackManager.isHasActivity(ThrowPopularizeActivity.class)) {
            final Intent intent = new Intent();
            intent.putExtra("spread_jump_key", articleSpreadBean);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.onBackPressed();
                }
            });
        } else {
            JumpReality.jumpThrow(activity, articleSpreadBean,1);
        }
    }
    /**
     * The no-argument overload always opens the throw screen with a null bean and mode 2, the same
     * call case 12's add button makes.
     */
    @JavascriptInterface
    public final void articleSpreadEvent() {//跳转入推广文章
        LogUtils.println("NULL值进入跳转到推广页面JS========");
        JumpReality.jumpThrow(activity, null,2);
    }
    /**
     * Case 11 does not navigate straight away. It installs a toolbar text button that opens the
     * throw screen in mode 1 with this bean when tapped.
     */
    @JavascriptInterface
    public final void againArticleSpread(String json) {//再次推广文章
        LogUtils.println("再次推广文章js==="+json);
        ArticleSpreadBean articleSpreadBean = new Gson().fromJson(json, ArticleSpreadBean.class);
        Message message = new Message();
        message.what = 11;
        message.obj = articleSpreadBean;
        mHandler.sendMessage(message);
    }
    /**
     * Case 12 puts an add icon in the toolbar that opens the throw screen with no bean in mode 2.
     */
    @JavascriptInterface
    public final void againArticleSpreadAdd() {//title上添加推广文章入口
        LogUtils.println("title上添加推广文章入口js===");
        Message message = new Message();
        message.what = 12;
        mHandler.sendMessage(message);
    }
    /**
     * Case 14 puts an add icon in the toolbar that opens the release-course editor for a new
     * course.
     */
    @JavascriptInterface
    public final void addCreateCourse() {//title上添加创建课程入口
        LogUtils.println("title上添加创建课程入口js===");
        Message message = new Message();
        message.what = 14;
        mHandler.sendMessage(message);
    }
    /**
     * Backs out of the screen on the UI thread, whatever the argument's value.
     */
    @JavascriptInterface
    public final void woxiaoPanel(int woxiaoType) {//关闭小云控制台
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
    }
    /**
     * Opens image selection for a new article with mode 1, from the bridge thread.
     */
    @JavascriptInterface
    public final void writeArticle() {//写文章
        JumpReality.jumpEditSelectedImage(activity,1);
    }
    /**
     * The release-course editor opens in edit mode only after the course detail request for the
     * tag's id calls back. The parsed tag must be non-null for the id to be read.
     */
    @JavascriptInterface
    public final void editMicro(String json) {//编辑课程
        LogUtils.println("进入编辑课程js=====json="+json);
        TagBean tag = GsonUtil.parseJsonWithGson(json,TagBean.class);
        new CourseDetailRequest(activity, new CourseDetailRequest.CourseDetailCallback() {
            @Override
            public void onCourseDetailResults(CourseDetailEntity courseDetail) {
                JumpReality.jumpReleaseCourse(activity,courseDetail ,true);
            }
        }).request(tag.getId());
    }
    /**
     * Opens the same editor as editMicro with a null detail, the same call case 14's toolbar
     * button makes.
     */
    @JavascriptInterface
    public final void ReleaseCourse() {//创建课程
        JumpReality.jumpReleaseCourse(activity,null ,true);
    }
    /**
     * Case 15 skips navigation when parsing gives null.
     */
    @JavascriptInterface
    public final void openMap(String json) {//打开地图导航
        LogUtils.println("进入地图导航js=====json="+json);
        MapParamBean mapParamBean = GsonUtil.parseJsonWithGson(json, MapParamBean.class);
        Message message = new Message();
        message.what = 15;
        message.obj = mapParamBean;
        mHandler.sendMessage(message);
    }
    /**
     * Goes through case 16, which calls forbadeDropDown on the UI thread.
     */
    @JavascriptInterface
    public final void CourseNoRefreshToWhite() {//进入课程详情，禁止下拉
        LogUtils.println("进入课程详情，禁止下拉");
        Message message = new Message();
        message.what = 16;
        mHandler.sendMessage(message);
    }
    /**
     * The boxed Long id becomes case 17's contentID, which sets up the reprint settings panel and
     * the release button.
     */
    @JavascriptInterface
    public final void previewReprint(long contentId) {//响应启用转载设置js
        LogUtils.println("响应启用转载设置js===" + contentId);
        Message message = new Message();
        message.what = 17;
        message.obj = contentId;
        mHandler.sendMessage(message);
    }
    /**
     * Opens the QR code sharing activation screen straight from the bridge thread.
     */
    @JavascriptInterface
    public final void ContinueShare() {//开通二维码分享
        JumpReality.jumpQrcodeKaitong(activity);
    }
    /**
     * Stores the chosen id under ad_selected_id_key, then sets RESULT_OK and backs out in that
     * order on the UI thread. The result has to be set before the activity finishes for the caller
     * to receive it.
     */
    @JavascriptInterface
    public final void chooseEnroll(long id) {//选择报名地址
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("ad_selected_id_key", id);
        intent.putExtras(bundle);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.onBackPressed();
            }
        });
    }
    /**
     * Opens the sign-up form editor for this id. Case 18 passes 0 for its add button.
     */
    @JavascriptInterface
    public final void editEnroll(long id) {//编辑报名
        LogUtils.println("进入编辑报名====" + id);
        JumpReality.jumpEditSignForm(activity, id);
    }
    /**
     * Opens the course list with jump_Key 0.
     */
    @JavascriptInterface
    public final void JumpIndexCourse() {//响应跳转到小云学院课程列表js
        Bundle bundle = new Bundle();
        bundle.putInt("jump_Key", 0);
        JumpManager.getInstance().jumpFromTo(activity,CourseListActivity.class,bundle);
    }

    /**
     * Case 18 installs an add icon that opens the sign-up form editor with id 0.
     */
    @JavascriptInterface
    public final void initEnroll() {//报名类型初始化
        Message message = new Message();
        message.what = 18;
        mHandler.sendMessage(message);
    }
    /**
     * The type travels in arg1 and the image source in obj. Case 20 maps type 0 to 3 onto a share
     * platform and shares src as an image.
     */
    @JavascriptInterface
    public final void initPoster(String src,int type) {//自定义海报初始化
        Message message = new Message();
        message.what = 20;
        message.obj = src;
        message.arg1 = type;
        mHandler.sendMessage(message);
    }
    /**
     * Case 19 installs an add icon that opens the poster web page.
     */
    @JavascriptInterface
    public final void shareImage() {//创建海报初始化

        Message message = new Message();
        message.what = 19;
        mHandler.sendMessage(message);
    }
    /**
     * Sends the raw JSON string on. Case 22 parses it into SchoolTypeEntity and switches on its
     * type, and needs OfficialWebActivity as the host.
     */
    @JavascriptInterface
    public final void schoolEdit(String type) {//微学院编辑弹框

        Message message = new Message();
        message.what = 22;
        message.obj = type;
        mHandler.sendMessage(message);
    }

    /**
     * Takes the same what 23 path as customize. Whether the template is a customized one depends
     * only on the JSON's customize field being Y.
     */
    @JavascriptInterface
    public final void useActivity(String json) {//使用个性模板

        TemplateIdBean bean = GsonUtil.parserTFromJson(json,TemplateIdBean.class);
        Message message = new Message();
        message.what = 23;
        message.obj = bean;
        mHandler.sendMessage(message);
    }
    /**
     * Identical to useActivity. Both parse a TemplateIdBean and hand it to case 23.
     */
    @JavascriptInterface
    public final void customize(String json) {//使用个性模板

        TemplateIdBean bean = GsonUtil.parserTFromJson(json,TemplateIdBean.class);
        Message message = new Message();
        message.what = 23;
        message.obj = bean;
        mHandler.sendMessage(message);
    }
    /**
     * Finishes the activity on the UI thread, without the back handling that closePage goes
     * through.
     */
    @JavascriptInterface
    public final void closeCustom() {//关闭当前页面

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
    /**
     * Case 24 passes the URL to WXMiniUtils.openMini.
     */
    @JavascriptInterface
    public final void openProgram(String url) {//开通个性小程序


        Message message = new Message();
        message.what = 24;
        message.obj = url;
        mHandler.sendMessage(message);
    }
    /**
     * Case 25 turns the parsed entity into a contacts insert intent through toContacts.
     */
    @JavascriptInterface
    public final void saveMailList(String json) {//保存手机联系人
        SaveMailListEntity bean = GsonUtil.parserTFromJson(json,SaveMailListEntity.class);
        Message message = new Message();
        message.what = 25;
        message.obj = bean;
        mHandler.sendMessage(message);
    }
    /**
     * Case 26 shows a PopVipOpen for vip_open_month, centred on the content root.
     */
    @JavascriptInterface
    public final void upgradeVip() {//升级vip

        Message message = new Message();
        message.what = 26;
        mHandler.sendMessage(message);
    }

    /**
     * flag and code are packed into arg1 and arg2. Case 27 treats flag 0 as failure and 1 as
     * success keyed by the OrderType code, and does nothing for any other flag.
     */
    @JavascriptInterface
    public final void vipSuccess(String json) {//vip开通成功

        LogUtils.println("进入vipSuccess====" + " flag:"+json);
        PaySuccessBean paySuccessBean = new Gson().fromJson(json, PaySuccessBean.class);
        Message message = new Message();
        message.what = 27;
        message.arg1 = paySuccessBean.getFlag();
        message.arg2 = paySuccessBean.getCode();
        mHandler.sendMessage(message);
    }

    /**
     * Case 28 opens the dialer with a fixed number filled in.
     */
    @JavascriptInterface
    public final void question() {//问号

        LogUtils.println("进入question====" + " ");
        Message message = new Message();
        message.what = 28;
        mHandler.sendMessage(message);
    }

    /**
     * Case 29 finishes the activity.
     */
    @JavascriptInterface
    public final void closeIndexPopup() {//关闭指引

        LogUtils.println("进入closeIndexPopup====" + " ");
        Message message = new Message();
        message.what = 29;
        mHandler.sendMessage(message);
    }

    /**
     * The raw JSON goes to case 30, which fetches the poster by its id before opening the editor.
     */
    @JavascriptInterface
    public final void posterUpdate(String json) {//编辑海报
        LogUtils.println("posterUpdate====" + json);
        Message message = new Message();
        message.what = 30;
        message.obj = json;
        mHandler.sendMessage(message);
    }

    /**
     * Opens the creation screen, then finishes this one. Both run in one UI-thread runnable, so
     * the new screen is launched before the current one goes away.
     */
    @JavascriptInterface
    public final void openSchool(String json) {//开通微学院
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpManager.getInstance().jumpFromTo(activity,OfficialCreateActivity.class);
                activity.finish();
            }
        });
    }

    /**
     * Opens vote release with a fresh, empty VoteCreateBean on the UI thread.
     */
    @JavascriptInterface
    public final void startVote() {//投票弹框
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpReality.jumpVoteRelease(activity,new VoteCreateBean());
            }
        });
    }

    /**
     * Builds the intent from the activity's current mProgrammeEntity and mProgrammeType, both set
     * by case 23 before it calls here. Every call shown passes false for isPay.
     */
    private void jumpReleaseSave(boolean isPay) {
        Intent intent = new Intent(activity, ReleaseSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProgrammeEntity", activity.mProgrammeEntity);
        bundle.putInt("ProgrammeType", activity.mProgrammeType);
        bundle.putBoolean("isPay", isPay);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Builds a new PayDialog on each call rather than reusing one.
     */
    private PayDialog payDialog() {
        return new PayDialog(activity);
    }
    /**
     * Single dispatch point for bridge calls that need UI work. Each case is keyed by the what
     * code its bridge method sets, and the obj, arg1 and arg2 payloads must match the casts used
     * here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Unboxes the Long before the popup is shown, so adId is in place by the time any
                // popup choice reads it.
                case 1://添加和编辑广告
                    adId = (long) msg.obj;
                    showAddAdvertPop();
                    break;
                // Sets the toolbar text to the next label. Tapping it opens release settings.
                case 2://保存页
                    activity.steToolbarRightText(UIUtils.getString(R.string.btn_next_text));
                    activity.setToolbarRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpManager.getInstance().jumpFromTo(activity, ReleaseSettingActivity.class);
                        }
                    });
                    break;
                // Returns early when the activity has no header avatar view. With isShow true it
                // fills avatar, name and user row and fades the toolbar in; with false it hides
                // them and fades the toolbar out.
                case 3:
                    if (activity.getIvUserLogo() == null) return;
                    final ArticleDetailTopJsEntity artDetailTopJs = (ArticleDetailTopJsEntity) msg.obj;
                    if (artDetailTopJs.isShow()) {
                        ImageLoader.getInstance().displayImage(artDetailTopJs.getAvatar(), activity.getIvUserLogo(), MyApplication.getDisplayImageStyle().userDisplayImageOptions());
                        activity.getTvName().setText(artDetailTopJs.getNickName());
                        activity.getLlUser().setVisibility(View.VISIBLE);
                        activity.steToolbarRightTextVisibility2(artDetailTopJs.getCopyright() == 0?View.VISIBLE : View.GONE);
                        activity.getLlUser().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the user row opens that author's profile by uid.
                                JumpReality.jumpOtherWoxiaoNo(activity, artDetailTopJs.getUid());
                            }
                        });
                        // The second toolbar button opens a message thread keyed by "UID:" plus
                        // the uid, so uid 42 gives "UID:42".
                        activity.toolbarRightText2.setBackgroundResource(R.drawable.blue_form_bg_6dp);
                        activity.setToolbarRightTextOnClickListener2(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpReality.jumpMsgDetaile(activity,"UID:"+String.valueOf(artDetailTopJs.getUid()));
                            }
                        });
                        // Fades the toolbar to fully opaque over 500 ms.
                        activity.getmToolbar().animate().alpha(1).setDuration(500).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The divider appears only once the fade-in ends, and the view is
                                // null-checked when the animation finishes.
                                if (null != activity.getLlLineH()) { activity.getLlLineH().setVisibility(View.VISIBLE); }

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    } else {
                        // The divider, user row and second button are hidden at once. The divider
                        // is hidden again when the 500 ms fade to transparent ends.
                        activity.getLlLineH().setVisibility(View.GONE);
                        activity.getLlUser().setVisibility(View.GONE);
                        activity.steToolbarRightTextVisibility2(View.GONE);
                        activity.getmToolbar().animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (null != activity.getLlLineH()) { activity.getLlLineH().setVisibility(View.GONE); }

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                    break;
                case 4:
                    // The reprint id is captured as a final local. contentID is read from the
                    // field only on tap.
                    final long reprintedId = (long) msg.obj;
                    activity.steToolbarRightText(UIUtils.getString(R.string.share));
                    activity.setToolbarRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Releases the reprint using contentID as it stands at tap time,
                            // together with the captured reprint id.
                            new ReprintedRelease(activity).setId(contentID, reprintedId).releaseClick();
                        }
                    });
                    break;
                case 5:
                    // Sets the create-poster label. Tapping runs a new CreatePoster's click flow
                    // each time.
                    activity.steToolbarRightText(R.string.create_poster_text);
                    activity.setToolbarRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new CreatePoster(activity).createPosterClick();
                        }
                    });
                    break;
                case 6://分享点击事件
                    // An entity with verify set only shows the awaiting-review toast. Otherwise
                    // title, description, image, link and page URL open the shared share sheet.
                    ShareEntity shareEntity = (ShareEntity) msg.obj;
                    if(shareEntity.isVerify()) {
                        UIUtils.shortToast(R.string.course_wait_audit_text);
                    }else {
                        showSharePop().openShare(shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getImgUrl(), shareEntity.getLink(), shareEntity.getPageUrl());
                    }
                    break;
                case 7://图片上传
                    // The cast to WebCustomActivity means this message only works when the
                    // bridge's host is that class.
                    ClipUploadConfig clipUploadConfig = (ClipUploadConfig) msg.obj;
                    WebCustomActivity webCustomActivity = (WebCustomActivity)activity;
                    webCustomActivity.setCropOptions(clipUploadConfig);
                    webCustomActivity.pictureUploadingWayPop();
                    break;
                case 8://我的海报
                    // Stops if link or url is blank. Otherwise the link image goes into ivP, and
                    // the badge shows the total when it is above 0 (total 3 shows "3") or is
                    // hidden. flP becomes visible and opens url when tapped.
                    final MyPosterBean myPoster = (MyPosterBean) msg.obj;
                    if (StringUtil.isBlank(myPoster.getLink()) || StringUtil.isBlank(myPoster.getUrl())) break;
                    ImageLoader.getInstance().displayImage(myPoster.getLink(), activity.ivP, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
                    if (myPoster.getTotal() > 0) {
                        UnreadMsgUtils.showF(activity.msgviewP, "" + myPoster.getTotal());
                    } else {
                        activity.msgviewP.setVisibility(View.GONE);
                    }
                    activity.flP.setVisibility(View.VISIBLE);
                    activity.flP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpAppWeb(activity, myPoster.getUrl());
                        }
                    });
                    break;
                case 9:
                    // Opens the share sheet with the poster URL as text and mode 4.
                    showSharePop().openShare(msg.obj.toString(), 4);
                    break;
                case 10:
                    // The progress dialog shown here is dismissed on failure, on cancel and after
                    // the save completes, so every listed outcome closes it.
                    showLoadProgressDialog();
                    ImageLoader.getInstance().loadImage(msg.obj.toString(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The file name comes from the current time with pattern
                            // yyyyMMddHHmmss, so two saves within the same second share a name.
                            SaveImageUitle.saveImage(activity, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), bitmap, new SaveImageUitle.SaveImageListener() {
                                @Override
                                public void onSaveComplete(String path) {
                                    ShareEntry.uri = Uri.parse(String.format("file://%s", path));
                                    dismissProgressDialog();
                                }
                            });
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            dismissProgressDialog();
                        }
                    });
                    break;
                case 11:
                    // Installs a toolbar text button that opens the throw screen with the captured
                    // bean in mode 1.
                    final ArticleSpreadBean articleSpreadBean = (ArticleSpreadBean) msg.obj;
                    activity.steToolbarRightText(UIUtils.getString(R.string.throw_text));
                    activity.setToolbarRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpThrow(activity, articleSpreadBean,1);
                        }
                    });
                    break;
                case 12:
                    // Add icon that opens the throw screen with no bean in mode 2.
                    activity.steToolbarRightImage(R.drawable.ic_ad_add);
                    activity.setToolbarRightImageOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpThrow(activity,null,2);
                        }
                    });
                    break;
                case 13:
                    // The page URL is read once, here on the UI thread, and captured. Both the
                    // poster flag and the click branches test this snapshot, not the URL the web
                    // view shows when the button is tapped.
                    final ShareEntity share = (ShareEntity) msg.obj;
                    final String url = activity.getWeb().getUrl();
                    // The poster flag is true when the snapshot contains any listed page path,
                    // including vote pages whose URL also contains y=0.
                    boolean isCreatePoster = url.contains("/user/recharge/enroll.htm") || url.contains("/user/recharge/micro.htm")
                            || url.contains("/micro/index.htm") || url.contains("/article/detail.htm") || url.contains("/collage.htm?") || url.contains("/bargain/homepage.htm?number=")
                            || url.contains("/card/index.htm") || (url.contains("/vote/") && url.contains("y=0")) || url.contains("/school/template/edit");
                    share.setCreatePoster(isCreatePoster);
                    // Tests run in order and the first match wins, -1 meaning none matched. A URL
                    // containing both /card/index.htm and /article/detail.htm gets 5, because the
                    // article test comes first.
                    int code = -1;
                    if (url.contains("/user/recharge/enroll.htm")) {
                        code = 1;
                    } else if (url.contains("/user/recharge/micro.htm") || url.contains("/micro/index.htm")) {
                        code = 2;
                    } else if (url.contains("/article/detail.htm")) {
                        code = 5;
                    } else if (url.contains("/collage.htm?") || url.contains("/bargain/homepage.htm?number=")) {
                        code = 3;
                    } else if (url.contains("/card/index.htm")) {
                        code = 4;
                    } else if (url.contains("/school/template/edit")) {
                        code = 0;
                    } else if (url.contains("/vote/") && url.contains("y=0")) {
                        code = 6;
                    }
                    share.setCode(code);
                    activity.steToolbarRightText(R.string.share);
                    // The right icon is made INVISIBLE rather than GONE, so its space is kept. The
                    // text colour is white or blue from isWhite.
                    activity.getIvRight().setVisibility(View.INVISIBLE);
                    activity.setToolbarRightTextColor(share.isWhite() ? R.color.white : R.color.blue);
                    LogUtils.i("RightText----------------" + activity.toolbarRightText.getVisibility());
                    // Repeats the verify check at tap time before choosing a share path.
                    activity.setToolbarRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (share.isVerify()) {
                                UIUtils.shortToast(R.string.course_wait_audit_text);
                                return;
                            }
                            SharePerform perform = showSharePop();

                            // /school/ is tested after the enroll and micro paths but before
                            // collage. A /school/template/edit page (code 0 above) therefore opens
                            // the school popup view instead of a SharePerform sheet.
                            if (url.contains("/user/recharge/enroll.htm")) {
                                perform.setShareType(8);
                                perform.openShare(share);
                            } else if (url.contains("/user/recharge/micro.htm") || url.contains("/micro/index.htm")) {
                                perform.setShareType(9);
                                perform.openShare(share);
                            } else if (url.contains("/school/")) {
                                activity.loadSchoolPopupView(share , 0);
                            } else if (url.contains("/collage.htm?")) {
                                perform.setShareType(10);
                                perform.openShare(share);
                            } else if (url.contains("/bargain/homepage.htm?number=")) {
                                perform.setShareType(11);
                                perform.openShare(share);
                            } else if (url.contains("/vote/") && url.contains("y=0")) {
                                perform.setShareType(12);
                                perform.openShare(share);
                            } else {
                                if(share.isVerify()) {
                                    UIUtils.shortToast(R.string.course_wait_audit_text);
                                }else {
                                    // A blank description is replaced with a fixed Chinese
                                    // attribution string before the generic share sheet opens.
                                    if (StringUtil.isBlank(share.getDesc())) share.setDesc("分享自沃销APP");
                                    perform.openShare(share);
                                }
                            }
                        }
                    });
                    break;
                case 14:
                    // Add icon that opens the release-course editor for a new course.
                    activity.steToolbarRightImage(R.drawable.ic_ad_add);
                    activity.setToolbarRightImageOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpReleaseCourse(activity,null ,true);
                        }
                    });
                    break;
                case 15:
                    MapParamBean mapParamBean = (MapParamBean) msg.obj;
                    // Hands latitude, longitude, store, address and corporation names to the local
                    // map chooser. A null bean is skipped.
                    if(mapParamBean != null)InvokingLocalMapUtil.getInvokingMap(activity , mapParamBean.getmLat() , mapParamBean.getmLon() , mapParamBean.getStoreName() , mapParamBean.getAddressName() , mapParamBean.getCorporationName());
                    break;
                case 16:
                    // Runs on the UI thread already, so forbadeDropDown's runOnUiThread runs its
                    // body at once.
                    forbadeDropDown();
                    break;
                case 17://启用转载设置
                    // Clears ReprintedRelease's static urlBean on every what 17, before contentID
                    // takes the new id.
                    ReprintedRelease.urlBean = null;
                    final long contentId = (long)msg.obj;
                    contentID = contentId;
                    // Shows the reprint settings layout and sets the toolbar release label on
                    // every message.
                    activity.flReprintSet.setVisibility(View.VISIBLE);
                    activity.steToolbarRightText(UIUtils.getString(R.string.release_text));//"发布"
                    // The block runs only on the first what 17 for this bridge, because
                    // newReprintSetPop assigns reprintSetPop. Later messages only show the layout,
                    // set the label and update contentID, which the listener below picks up.
                    if (reprintSetPop == null) {
                        newReprintSetPop();
                        Map<String, Object> param = new HashMap<>();
                        param.put("type" , "card");
                        // Queries card ads. When at least one comes back, the first becomes the
                        // popup's ad; an empty list leaves it unset.
                        UnifyApiRequest.getInstance(activity).request("advert.query" ,param, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                List<AdEntity> adList = GsonUtil.parserListTFromJson(bodyJson,AdEntity.class);
                                if (adList.size() > 0)reprintSetPop.setAdEntity(adList.get(0));
                            }
                        }, false);
                        // Tapping release runs the popup's reprint request, then releases with
                        // contentID as it stands at tap time and reprint id 0.
                        activity.setToolbarRightTextOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                reprintSetPop.reprintRequest();
                                new ReprintedRelease(activity).setId(contentID, 0L).releaseClick();
                                    }
                                });
                        // One-time explainer: the stored value must equal the literal
                        // GenerateEntity marker. It is then cleared and GenerateEntityFirst is
                        // written, so later messages don't open the explainer again.
                        String sChar = SharedPreferencesHelp.getInstance(activity).getValue("GenerateEntity", "");
                        if (!StringUtil.isBlank(sChar) && "GenerateEntity".equals(sChar)) {
                            SharedPreferencesHelp.getInstance(activity).setValue("GenerateEntityFirst", "GenerateEntityFirst");
                            SharedPreferencesHelp.getInstance(activity).setValue("GenerateEntity", "");
                            // The explainer opens after 1000 ms on a new Handler bound to this UI
                            // looper.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    activity.startActivity(new Intent(activity, ReprintExplainActivity.class));
                                }
                            }, 1000);
                        }
                    }
                    break;
                case 18://报名
                    // Add icon that opens the sign-up form editor with id 0.
                    activity.steToolbarRightImage(R.drawable.ic_ad_add);
                    activity.setToolbarRightImageOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpEditSignForm(activity, 0L);
                        }
                    });
                    break;

                case 19:
                    // Add icon that opens the poster web page.
                    activity.steToolbarRightImage(R.drawable.ic_ad_add);
                    activity.setToolbarRightImageOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpPosterWeb(activity);
                        }
                    });
                    break;

                case 20:
                    String src = (String)msg.obj;
                    int type = msg.arg1;
                    // Platform mapping: 0 gives WEIXIN, 1 WEIXIN_CIRCLE, 2 SINA and 3 QQ. Any
                    // other value, such as 7, keeps the initial QZONE.
                    SHARE_MEDIA share_media = SHARE_MEDIA.QZONE;
                    if (type == 0) {
                        share_media = SHARE_MEDIA.WEIXIN;
                    } else if (type == 1) {
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    } else if (type == 2) {
                        share_media = SHARE_MEDIA.SINA;
                    } else if (type == 3) {
                        share_media = SHARE_MEDIA.QQ;
                    }
                    // Shares src as a UMImage. The outcome is reported through umShareListener's
                    // toasts.
                    new ShareAction(activity).withMedia(new UMImage(activity, src)).setPlatform(share_media).setCallback(umShareListener).share();
                    break;
                case 21:
                    // Only the incoming id survives, as lid on an otherwise empty settings bean.
                    // Update id 0 is passed to the poster creator.
                    IdBean bean = (IdBean)msg.obj;
                    PosterSettingBean posterBean = new PosterSettingBean();
                    posterBean.setLid(bean.getId());
                    JumpReality.jumpPosterCreate(activity , posterBean , 0L);
                    break;

                case 22:
                    String schoolType = (String)msg.obj;
                    SchoolTypeEntity entity = GsonUtil.parserTFromJson(schoolType, SchoolTypeEntity.class);
                    // This cast requires OfficialWebActivity as host. Its mEntity is what the
                    // branches below pass as school_id.
                    final OfficialWebActivity officialWebActivity = (OfficialWebActivity) activity;
                    switch (entity.getType()) {
                        case "card":
                            // Members with a card open the card page in the in-app web view;
                            // others go to the card info screen.
                            if(GobalVariable.memberInfo.isCard()) {
                                JumpReality.jumpAppWeb(officialWebActivity, "https://m.edu-app.example/card/index.htm");
                            }else {
                                JumpManager.getInstance().jumpFromTo(officialWebActivity ,BusinessCardInfoActivity.class);
                            }
                            break;

                        case "brief":
                            // Fetches school data first, then opens the article editor with the
                            // brief under edit_art_text_key and mEntity as school_id.
                            UnifyApiRequest.getInstance(activity).request("school.query", null, new UnifyApiObserver() {
                                @Override
                                public void onResults(String bodyJson) {
                                    LogUtils.i(bodyJson);
                                    SchoolQueryEntity entity = GsonUtil.parserTFromJson(bodyJson,SchoolQueryEntity.class);
                                    Intent _intent = new Intent();
                                    _intent.putExtra("edit_art_text_key", entity.getBrief());
                                    _intent.setClass(officialWebActivity, WritingArticleActivity.class);
                                    Bundle _bundle = new Bundle();
                                    _bundle.putParcelable("school_id",officialWebActivity.mEntity);
                                    _intent.putExtras(_bundle);
                                    officialWebActivity.startActivity(_intent);
                                }
                            });

                            break;
                        case "pic":
                            // Opens the picture source popup on the school activity.
                            officialWebActivity.pictureUploadingWayPop();
                            break;

                        case "banner":
                            // Opens banner adding for the school in mEntity.
                            JumpReality.jumpSchoolById(officialWebActivity ,officialWebActivity.mEntity , OfficialBannerAddActivity.class);
                            break;

                        case "tag":
                            // Opens tag editing for the school in mEntity.
                            JumpReality.jumpSchoolById(officialWebActivity ,officialWebActivity.mEntity , OfficialTagActivity.class);
                            break;
                        case "recommend":
                            // Fetches school data, then opens course selection with type_name
                            // official, the school's course value and mEntity.
                            UnifyApiRequest.getInstance(activity).request("school.query", null, new UnifyApiObserver() {
                                @Override
                                public void onResults(String bodyJson) {
                                    LogUtils.i(bodyJson);
                                    SchoolQueryEntity entity = GsonUtil.parserTFromJson(bodyJson,SchoolQueryEntity.class);
                                    Intent recommendIntent = new Intent(officialWebActivity,SelectCourseActivity.class);
                                    Bundle recommendBundle = new Bundle();
                                    recommendBundle.putString("type_name", "official");
                                    recommendBundle.putString("course_name",entity.getCourse());
                                    recommendBundle.putParcelable("school_id",officialWebActivity.mEntity);
                                    recommendIntent.putExtras(recommendBundle);
                                    officialWebActivity.startActivity(recommendIntent);
                                }
                            });
                            break;
                        case "course_sort":
                            // Opens course sorting for the school in mEntity.
                            JumpReality.jumpSchoolById(officialWebActivity ,officialWebActivity.mEntity ,CourseSortActivity.class);
                            break;
                        case "enroll":
                            // Opens the sign-up list with school_type enroll, id 0, type 0 and
                            // mEntity.
                            Intent every = new Intent(officialWebActivity, MyEnrollListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("school_type", "enroll");
                            bundle.putLong("id", 0L);
                            bundle.putInt("type",0);
                            bundle.putParcelable("school_id",officialWebActivity.mEntity);
                            every.putExtras(bundle);
                            officialWebActivity.startActivity(every);
                            break;
                        case "more":
                            // Any type string not listed here matches no case, and the message
                            // does nothing.
                            JumpManager.getInstance().jumpFromTo(officialWebActivity ,ContentFromActivity.class);
                            break;
                    }
                    break;
                case 23:
                    // When not logged in, the user is sent to login and return leaves
                    // handleMessage, so no template request is made.
                    if (!GobalVariable.isLogin()) {
                        JumpReality.jumpLogin(activity);
                        return;
                    }
                    final TemplateIdBean templateIdBean = (TemplateIdBean)msg.obj;
                    // Stored before the request so that jumpReleaseSave, called from the callback,
                    // sends this type.
                    activity.mProgrammeType = templateIdBean.getType();
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("id", templateIdBean.getTemplateId());
                    // customize is sent only when it equals Y. Any other value, or a blank one, is
                    // left out of the request.
                    if (!StringUtil.isBlank(templateIdBean.getCustomize()) && "Y".equals(templateIdBean.getCustomize())) {
                        paramMap.put("customize", templateIdBean.getCustomize());
                    }

                    UnifyApiRequest.getInstance(activity).request( "activity.use.template", paramMap, new UnifyApiObserver() {
                        @Override
                        public void onResults(String bodyJson) {
                            final SchoolTemplateBuyEntity buyEntity = GsonUtil.parserTFromJson(bodyJson, SchoolTemplateBuyEntity.class);
                            // The template id and name go onto the shared programme entity before
                            // the branches, so each of them sees it.
                            activity.mProgrammeEntity.setId(templateIdBean.getTemplateId());
                            activity.mProgrammeEntity.setName(templateIdBean.getName());
                            // A template already bought goes straight to the save screen without
                            // payment.
                            if (buyEntity.isBuy()) {//已购买,直接跳转
                                jumpReleaseSave(false);
                            }else {//未购买
                                // compareTo treats any price of zero or below as free, so 0.00
                                // goes straight to saving while 0.01 shows the pay popup.
                                if(buyEntity.getMoney().compareTo(BigDecimal.ZERO) <= 0) {//免费
                                    jumpReleaseSave(false);
                                }else {
                                    String name = templateIdBean.getName();
                                    // Customized templates show a fixed Chinese label instead of
                                    // the template name.
                                    if(!StringUtil.isBlank(templateIdBean.getCustomize()) && "Y".equals(templateIdBean.getCustomize())) {
                                        name = "定制个人专属模板";
                                    }
                                    // The popup's callback type 1 opens the VIP popup, type 2
                                    // tries a balance payment and type 3 opens the web pay page.
                                    // The VIP year amount is passed as the last argument.
                                    PopPay popPay = new PopPay(activity, name, buyEntity.getMoney(), buyEntity.getBalance(),buyEntity.getRealPrice(), "ACTIVITY", new PopPay.PopCallBack() {
                                        @Override
                                        public void onPopCallBack(int type) {
                                            switch (type) {
                                                case 1:
                                                    PopVipOpen popPayVip = new PopVipOpen(activity, "vip_open_month");
                                                    popPayVip.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                                                    popPayVip.toggleBright();
                                                    break;
                                                case 2://余额支付
                                                    // Compared as floats: money 9.90 with balance 10.00
                                                    // pays from the balance, while balance 5.00 falls
                                                    // through to the web pay page for the order number.
                                                    if (buyEntity.getMoney().floatValue() <= buyEntity.getBalance().floatValue()) {
                                                        PayDistribution.getInstance().balancePay(activity, buyEntity.getOrderNumber(), new PayDistribution.PayListener() {
                                                            @Override
                                                            public void onPayComplete() {
                                                                // A customized purchase only tells the page through
                                                                // its customSuccess() function. An ordinary purchase
                                                                // opens the save screen.
                                                                if(!StringUtil.isBlank(templateIdBean.getCustomize()) && "Y".equals(templateIdBean.getCustomize())) {
                                                                    ToastUtils.showToast(activity, "支付成功");
                                                                    activity.getWeb().loadUrl("javascript:customSuccess()");
                                                                }else {
                                                                    ToastUtils.showToast(activity, "购买成功");
                                                                    jumpReleaseSave(false);
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        String url = "https://m.edu-app.example/pay/app/$".replace("$", buyEntity.getOrderNumber());
                                                        JumpReality.jumpWeb(activity, HttpUrlJoint.getUrl(url,JumpReality.jumpMemberParams()));
                                                    }
                                                    break;
                                                case 3://其他支付
                                                    // Opens the web pay page for the order, with the
                                                    // order number in place of '$'.
                                                    String _url = "https://m.edu-app.example/pay/app/$".replace("$", buyEntity.getOrderNumber());
                                                    JumpReality.jumpWeb(activity, HttpUrlJoint.getUrl(_url,JumpReality.jumpMemberParams()));
                                                    break;
                                            }
                                        }
                                    }, buyEntity.getVipMoney().getVIP_YEAR().getAmount());
                                    // Shown centred on the first child of the content root, with
                                    // the background dimmed by toggleBright.
                                    popPay.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                                    popPay.toggleBright();
                                }
                            }

                        }
                    });
                    break;
                case 24:
                    String miniUrl = (String)msg.obj;
                    // Creates a new WXMiniUtils for each message and opens the given URL.
                    WXMiniUtils wxMiniUtils = new WXMiniUtils(activity);
                    wxMiniUtils.openMini(miniUrl);
                    break;
                case 25:
                    SaveMailListEntity mailListEntity = (SaveMailListEntity) msg.obj;
                    // Starts the contacts insert screen filled from the entity.
                    toContacts(mailListEntity);
                    break;
                case 26:
                    // Same VIP popup as the pay popup's type 1, shown centred and dimmed.
                    PopVipOpen popPayVip = new PopVipOpen(activity, "vip_open_month");
                    popPayVip.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                    break;
                case 27:
                    int flag = msg.arg1;
                    int orderTypeCode = msg.arg2;
                    // Flag 0 shows a failure toast and finishes. Flag 1 dispatches on the
                    // OrderType code. Other flags fall out of both branches untouched.
                    if (flag == 0) {//支付失败
                        UIUtils.shortToast("支付失败~ ");
                        activity.finish();
                    }else if (flag == 1) {
                        UIUtils.shortToast("支付成功~ ");
                        // A reprint payment is announced with the reprinted.wx.pay broadcast
                        // before finishing.
                        if (orderTypeCode == OrderType.reprint.getCode()) {
                            Intent intent = new Intent();
                            intent.setAction("reprinted.wx.pay");
                            activity.sendBroadcast(intent);
                            activity.finish();
                        } else if(orderTypeCode == OrderType.spread.getCode()) {
                            // Removes the throw screen from the stack and opens the spread index
                            // page in the in-app web view.
                            ActivityStackManager.getInstance().killActivity(ThrowPopularizeActivity.class);
                            JumpReality.jumpAppWeb(activity , "https://m.edu-app.example/content/spread/index.htm");
                            activity.finish();
                        } else if(orderTypeCode == OrderType.reward.getCode()) {
                            WebCustomActivity webCustomActivity1 = (WebCustomActivity) ActivityStackManager.getInstance().getActivity(WebCustomActivity.class);
                            // Each of the two screens is updated only when it is found on the
                            // stack.
                            if(webCustomActivity1 != null){
                                webCustomActivity1.webBack();
                            }
                            ArticleDetailWebActivity articleDetailWebActivity = (ArticleDetailWebActivity) ActivityStackManager.getInstance().getActivity(ArticleDetailWebActivity.class);
                            if (articleDetailWebActivity != null) {
                                articleDetailWebActivity.onRefresh();
                            }
                            activity.finish();
                        }else if(orderTypeCode == OrderType.enroll.getCode()) {
                            WebCustomActivity webCustomActivity2 = (WebCustomActivity) ActivityStackManager.getInstance().getActivity(WebCustomActivity.class);
                            if(webCustomActivity2 != null){
                                // The web view of the WebCustomActivity on the stack is set to
                                // null before this screen finishes.
                                webCustomActivity2.setX5WebView(null);
                            }
                            activity.finish();
                        }else if(orderTypeCode == OrderType.micro.getCode()) {
                            ((WebCustomActivity) ActivityStackManager.getInstance().getActivity(WebCustomActivity.class)).getWeb().loadUrl("javascript:PAY_POPUP.success()");
                            // Runs after the page's PAY_POPUP.success() has been called on the
                            // WebCustomActivity taken from the stack.
                            activity.finish();
                        }else if(orderTypeCode == OrderType.school_template.getCode()) {
                            ((SelectStyleActivity) ActivityStackManager.getInstance().getActivity(SelectStyleActivity.class)).toEdit();
                            // Runs after toEdit on the SelectStyleActivity taken from the stack.
                            activity.finish();
                        }else if(orderTypeCode == OrderType.poster.getCode()) {
                            // Posts a PosterClassEntity so EventBus subscribers can react to the
                            // poster purchase.
                            EventBus.getDefault().post(new PosterClassEntity());
                            activity.finish();
                        }else if(orderTypeCode == OrderType.byvip.getCode() || orderTypeCode == OrderType.renew_vip.getCode()) {
                            // Refreshes member info and posts WXVipBean when the data arrives. The
                            // activity finishes right after the request starts, without waiting
                            // for it.
                            QueryMemberInfoRequest queryMemberInfoRequest = new QueryMemberInfoRequest(activity, new QueryMemberInfoRequest.QueryMemberInfoCallback() {
                                @Override
                                public void onMemberInfoData(MemberInfoEntity memberInfo) {
                                    EventBus.getDefault().post(new WXVipBean());
                                }
                            });
                            queryMemberInfoRequest.request(false);
                            activity.finish();
                        }else if(orderTypeCode == OrderType.collage_template.getCode() || orderTypeCode == OrderType.bargain_template.getCode()) {
                           //拼团砍价 个性模板付款回调
                            EventBus.getDefault().post(new SchoolSelectBean());
                            // Collage and bargain template payments post SchoolSelectBean.
                            activity.finish();
                        }else if(orderTypeCode == OrderType.dz_collage_template.getCode() || orderTypeCode == OrderType.dz_bargain_template.getCode()) {
                            // The dz variants finish first and post DzCollageTemplate afterwards.
                            activity.finish();
                            EventBus.getDefault().post(new DzCollageTemplate());
                        }else {
                            // Any other order type shows the generic pay-complete dialog, then
                            // finishes.
                            new PaySuccessUtil(activity,0).paySuccessDialog().getSimpleSingleBtnCancelable(null, UIUtils.getString(R.string.btn_confirm_text), UIUtils.getString(R.string.tv_pay_complete_text), "Y");
                            activity.finish();
                        }
                    }
                    break;
                case 28:
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in. It
                    // does not place the call.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+"13000000000"));
                    activity.startActivity(intent);
                    break;
                case 29:
                    activity.finish();
                    break;
                case 30:
                    String json = (String)msg.obj;
                    // Parsed here on the UI thread. The id is captured so the editor can be opened
                    // for that poster once the query returns.
                    final PosterUpdateBean posterUpdateBean = new Gson().fromJson(json, PosterUpdateBean.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id" , posterUpdateBean.getId());
                    UnifyApiRequest.getInstance(activity).request("query.poster", map, new UnifyApiObserver() {
                        @Override
                        public void onResults(String bodyJson) {
                            PosterSettingBean posterSettingBean = GsonUtil.parserTFromJson(bodyJson,PosterSettingBean.class);
                            // Opens the poster creator with the fetched settings and the original
                            // id.
                            JumpReality.jumpPosterCreate(activity , posterSettingBean , posterUpdateBean.getId());
                        }
                    } ,true);
                    break;
            }
        }
    };
    /**
     * The extra keys name, company, email, phone, job_title and postal are the platform's contacts
     * insert keys, which the insert screen reads to fill in its fields.
     */
    private void toContacts(SaveMailListEntity entity) {
        Intent it = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts") , "contacts"));
        // setType also clears the URI passed to the constructor, so the intent resolves on its
        // action and this MIME type.
        it.setType("vnd.android.cursor.dir/person");
        it.putExtra("name", entity.getName());
        it.putExtra("company", entity.getCompany());
        it.putExtra("email", entity.getEmail());
        it.putExtra("phone", entity.getPhone());
        it.putExtra("job_title", entity.getPosition());
        it.putExtra("postal", entity.getAddr());
        activity.startActivity(it);
    }

    //转载设置弹框
    public ReprintSetPop reprintSetPop;
    /**
     * Makes sure the popup exists and has been given the current contentID, then shows it at
     * bottom centre with the background dimmed.
     */
    public void showReprintSetPop() {
        newReprintSetPop();
        reprintSetPop.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        reprintSetPop.toggleBright();
    }
    /**
     * Creates the popup only once but calls showPop with the current contentID every time.
     * contentID must therefore be set before this runs, as case 17 does.
     */
    public void newReprintSetPop() {
        if (reprintSetPop == null) {
            reprintSetPop = new ReprintSetPop(activity);
        }
        reprintSetPop.showPop(contentID);
    }

    //添加\单击添加广告
    private AddAdvertPop addAdvertPop;
    /**
     * Builds the popup and its callback on first use, then reuses them. Every call shows the popup
     * at bottom centre.
     */
    private void showAddAdvertPop() {
        if (addAdvertPop == null) {
            addAdvertPop = new AddAdvertPop(activity, new AddAdvertPop.AddAdvertCallback() {
                @Override
                public void onAddAdvertSelect(ADD_ADVERT_TYPE tyep) {
                    // Card, qrcode and images ads use request codes 1101, 1102 and 1103. Sign-up
                    // opens the enroll list for adId in mode 1.
                    switch (tyep) {
                        case BUSINESSCARD_AD://名片广告
                            getAdListRequest("card", 1101);
                            break;
                        case QR_AD://二维码广告跳转
                            getAdListRequest("qrcode", 1102);
                            break;
                        case IMAGE_AD://图片广告跳转
                            getAdListRequest("images", 1103);
                            break;
                        case ENROLL_AD://报名
                            JumpReality.jumpEnrollList(activity, adId, 1);
                            break;
                    }
                }
            });
        }
        addAdvertPop.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        addAdvertPop.toggleBright();
    }

    /**
     * Created once. Its callback reads adType and activityResulttype from the fields below.
     */
    private AdListRequest adListRequest;
    private String adType;
    private int activityResulttype;
    /**
     * Stores type and request code in fields before requesting. The single callback reads those
     * fields, so each call's values are used rather than the ones from the first call.
     */
    private void getAdListRequest(String adTypes ,final int activityResulttypes){
        adType = adTypes;
        activityResulttype = activityResulttypes;
        if(adListRequest == null)adListRequest = new AdListRequest(activity,new AdListRequest.AdListCallback() {
            @Override
            public void onAdListResults(List<AdEntity> adList) {
                // A non-empty list opens ad selection for a result under the stored request code.
                // A null or empty list opens the ad editor for that type instead.
                if (adList != null && adList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ad_selected_jump_key", adType);
                    intent.putExtra("ad_selected_id_key", adId);
                    intent.setClass(activity, SelectAdActivity.class);
                    activity.startActivityForResult(intent, activityResulttype);
                } else {
                    JumpReality.jumpEditADd(activity, adType,1, null,true);
                }
            }

            @Override
            public void onAdListError() {

            }
        });
        // Requests ads of the stored type with the fixed arguments 1, 1 and true.
        adListRequest.requestAdList(adType, 1,1,true);
    }

    //分享方法===================================================
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Each share outcome shows its own toast: success here, failure and cancel below.
            UIUtils.shortToast(R.string.share_s_text);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            UIUtils.shortToast(R.string.share_f_text);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            UIUtils.shortToast(R.string.share_c_text);
        }
    };
    /**
     * Built on first use and reused for every image save in case 10.
     */
    private LoadAnimProgressDialog loadProgressDialog;
    /**
     * Creates the dialog once and shows it on the activity.
     */
    private void showLoadProgressDialog() {
        if (loadProgressDialog == null) {
            loadProgressDialog = new LoadAnimProgressDialog(activity);
        }
        loadProgressDialog.showProgressDialog(activity);
    }
    /**
     * Does nothing when the dialog was never created.
     */
    private void dismissProgressDialog() {
        if (loadProgressDialog != null)loadProgressDialog.dismissProgressDialog();
    }
    private SharePerform sharePerform;
    /**
     * Returns one SharePerform per bridge, created on first use and reused by cases 6, 9 and 13.
     */
    private SharePerform showSharePop() {
        if (sharePerform == null) {
            sharePerform = new SharePerform(activity);
        }
        return sharePerform;
    }

    //添加关注
    private void memberGuanZhuUpdateRequest(long toMemberId, final int updateType) {
        // Saves a follow for the given member. On success, updateType 0 gives the c_attention_s
        // toast, a blue button and the follow label; 1 gives add_attention_s, a gray button and
        // the followed label. The activity then refreshes.
        Map<String, Object> param = new HashMap<>();
        param.put("attentionUid", toMemberId);
        UnifyApiRequest.getInstance(activity).request("user.attention.save", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UIUtils.shortToast(updateType == 0 ? R.string.c_attention_s : R.string.add_attention_s);
                activity.toolbarRightText.setBackgroundResource(updateType == 1 ? R.drawable.gray_form_bg_6dp : R.drawable.blue_form_bg_6dp);
                activity.steToolbarRightText(updateType == 1 ? R.string.attention_y_text : R.string.attention_text);
                activity.onRefresh();
            }
        });
    }
}
