/*
 * Static methods here open the app's screens: they pack arguments into an Intent or Bundle under
 * string keys and launch the target, either through JumpManager when no answer is needed or
 * through startActivityForResult with a fixed request code. Callers that want a result must match
 * that code in their onActivityResult. Web pages are mostly built from fixed https m.app.example
 * addresses plus the member parameters from jumpMemberParams (isApp and, when logged in, APP_SID).
 * jumpWeb then picks a web container by substring tests on the URL, and jumpDistinguish picks the
 * launch style. Screens that need an account first check GobalVariable.isLogin and fall back to
 * jumpLogin; GobalVariable's login state is the only shared state read.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baby.wheelview.WheelSelectTime;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.NetworkUtil;
import com.net.framework.help.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleSpreadBean;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseSeriesBean;
import com.elnovio.woxiaoyun.edu.bean.LeafletInputBean;
import com.elnovio.woxiaoyun.edu.bean.LogoffNotificationEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.bean.TutionCycleBean;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.http.TransformUtils;
import com.elnovio.woxiaoyun.edu.push.module.MessageDean;
import com.elnovio.woxiaoyun.edu.ui.activity.ChooseInterestActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.TransparentTitleWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebDialogActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebMessageActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WelcomeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.MyActivityListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ProgrammeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.CourseDetailWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.CourseSpreadActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.DiscountsSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.EditCourseIntroduceActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.ImportMediaActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.SeriesEditActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.SeriesSelectActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.BaiduMapAddressActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.CurriculumExpandActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.EditAddressActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.ReleaseCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.TutionCycleActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.TutionSiteActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.video.VideoCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.video.VideoSelectActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice.VoiceCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice.VoiceRecordActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImagesGridActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.message.MyMessageActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.EnrollDetailActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.EnrollListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.MyEnrollListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingAdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingEnrollAdNewActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.ThrowPopularizeActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterCopyrightActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterCreateActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterDateQrActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterSloganActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterUserDataActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.AppSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyAdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyQrActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UnilineEditAlterActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UserInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.AuthInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.RealAuthActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.MyVoteListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.ReleaseVoteActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.SettingVoteActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.VoteBackgroundColorActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ArticleDetailWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.EditArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.MyTagActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.LogoffNotificationDialog;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and every method is static, so calls can come from any screen in any order;
 * login state is read fresh from GobalVariable on each call.
 */
public class JumpReality {
    /**
     * Same as jumpLogin(context), so the login screen opens with the reacquire flag set to true.
     */
    public static void jumpGuideLogin(Context context) {
        jumpLogin(context);
    }


    public static void jumpLogin(Context context) {
        jumpLogin(context, true);
    }

    /**
     * Puts true_false under isReacquire_Key and starts LoginActivity directly with no request
     * code, so no login outcome returns to the caller. Every login gate in this class ends up
     * here, through jumpGuideLogin or jumpLogin(context).
     */
    public static void jumpLogin(Context context, boolean true_false) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReacquire_Key", true_false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Routes a tapped push message. Type 1000 opens its URL through jumpAppWeb, so the same login
     * gate and member parameters apply. Any other type relaunches the app from WelcomeActivity
     * only when MainActivity is not on the activity stack, and does nothing otherwise. A null
     * context or message is only logged.
     */
    public static void jumpNotificationUi(Context context, MessageDean message) {
        if (context == null)
            LogUtils.println("进入======null == context");
        else if (message == null)
            LogUtils.println("进入======null == message");
        else if (message.getType() == 1000) {
            LogUtils.println("进入======11111111111");
            jumpAppWeb(context, message.getUrl());
        } else if (!ActivityStackManager.getInstance().isHasActivity(MainActivity.class))
            JumpManager.getInstance().jumpFromTo(context, WelcomeActivity.class);

    }


    /**
     * The entity travels as a Parcelable under LogoffNotification_Key to LogoffNotificationDialog
     * through JumpManager, with no result expected.
     */
    public static void jumpLogoffNotification(Context context, LogoffNotificationEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("LogoffNotification_Key", entity);
        JumpManager.getInstance().jumpFromTo(context, LogoffNotificationDialog.class, bundle);
    }

    /**
     * jump selects how UnilineEditAlterActivity opens: 2 uses the fixed request code 1301, 1 goes
     * through JumpManager with no result, and any other value is itself the request code. For
     * example, jump 1310 makes onActivityResult receive 1310. All four values are written to the
     * bundle first, so the target also knows which mode opened it.
     */
    public static void jumpAlterUi(Activity activity, int jump, int editAlterType, long id, String dataContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType_Key", jump);
        bundle.putInt("editAlterType_Key", editAlterType);
        bundle.putString("dataContent_Key", dataContent);
        bundle.putLong("id_Key", id);
        if (jump == 2) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(activity, UnilineEditAlterActivity.class);
            activity.startActivityForResult(intent, 1301);
        } else if (jump == 1) {
            JumpManager.getInstance().jumpFromTo(activity, UnilineEditAlterActivity.class, bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(activity, UnilineEditAlterActivity.class);
            // With a negative jump Android starts the screen but delivers no result, since results
            // come back only for request codes of zero or more.
            activity.startActivityForResult(intent, jump);
        }
    }

    /**
     * Passes 0 as the id, so the target reads id_Key as 0.
     */
    public static void jumpAlterUi(Activity activity, int jump, int editAlterType, String dataContent) {
        jumpAlterUi(activity, jump, editAlterType, 0, dataContent);
    }

    /**
     * art_edit_jump_key tells EditArticleActivity what it edits: 2 with the draft under
     * art_draft_detail_key, or 1 for a new article when artDraftDetail is null.
     */
    public static void jumpArticleEdit(Context context, ArticleDraftDetailEntity artDraftDetail) {
        Bundle bundle = new Bundle();
        if (artDraftDetail != null) {
            bundle.putInt("art_edit_jump_key", 2);
            bundle.putParcelable("art_draft_detail_key", artDraftDetail);
        } else
            bundle.putInt("art_edit_jump_key", 1);
        JumpManager.getInstance().jumpFromTo(context, EditArticleActivity.class, bundle);
    }


    /**
     * Returns a new mutable map on every call, so callers can add their own keys such as type, id
     * or alias without affecting other callers. isApp is always 1. APP_SID is added only when
     * GobalVariable.loginData is non-null, so a logged-out user sends only isApp.
     */
    public static Map<String, Object> jumpMemberParams() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("isApp", 1);
        if (GobalVariable.loginData != null)
            parameters.put("APP_SID", GobalVariable.loginData.getSid());
        return parameters;
    }

    private static boolean isAppHostUrl(String url) {
        if (url == null)
            return false;
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "m.app.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Copies parameters into a new HashMap before editing, so the caller's map keeps APP_SID. The
     * copy drops APP_SID whenever isAppHostUrl rejects the URL, so the session id is joined only
     * onto https m.app.example addresses. The remaining entries go to HttpUrlJoint.getUrl with the
     * URL.
     */
    private static String joinMemberUrl(String url, Map<String, Object> parameters) {
        Map<String, Object> params = new HashMap<>(parameters);
        if (!isAppHostUrl(url))
            params.remove("APP_SID");
        return HttpUrlJoint.getUrl(url, params);
    }

    /**
     * Same as jumpMemberParams plus isTest=1; in this class only jumpPosterWeb uses it.
     */
    public static Map<String, Object> jumpMemberParamsTest() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("isApp", 1);
        parameters.put("isTest", 1);
        if (GobalVariable.loginData != null)
            parameters.put("APP_SID", GobalVariable.loginData.getSid());
        return parameters;
    }

    /**
     * Chooses between a plain launch and a result launch. A null activity or a request code of 0
     * or less goes through JumpManager with context; otherwise the intent starts from activity
     * with requestCode. For example, jumpWeb(context, url) passes a null activity and 0, so it
     * always takes the JumpManager path. A caller wanting a result must pass a non-null activity
     * and a positive code.
     */
    private static void jumpDistinguish(Activity activity, Context context, Class<?> _class, Bundle bundle, int requestCode) {
        if (activity == null || requestCode <= 0)
            JumpManager.getInstance().jumpFromTo(context, _class, bundle);
        else {
            Intent intent = new Intent();
            intent.setClass(activity, _class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void jumpWeb(Activity activity, Context context, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("urlKey", url);
        bundle.putBoolean("isRefresh_Key", false);
        bundle.putBoolean("isCopy_Key", false);
        // Pick the web container by the URL pattern
        if (url.contains("user/woxiaoNo/index.htm") || url.contains("user/woxiaoNo/simple.htm") || url.contains("https://m.app.example/vip/index.htm") || url.contains("m.app.example/u/") || url.contains("/card/index.htm")) {
            // Profile addresses under m.app.example/u/ land here, as do the VIP page and any URL
            // containing /card/index.htm.
            jumpDistinguish(activity, context, TransparentTitleWebActivity.class, bundle, requestCode);
        } else if (url.contains("article/detail.htm") || url.contains("https://m.app.example/a/")) {
            jumpDistinguish(activity, context, ArticleDetailWebActivity.class, bundle, requestCode);
        } else if (url.contains("/user/recharge/micro.htm") || url.contains("/micro/index.htm")) {
            jumpDistinguish(activity, context, CourseDetailWebActivity.class, bundle, requestCode);
        } else if (url.contains("/message/sys.htm")) {
            jumpDistinguish(activity, context, WebMessageActivity.class, bundle, requestCode);
        } else if (url.contains("https://www.baidu.com/")) {
            jumpDistinguish(activity, context, WebDialogActivity.class, bundle, requestCode);
        } else {
            jumpDistinguish(activity, context, WebCustomActivity.class, bundle, requestCode);
        }
    }

    /**
     * Unlike the other jumpWeb overloads, this always opens OfficialWebActivity whatever the URL,
     * and joins member parameters through joinMemberUrl. It writes its three keys into the
     * caller's own bundle, replacing any urlKey, isRefresh_Key or isCopy_Key already there.
     */
    public static void jumpWeb(Context context, String url, Bundle bundle) {
        bundle.putString("urlKey", joinMemberUrl(url, jumpMemberParams()));
        bundle.putBoolean("isRefresh_Key", false);
        bundle.putBoolean("isCopy_Key", false);
        jumpDistinguish(null, context, OfficialWebActivity.class, bundle, 0);

    }

    /**
     * Passes no request code, so the page opens through JumpManager and returns no result.
     */
    public static void jumpWeb(Context context, String url) {
        jumpWeb(null, context, url, 0);
    }

    /**
     * Passes a null context; the intent starts from activity for a result when requestCode is
     * positive.
     */
    public static void jumpWeb(Activity activity, String url, int requestCode) {
        jumpWeb(activity, null, url, requestCode);
    }


    public static void jumpAppWeb(Context context, String url) {
        if ((url.contains("https://m.app.example/user/woxiaoNo/index.htm") || url.contains("https://m.app.example/u/$") || url.contains("m.app.example/u")) && !GobalVariable.isLogin())
            jumpLogin(context);
        else
            jumpWeb(context, joinMemberUrl(url, jumpMemberParams()));
    }

    /**
     * Has no login check; member parameters are joined as in jumpAppWeb, and a result comes back
     * only for a positive requestCode, per jumpDistinguish.
     */
    public static void jumpAppWebForResult(Activity activity, String url, int requestCode) {
        jumpWeb(activity, joinMemberUrl(url, jumpMemberParams()), requestCode);
    }

    /**
     * Puts the id in place of $, so id 42 gives detail.htm?id=42. Member parameters are then added
     * by HttpUrlJoint.getUrl directly rather than by joinMemberUrl; because the address is always
     * https on m.app.example, APP_SID is kept just as joinMemberUrl would keep it. The
     * article/detail.htm pattern routes the page to ArticleDetailWebActivity.
     */
    public static void jumpArticleDetail(Context context, long id) {
        String url = "https://m.app.example/article/detail.htm?id=$".replace("$", id + "");
        jumpWeb(context, HttpUrlJoint.getUrl(url, jumpMemberParams()));
    }


    /**
     * Puts id in place of $ and f in place of #, so id 42 and f 3 give detail.htm?id=42&f=3.
     * Because id is a number, the first replacement never inserts a # that the second could hit.
     */
    public static void jumpArticleDetail(Context context, long id, int f) {
        String url = "https://m.app.example/article/detail.htm?id=$&f=#".replace("$", id + "").replace("#",String.valueOf(f));
        jumpWeb(context, HttpUrlJoint.getUrl(url, jumpMemberParams()));
    }

    /**
     * Adds no member parameters; preview.htm matches no routing pattern, so the page opens in
     * WebCustomActivity.
     */
    public static void jumpArticlePreview(Context context, long id) {
        String url = "https://m.app.example/article/preview.htm?id=$".replace("$", id + "");
        jumpWeb(context, url);
    }

    /**
     * addType card goes straight to BusinessCardInfoActivity with no extras and ignores the other
     * arguments. Otherwise SettingAdActivity gets the add type and edit mode, plus the AdEntity
     * only when jumpType is 2. isActivityResult selects request code 1501 instead of a plain
     * JumpManager launch.
     */
    public static void jumpEditADd(Activity activity, String addType, int jumpType, AdEntity ade, boolean isActivityResult) {
        if (addType.equals("card")) {
            JumpManager.getInstance().jumpFromTo(activity, BusinessCardInfoActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ad_add_type_key", addType);
        bundle.putInt("ad_edit_type_key", jumpType);
        if (jumpType == 2)
            bundle.putParcelable("ad_entity_Key", ade);
        if (isActivityResult) {
            Intent intent = new Intent();
            intent.setClass(activity, SettingAdActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1501);
        } else {
            JumpManager.getInstance().jumpFromTo(activity, SettingAdActivity.class, bundle);
        }
    }


    /**
     * Shows login when logged out, otherwise MainActivity. jumpSetting and jumpQrcodeKaitong
     * follow the same gate-then-open steps for their screens.
     */
    public static void startMainJump(Context context) {
        if (!GobalVariable.isLogin())
            jumpLogin(context);
        else
            JumpManager.getInstance().jumpFromTo(context, MainActivity.class);
    }


    public static void jumpSetting(Context context) {
        if (!GobalVariable.isLogin())
            jumpLogin(context);
        else
            JumpManager.getInstance().jumpFromTo(context, AppSettingActivity.class);
    }


    /**
     * Opens only when logged in, with the title taken from the account_text string resource. The
     * result mode uses request code 1301, the same code as jumpAlterUi with jump 2 and as
     * jumpRealAuth, so onActivityResult cannot tell these apart by code alone.
     */
    public static void jumpUserInfo(Activity activity, boolean isActivityResult) {
        if (!GobalVariable.isLogin())
            jumpLogin(activity);
        else {
            Bundle bundle = new Bundle();
            bundle.putString("titleName_Key", UIUtils.getString(R.string.account_text));
            if (isActivityResult) {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(activity, UserInfoActivity.class);
                activity.startActivityForResult(intent, 1301);
            } else {
                JumpManager.getInstance().jumpFromTo(activity, UserInfoActivity.class, bundle);
            }
        }
    }

    public static void jumpQrcodeKaitong(Context context) {
        if (!GobalVariable.isLogin())
            jumpLogin(context);
        else
            JumpManager.getInstance().jumpFromTo(context, MyQrActivity.class);
    }

    public static void jumpOtherWoxiaoNo(Context context, long aid) {
        jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/u/$".replace("$", aid + ""), jumpMemberParams()));
    }

    /**
     * Checks login here before jumpAppWeb, which checks again for this /user/ address. The page
     * then opens in TransparentTitleWebActivity through the user/woxiaoNo/index.htm pattern.
     */
    public static void jumpMyWoxiaoNo(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpAppWeb(context, "https://m.app.example/user/woxiaoNo/index.htm");
    }

    /**
     * Adds type to a fresh member map; the /message/sys.htm address routes to WebMessageActivity.
     */
    public static void jumpMsgSys(Context context, String type) {
        Map<String, Object> parameters = jumpMemberParams();
        parameters.put("type", type);
        jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/message/sys.htm", parameters));
    }

    /**
     * Adds alias; message/im.htm matches no routing pattern, so the chat page opens in
     * WebCustomActivity.
     */
    public static void jumpMsgDetaile(Context context, String alias) {
        Map<String, Object> parameters = jumpMemberParams();
        parameters.put("alias", alias);
        jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/message/im.htm", parameters));
    }

    /**
     * Builds the enroll list URL itself and skips jumpWeb's routing. It opens EnrollListActivity
     * for a result on 1104, because activity is passed both as the activity and as the context. id
     * is sent only when positive and type only when it is 1; for example, id 0 with type 2 leaves
     * just isApp and APP_SID.
     */
    public static void jumpEnroll(Activity activity, long id, int type) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(activity);
        else {
            Map<String, Object> parameters = jumpMemberParams();
            if (id > 0)
                parameters.put("id", id);
            if (type == 1)
                parameters.put("type", type);
            Bundle bundle = new Bundle();
            bundle.putString("urlKey", HttpUrlJoint.getUrl("https://m.app.example/enroll/querySurfaceList.htm", parameters));
            bundle.putBoolean("isRefresh_Key", false);
            bundle.putBoolean("isCopy_Key", false);
            jumpDistinguish(activity, activity, EnrollListActivity.class, bundle, 1104);
        }
    }

    /**
     * The enroll id goes into the id parameter, and EnrollDetailActivity opens through JumpManager
     * with no result.
     */
    public static void jumpEnrollDetail(Context context, long enrollId) {
        Map<String, Object> parameters = jumpMemberParams();
        parameters.put("id", enrollId);
        Bundle bundle = new Bundle();
        bundle.putString("urlKey", HttpUrlJoint.getUrl("https://m.app.example/user/recharge/enroll.htm", parameters));
        bundle.putBoolean("isRefresh_Key", false);
        bundle.putBoolean("isCopy_Key", false);
        JumpManager.getInstance().jumpFromTo(context, EnrollDetailActivity.class, bundle);
    }

    /**
     * Same setup as jumpEnrollDetail, but the record page opens directly in WebCustomActivity.
     */
    public static void jumpEnrollRecord(Context context, long enrollId) {
        Map<String, Object> parameters = jumpMemberParams();
        parameters.put("id", enrollId);
        Bundle bundle = new Bundle();
        bundle.putString("urlKey", HttpUrlJoint.getUrl("https://m.app.example/enroll/record.htm", parameters));
        bundle.putBoolean("isRefresh_Key", false);
        bundle.putBoolean("isCopy_Key", false);
        JumpManager.getInstance().jumpFromTo(context, WebCustomActivity.class, bundle);
    }

    /**
     * customer/index.htm does not contain m.app.example/u, so jumpAppWeb adds no second gate, and
     * the page opens in WebCustomActivity.
     */
    public static void jumpCustomer(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpAppWeb(context, "https://m.app.example/customer/index.htm");
    }

    /**
     * The logged-in check is the only gate. The marketing effect page matches no routing pattern
     * and opens in WebCustomActivity, as do the article list, browse, collect and balance pages
     * below, which follow the same steps.
     */
    public static void jumpEffect(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/data/marketing/effect.htm", jumpMemberParams()));
    }

    public static void jumpArticleList(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/data/my/article.htm", jumpMemberParams()));

    }

    public static void jumpBrowse(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/customer/browse.htm", jumpMemberParams()));
    }

    public static void jumpCollectList(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/content/collect.htm", jumpMemberParams()));
    }


    /**
     * jumpType 0 opens MyAdActivity through JumpManager without the selected id. Any other value
     * also passes id and expects a result on request code 1105.
     */
    public static void jumpMyAdverList(Activity activity, int jumpType, int selectType, long id) {
        if (!GobalVariable.isLogin())
            jumpLogin(activity);
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("ad_selected_jump_key", jumpType);
            bundle.putInt("ad_selected_type_key", selectType);
            if (jumpType == 0) {
                JumpManager.getInstance().jumpFromTo(activity, MyAdActivity.class, bundle);
            } else {
                bundle.putLong("ad_selected_id_key", id);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(activity, MyAdActivity.class);
                activity.startActivityForResult(intent, 1105);
            }
        }

    }


    public static void jumpCloudAccount(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/user/balance/index.htm", jumpMemberParams()));
    }

    /**
     * Messages always use the native MyMessageActivity screen, behind the login check in
     * jumpNativeMessage.
     */
    public static void jumpMessageUi(Context context) {
        jumpNativeMessage(context);
    }

    public static void jumpNativeMessage(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            JumpManager.getInstance().jumpFromTo(context, MyMessageActivity.class);
    }

    /**
     * Has no login check and sends no extras; the result mode uses request code 1301.
     */
    public static void jumpRealAuth(Activity activity, boolean isActivityResult) {
        if (isActivityResult) {
            Intent intent = new Intent();
            intent.setClass(activity, RealAuthActivity.class);
            activity.startActivityForResult(intent, 1301);
        } else {
            JumpManager.getInstance().jumpFromTo(activity, RealAuthActivity.class);
        }
    }

    /**
     * The about and agreement pages carry no member parameters, need no login and open in
     * WebCustomActivity.
     */
    public static void jumpAbout(Context context) {
        jumpWeb(context, "https://m.app.example/user/about.htm");
    }

    public static void jumpAgreement(Context context) {
        jumpWeb(context, "https://m.app.example/user/agreement.htm");
    }

    /**
     * Uses jumpMemberParamsTest, so the poster page also receives isTest=1.
     */
    public static void jumpPosterWeb(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/poster/index.htm", jumpMemberParamsTest()));
    }


    /**
     * Always opens for a result on request code 1401, the code shared with the poster user-data,
     * slogan and date-QR screens.
     */
    public static void jumpPosterSetting(Activity activity, PosterSettingBean psb) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poster_jump_key", psb);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, PosterSettingActivity.class);
        activity.startActivityForResult(intent, 1401);
    }


    /**
     * Uses the plain extra keys id and type, whereas jumpEnroll sends them as URL parameters; the
     * result comes back on 1104.
     */
    public static void jumpEnrollList(Activity activity, long id, int type) {
        Intent intent = new Intent(activity, MyEnrollListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1104);
    }

    /**
     * vip/index.htm matches the first routing branch, so the VIP page opens in
     * TransparentTitleWebActivity.
     */
    public static void jumpOpenVip(Context context) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/vip/index.htm", jumpMemberParams()));
    }

    /**
     * With a null spread and a ThrowPopularizeActivity already on the stack, the calling activity
     * is backed out instead of opening another instance. Otherwise a new screen opens with type
     * and spread, and spread may still be null when no instance is on the stack.
     */
    public static void jumpThrow(Activity activity, ArticleSpreadBean spread, int type) {
        if (spread == null && ActivityStackManager.getInstance().isHasActivity(ThrowPopularizeActivity.class))
            activity.onBackPressed();
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("spread_type_jump_key", type);
            bundle.putParcelable("spread_jump_key", spread);
            JumpManager.getInstance().jumpFromTo(activity, ThrowPopularizeActivity.class, bundle);
        }

    }


    /**
     * woxiaoType carries the caller's type to the open page; jumpPromoteWoxiao follows the same
     * steps for promoteWoxiao.htm.
     */
    public static void jumpOpenWoxiaoCode(Context context, int type) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else {
            Map<String, Object> parameters = jumpMemberParams();
            parameters.put("woxiaoType", type);
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/user/woxiaoNo/openWoxiao.htm", parameters));
        }
    }


    public static void jumpPromoteWoxiao(Context context, int type) {
        if (!GobalVariable.isLogin())
            jumpGuideLogin(context);
        else {
            Map<String, Object> parameters = jumpMemberParams();
            parameters.put("woxiaoType", type);
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/user/woxiaoNo/promoteWoxiao.htm", parameters));
        }
    }


    /**
     * jumpType goes to AuthInfoActivity under auth_Key, with no login check.
     */
    public static void jumpAuthResults(Context context, int jumpType) {
        Bundle bundle = new Bundle();
        bundle.putInt("auth_Key", jumpType);
        JumpManager.getInstance().jumpFromTo(context, AuthInfoActivity.class, bundle);
    }

    /**
     * Chooses the editor by course type. A null course or type line opens ReleaseCourseActivity,
     * video opens VideoCourseActivity and voice opens VoiceCourseActivity. The course, possibly
     * null, and toShowDetail go into the bundle in every case.
     */
    public static void jumpReleaseCourse(Context context, CourseDetailEntity courseDetil, boolean toShowDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseDetail_Key", courseDetil);
        bundle.putBoolean("toShowDetail", toShowDetail);
        Class _class = null;
        if (courseDetil == null)
            _class = ReleaseCourseActivity.class;
        else {
            if (courseDetil.getType().equals("line"))
                _class = ReleaseCourseActivity.class;//课程
            else if (courseDetil.getType().equals("video"))
                _class = VideoCourseActivity.class;//视频课
            else if (courseDetil.getType().equals("voice"))
                _class = VoiceCourseActivity.class;//语音课
        }

        JumpManager.getInstance().jumpFromTo(context, _class, bundle);

    }

    /**
     * This method and jumpActivityList both send the type under the same Programme key and start
     * their screens directly, with no result.
     */
    public static void jumpProgramme(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Programme", type);
        Intent intent = new Intent(activity, ProgrammeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void jumpActivityList(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Programme", type);
        Intent intent = new Intent(activity, MyActivityListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 缴费周期item被点击时触发
     *
     * @param cycleBean 缴费周期实体类
     * @param startEnd  缴费开始时间和缴费截止时间
     * @param activity
     */
    public static void jumpTutionCycle(Activity activity, TutionCycleBean cycleBean, WheelSelectTime startEnd) {
        // The cycle and the start and end times travel as Parcelables, and the edited cycle is
        // expected back on request code 1601.
        Bundle bundle = new Bundle();
        bundle.putParcelable("tutioncycle_key", cycleBean);
        bundle.putParcelable("WheelSelectTime", startEnd);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, TutionCycleActivity.class);
        activity.startActivityForResult(intent, 1601);
    }

    /**
     * 使用默认地址时触发
     */
    public static void jumpTutionSite(Activity activity) {
        // Sends no extras and waits on 1605, the same request code as jumpEditAddress and
        // jumpAddAddressMap, so all three address flows report through one code.
        Intent intent = new Intent();
        intent.setClass(activity, TutionSiteActivity.class);
        activity.startActivityForResult(intent, 1605);
    }

    /**
     * 编辑地址时触发
     *
     * @param tutionSiteBean 默认缴费地址Bean
     * @param jumpType       地址类型
     */
    public static void jumpEditAddress(Activity activity, int jumpType, TutionSiteBean tutionSiteBean) {
        // jumpType and the site bean go straight onto the intent under the same keys the map flow
        // uses.
        Intent intent = new Intent();
        intent.setClass(activity, EditAddressActivity.class);
        intent.putExtra("tutionsite_type_key", jumpType);
        intent.putExtra("tutionsite_key", tutionSiteBean);
        activity.startActivityForResult(intent, 1605);
    }

    /**
     * 在地图中选择地址时触发
     */
    public static void jumpAddAddressMap(Activity activity, int jumpType, TutionSiteBean tutionSiteBean) {
        // Location services must be on before permission is asked. If they are off, a settings
        // dialog is shown and the method returns without a permission request, so the caller must
        // run it again after location is turned on.
        if(!NetworkUtil.isGpsOpen(activity)){
            showGpsDialog(activity);
            return;
        }
      // ACCESS_FINE_LOCATION is requested through RxPermissions. The map screen opens only inside
      // the subscriber, once the permission result arrives, on request code 1605 with the same
      // extras as jumpEditAddress. A denial shows a toast instead.
      new RxPermissions(activity)
                .request("android.permission.ACCESS_FINE_LOCATION")
                .compose(TransformUtils.<Boolean>defaultSchedulers())
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent();
                        intent.setClass(activity, BaiduMapAddressActivity.class);
                        intent.putExtra("tutionsite_type_key", jumpType);
                        intent.putExtra("tutionsite_key", tutionSiteBean);
                        activity.startActivityForResult(intent, 1605);
                    } else {
                        UIUtils.shortToast("获取定位权限失败");
                    }
                });
    }

    /**
     * The confirm callback opens the system location settings screen; nothing in this class
     * resumes the address flow afterwards.
     */
    private static void showGpsDialog(Activity activity){
        CustomSimpleDialog simpleDialog=new CustomSimpleDialog(activity, new CustomSimpleDialog.DialogCallback() {
            @Override
            public void onDialogButtonOk(Object data) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        });
        // Shows a two-button prompt whose message says location service is not enabled and whose
        // confirm button leads to settings.
        simpleDialog.getSimpleTwoBtn("提示","去设置","系统检测到未开启定位服务", null);
    }

    /**
     * 系列选择界面触发
     *@param checkedSeries 选中的系列
     */
    public static void jumpSeries(Activity activity,String checkedSeries) {
        // Passes the current series under checked_series_key and expects the new selection back on
        // 1701.
        Intent intent=new Intent();
        intent.putExtra("checked_series_key",checkedSeries);
        intent.setClass(activity, SeriesSelectActivity.class);
        activity.startActivityForResult(intent, 1701);
    }

    /**
     * 新建或编辑系列触发
     *@param  courseSeriesBean 系列bean类
     */
    public static void jumpEditSeries(Context activity,CourseSeriesBean courseSeriesBean) {
        // Opens the series editor through JumpManager with the bean under Series_key; no result is
        // expected.
        Bundle bundle = new Bundle();
        bundle.putParcelable("Series_key", courseSeriesBean);
        JumpManager.getInstance().jumpFromTo(activity, SeriesEditActivity.class, bundle);
    }

    /**
     * 课程推广界面触发
     *@param  courseDetail 课程bean类
     */
    public static void jumpCourseSpread(Context activity,CourseDetailEntity courseDetail) {
        // Opens the course promotion screen with the course under courseDetail_Key, with no result
        // expected.
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseDetail_Key", courseDetail);
        JumpManager.getInstance().jumpFromTo(activity, CourseSpreadActivity.class, bundle);
    }
    /**
     * 标签设置界面触发
     *@param  tagList tagList列表
     *@param  jumpType 标签设置界面标题
     */
    public static void jumpSettingTag(Activity activity,int jumpType,List<TagBean> tagList) {
        // The cast to ArrayList means tagList must really be an ArrayList instance, or a
        // ClassCastException is thrown. The chosen tags are expected back on 1202.
        Intent intent = new Intent();
        intent.setClass(activity, MyTagActivity.class);
        intent.putExtra("jumpType_key",jumpType);
        intent.putParcelableArrayListExtra("tagListkey", (ArrayList) tagList);
        activity.startActivityForResult(intent, 1202);
    }


    /**
     * The recharge/micro.htm address is routed by jumpWeb to CourseDetailWebActivity.
     */
    public static void jumpMicroDetail(Context context, long id) {
        Map<String, Object> parameters = jumpMemberParams();
        parameters.put("id", id);
        jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/user/recharge/micro.htm", parameters));
    }

    /**
     * 视频选择界面触发
     */
    public static void jumpVideoSelect(Activity activity,int jumpType) {
        // jumpType 2 asks for a result on 1801; any other value opens through JumpManager and
        // returns nothing. jumpVoice applies the same rule to VoiceRecordActivity with code 1901.
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType_key",jumpType);
        if(jumpType==2){
            Intent intent = new Intent();
            intent.setClass(activity, VideoSelectActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1801);

        }else {
            JumpManager.getInstance().jumpFromTo(activity, VideoSelectActivity.class,bundle);
        }
    }

    /**
     * 录音界面触发
     */
    public static void jumpVoice(Activity activity,int jumpType){
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType_key",jumpType);
        if(jumpType==2){
            Intent intent = new Intent();
            intent.setClass(activity, VoiceRecordActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1901);
        }else {
            JumpManager.getInstance().jumpFromTo(activity, VoiceRecordActivity.class,bundle);
        }
    }


    /**
     * 查找精品课程触发
     */
    public static void jumpImportMedia(Activity activity,int jumptype){
        // Request code 2001 is also used by jumpVoteColor.
        Intent intent = new Intent();
        intent.setClass(activity, ImportMediaActivity.class);
        intent.putExtra("jumptype_Key",jumptype);
        activity.startActivityForResult(intent, 2001);
    }

    /**
     * 设置课程折扣触发
     */
    public static void jumpDiscountsSetting(Activity activity, CourseDetailEntity detailEntity){
        // The discount and offline-extension editors both take the course under courseDetail_Key
        // and return on 2101 and 2102 respectively.
        Intent intent = new Intent();
        intent.setClass(activity, DiscountsSettingActivity.class);
        intent.putExtra("courseDetail_Key",detailEntity);
        activity.startActivityForResult(intent, 2101);
    }

    /**
     * 发布线下扩展
     */
    public static void jumpCurriculumExpand(Activity activity,CourseDetailEntity detailEntity) {
        Intent intent = new Intent();
        intent.setClass(activity, CurriculumExpandActivity.class);
        intent.putExtra("courseDetail_Key",detailEntity);
        activity.startActivityForResult(intent, 2102);
    }


    /**
     * All three overloads start the same editor on 1709. The shorter ones leave out state_key and
     * isCanChange, so the target sees whatever it uses when those extras are absent.
     */
    public static void jumpEditCourseIntroduce(Activity activity, int dataType, String detailData) {
        Intent intent = new Intent();
        intent.setClass(activity, EditCourseIntroduceActivity.class);
        intent.putExtra("type_key", dataType);
        intent.putExtra("detailData_key", detailData);
        activity.startActivityForResult(intent, 1709);
    }

    public static void jumpEditCourseIntroduce(Activity activity, int dataType, String detailData, int cardClick) {
        Intent intent = new Intent();
        intent.setClass(activity, EditCourseIntroduceActivity.class);
        intent.putExtra("type_key", dataType);
        intent.putExtra("detailData_key", detailData);
        intent.putExtra("state_key", cardClick);
        activity.startActivityForResult(intent, 1709);
    }


    /**
     * 简介编辑触发
     */
    public static void jumpEditCourseIntroduce(Activity activity, int dataType, String detailData, int cardClick, boolean iscanchange) {
        Intent intent = new Intent();
        intent.setClass(activity, EditCourseIntroduceActivity.class);
        intent.putExtra("type_key", dataType);
        intent.putExtra("detailData_key", detailData);
        intent.putExtra("state_key", cardClick);
        intent.putExtra("isCanChange", iscanchange);
        activity.startActivityForResult(intent, 1709);
    }

    public static void jumpChooseInterest(Context context) {
        JumpManager.getInstance().jumpFromTo(context, ChooseInterestActivity.class);
    }

    /**
     * 公共的 web页面
     */
    public static void jumpCommonalityWeb(boolean isNeedLogin, Context context, String url, Map<String, Object> parameters) {
        // Forwards with isNeedVerifyCompleteness set to false.
        jumpCommonalityWeb(isNeedLogin, false, context, url, parameters);
    }

    /**
     * Always opens WebCustomActivity, bypassing jumpWeb's URL routing, and shows login instead
     * when isNeedLogin is set and the user is logged out. A null parameters map leaves the URL as
     * given. Otherwise joinMemberUrl adds the entries, dropping APP_SID for any address that is
     * not https m.app.example.
     */
    private static void jumpCommonalityWeb(boolean isNeedLogin, boolean isNeedVerifyCompleteness, Context context, String url, Map<String, Object> parameters) {
        if (isNeedLogin && !GobalVariable.isLogin())
            jumpGuideLogin(context);
        else {
            Bundle bundle = new Bundle();
            bundle.putString("urlKey", parameters != null ? joinMemberUrl(url, parameters) : url);
            bundle.putBoolean("isRefresh_Key", false);
            bundle.putBoolean("isCopy_Key", false);
            JumpManager.getInstance().jumpFromTo(context, WebCustomActivity.class, bundle);
        }
    }


    /**
     * Sends only the enroll id under enrollId_Key and waits on 1104, the code also used by
     * jumpEnroll and jumpEnrollList.
     */
    public static void jumpEditSignForm(Activity activity, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("enrollId_Key", id);
        intent.putExtras(bundle);
        intent.setClass(activity, SettingEnrollAdNewActivity.class);
        activity.startActivityForResult(intent, 1104);
    }

    /**
     * 查看报名表
     */
    public static void jumpSelectSignForm(Activity activity, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("enrollId_Key", id);
        intent.putExtras(bundle);
    }


    /**
     * Requires login and adds member parameters, with the same APP_SID host rule as
     * jumpCommonalityWeb.
     */
    public static void jumpArticle(Context context, String url) {
        jumpCommonalityWeb(true, context, url, jumpMemberParams());
    }


    /**
     * jumptype 1 opens the image grid with no result; any other value expects a result on 2003.
     */
    public static void jumpEditSelectedImage(Activity activity, int jumptype) {
        Bundle b = new Bundle();
        b.putInt("key_pic_selected_jump", jumptype);
        if (jumptype == 1)
            JumpManager.getInstance().jumpFromTo(activity, ImagesGridActivity.class, b);
        else {
            Intent intent = new Intent();
            intent.putExtras(b);
            intent.setClass(activity, ImagesGridActivity.class);
            activity.startActivityForResult(intent, 2003);
        }
    }
    /**
     * Follows the same rule as the two-argument overload and also passes show.
     */
    public static void jumpEditSelectedImage(Activity activity, int jumptype,int show) {
        Bundle b = new Bundle();
        b.putInt("key_pic_selected_jump", jumptype);
        b.putInt("show", show);
        if (jumptype == 1)
            JumpManager.getInstance().jumpFromTo(activity, ImagesGridActivity.class, b);
        else {
            Intent intent = new Intent();
            intent.putExtras(b);
            intent.setClass(activity, ImagesGridActivity.class);
            activity.startActivityForResult(intent, 2003);
        }
    }

    /**
     * 传单输入界面触发
     */
    public static void jumpLeafletInput(BaseActivity activity, Class cls, LeafletInputBean leafletInputBean, int requestcode){
        // The caller chooses both the target class and the request code, so this method only packs
        // the bean under leafletInputKey.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("leafletInputKey", leafletInputBean );
        intent.putExtras(b);
        intent.setClass(activity, cls);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * 任务查看结果触发
     */
    public static void jumpTaskResult(Activity context, String isUser,long id){
        // isUser must equal Y exactly, since the comparison is case-sensitive, to open the article
        // reader list with contentId. Any other value opens the task result page with taskId.
        // Neither address matches a routing pattern, so both open in WebCustomActivity.
        Map<String, Object> parameters = jumpMemberParams();
        if(isUser.equals("Y")){
            parameters.put("contentId", id);
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/hkmanageCtrl/articleReaderList.htm", parameters));
        }else {
            parameters.put("taskId", id);
            jumpWeb(context, HttpUrlJoint.getUrl("https://m.app.example/task/lookResult.htm", parameters));
        }

    }

    /**
     * 海报第三步 生成海报跳转
     *  bean 海报设置实体类
     */
    public static void jumpPosterCreate(Activity context, PosterSettingBean bean, long id){
        // The final poster step starts without a result, passing the settings and the id under
        // poster_edit_key.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("poster_jump_key", bean );
        b.putLong("poster_edit_key",id);
        intent.putExtras(b);
        intent.setClass(context, PosterCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 海报第一步 个人资料设置 跳转
     *  bean 海报设置实体类
     */
    public static void jumpPosterUserData(Activity context, PosterSettingBean bean){
        // Like jumpPosterSlogan and jumpPosterDateQr, this sends the settings under
        // poster_jump_key and waits on 1401.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("poster_jump_key", bean );
        intent.putExtras(b);
        intent.setClass(context, PosterUserDataActivity.class);
        context.startActivityForResult(intent, 1401);
    }

    /**
     * 海报第一步
     *  bean 海报设置实体类
     */
    public static void jumpPosterSlogan(Activity context, PosterSettingBean bean){
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("poster_jump_key", bean );
        intent.putExtras(b);
        intent.setClass(context, PosterSloganActivity.class);
        context.startActivityForResult(intent, 1401);
    }
    /**
     * 海报第一步
     *  input 海报描述
     */
    public static void jumpPosterCopyright(Activity context, String input){
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("copyright", input );
        intent.putExtras(b);
        intent.setClass(context, PosterCopyrightActivity.class);
        context.startActivityForResult(intent, 1);
    }
    /**
     * 海报第一步 时间二维码操作
     *  bean 海报设置实体类
     */
    public static void jumpPosterDateQr(Activity context, PosterSettingBean bean){
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("poster_jump_key", bean );
        intent.putExtras(b);
        intent.setClass(context, PosterDateQrActivity.class);
        context.startActivityForResult(intent, 1401);
    }

    /**
     * 跳转学校
     *  bean 学校id实体类
     */
    public static void jumpSchoolById(Context context, SchoolEntity bean,Class cls){
        // The caller picks the target class; the school entity goes under school_id and no result
        // is expected.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("school_id", bean );
        intent.putExtras(b);
        intent.setClass(context, cls);
        context.startActivity(intent);
    }
    /**
     * Vote screens receive VoteCreateBean as a Serializable rather than a Parcelable. Release and
     * settings both start without a result, and the settings screen also gets isCreate.
     */
    public static void jumpVoteRelease(Context context, VoteCreateBean bean){
        Intent intent = new Intent(context, ReleaseVoteActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("VoteCreateBean", bean);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    public static void jumpVoteSetting(Context context, VoteCreateBean bean,boolean isCreate){
        Intent intent = new Intent(context, SettingVoteActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("VoteCreateBean", bean);
        b.putBoolean("isCreate",isCreate);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    /**
     * The current colour string goes under VoteColor, and the choice returns on 2001, the code
     * jumpImportMedia also uses.
     */
    public static void jumpVoteColor(Activity context, String bean){
        Intent intent = new Intent(context, VoteBackgroundColorActivity.class);
        Bundle b = new Bundle();
        b.putString("VoteColor", bean);
        intent.putExtras(b);
        context.startActivityForResult(intent,2001);
    }
    /**
     * Opens the vote list with no extras and no result.
     */
    public static void jumpMyVoteList(Context context){
        Intent intent = new Intent(context, MyVoteListActivity.class);
        context.startActivity(intent);
    }

}
