/*
 * Sends a share to a third-party platform through the Umeng ShareAction API and reacts to its
 * outcome, choosing the kind of content by the numeric shareType set before share is called. share
 * picks a local image share, a direct image share, a mini-program card or a web link card, after
 * checking that the target client app is installed and that the URL is not blank. Every Umeng
 * share started here reports to the single umShareListener. On success that listener reads the
 * same shareType and linkUrl to decide which screen to open next, then shows a toast. setShareType
 * and setLinkUrl must therefore be called before share.
 */
package com.elnovio.woxiaoyun.edu.share;

import android.content.Intent;
import android.net.Uri;

import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.share.LocalShareUtile;
import com.net.framework.help.utils.AppAvailableListener;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.PosterShareBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.MyActivityListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.MyCourseListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.MyArticleListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ReprintedSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 分享入口
 * 1: 网站
 * 2: 网站
 * 3： 分享图片（通过路径）
 * 4： 分享图片（通过图片下载地址）
 * 7：分享图片
 * 9: 课程列表
 * 10:活动列表
 * 12: 投票列表
 */
public class ShareEntry {
    /**
     * Host activity used as the context for each share action, each client-installed check and the
     * navigation after success.
     */
    private BaseActivity activity;
    /**
     * Chooses both the branch taken in share and the follow-up in onResult. It defaults to 0,
     * which takes the client-check and web-link path.
     */
    private int shareType;
    /**
     * Page opened by onResult for shareType 1 and 2; the other types never read it.
     */
    private String linkUrl;
    /**
     * Created lazily on the first local share and reused afterwards.
     */
    private LocalShareUtile localShareUtile;
    /**
     * Static, so every instance shares it. localShare sends this image, so it must be set before a
     * shareType 3 share.
     */
    public static Uri uri;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ShareEntry(BaseActivity activity) {
        this.activity = activity;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Passes a null mini-program path, so MORE never builds a mini-program card through this
     * overload.
     */
    public void share(SHARE_MEDIA share_media, String logoUrls, String urls, String titles, String descs) {
        share(share_media, logoUrls, urls, titles, descs, null);
    }

    /**
     * Branches are tested in order, so shareType 3, 4 and 7 skip the installed-app and blank-URL
     * checks entirely. Example: with shareType 0, WEIXIN installed, a non-blank urls and a null
     * mainAppUrl, every check passes and the web-card branch runs.
     */
    public void share(SHARE_MEDIA share_media, String logoUrls, String urls, String titles, String descs, String mainAppUrl) {
        if (shareType == 3) {
            localShare(share_media, urls, descs);
        } else if (shareType == 4 || shareType == 7) {
            // For types 4 and 7, urls is used as the image address and the image is sent with no
            // title or description.
            new ShareAction(activity)
                    .withMedia(new UMImage(activity, urls))
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
        } else if ((share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.MORE) && !AppAvailableListener.isWeixinAvilible(activity)) {
            // MORE is grouped with the WeChat platforms because the mini-program branch below
            // sends to WEIXIN.
            UIUtils.shortToast("您的手机上未安装微信~");

        } else if ((share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) && !AppAvailableListener.isQQClientAvailable(activity)) {
            UIUtils.shortToast("您的手机上未安装QQ~");

        } else if ((share_media == SHARE_MEDIA.SINA && !AppAvailableListener.isWeiboClientAvailable(activity))) {
            UIUtils.shortToast("您的手机上未安装微博~");

        } else if (StringUtil.isBlank(urls)) {
            // Reached only after the client checks pass, so a missing app is reported before an
            // empty URL.
            UIUtils.shortToast("分享的地址不能为空~~");

        } else if (share_media == SHARE_MEDIA.MORE && !StringUtil.isBlank(mainAppUrl)) {
            // Only for MORE with a non-blank path. urls is the card's web address and mainAppUrl
            // is the page path inside the mini program. The share goes to WEIXIN rather than MORE.
            UMMin umMin = new UMMin(urls);
            umMin.setThumb(new UMImage(activity, logoUrls));
            umMin.setTitle(titles);
            umMin.setDescription(descs);
            umMin.setPath(mainAppUrl);
            umMin.setUserName("MINI_PROGRAM_ID_PLACEHOLDER");
            new ShareAction(activity).withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .setCallback(umShareListener)
                    .share();
        } else {
            UMWeb web = new UMWeb(urls);
            web.setTitle(titles);

            // Falls back to the app launcher icon when no thumbnail URL is given, so the card
            // always has a thumbnail.
            if (StringUtil.isBlank(logoUrls)) {
                web.setThumb(new UMImage(activity, R.drawable.ic_launcher));
            } else {
                web.setThumb(new UMImage(activity, logoUrls));
            }

            web.setDescription(descs);//描述

            new ShareAction(activity).withMedia(web)
                    .setPlatform(share_media)//传入平台
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Used for shareType 3. QQ and WeChat friend shares send only the static uri, while descs is
     * added for QZone, WeChat moments and Weibo. Platforms not matched here, such as MORE, do
     * nothing.
     */
    private void localShare(SHARE_MEDIA share_media, String urls, String descs) {
        if (localShareUtile == null) {
            localShareUtile = new LocalShareUtile(activity);
        }
        if (share_media == SHARE_MEDIA.QQ) {
            localShareUtile.shareQQFriend(uri);

        } else if (share_media == SHARE_MEDIA.QZONE) {
            // QZone first tries the local QZone share, then reports a missing QQ, and only
            // otherwise falls back to a Umeng image share built from urls.
            if (AppAvailableListener.isQZoneClientAvailable(activity)) {
                localShareUtile.shareQQZone(descs, uri);
            } else if (!AppAvailableListener.isQQClientAvailable(activity)) {
                UIUtils.shortToast("您的手机上未安装QQ~");

            } else {
                new ShareAction(activity)
                        .withMedia(new UMImage(activity, urls))
                        .setPlatform(share_media)
                        .setCallback(umShareListener)
                        .share();
            }
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            localShareUtile.shareWeixinFriend(uri);

        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            localShareUtile.shareWeixinTimeLine(descs, uri);
        } else if (share_media == SHARE_MEDIA.SINA) {
            localShareUtile.shareWeibo(descs, uri);
        }
    }

    /**
     * One callback for every Umeng share started by this instance; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Types 1 and 2 open linkUrl in the in-app web page and then go back from the current
            // screen. Type 2 also removes ReprintedSettingActivity from the stack before going
            // back.
            if (shareType == 1) {
                JumpReality.jumpAppWeb(activity, linkUrl);
                activity.onBackPressed();

            } else if (shareType == 2) {
                JumpReality.jumpAppWeb(activity, linkUrl);
                ActivityStackManager.getInstance().killActivity(ReprintedSettingActivity.class);
                activity.onBackPressed();

            } else if (shareType == 7) {//分享图片
                // Dismisses the progress dialog and posts a PosterShareBean on the default
                // EventBus for its subscribers.
                LoadAnimProgressDialog.dismissProgressDialog();
                EventBus.getDefault().post(new PosterShareBean());
            } else if (shareType == 6 || shareType == 5) {
                // The list types start MainActivity first and then open their list on top of it.
                // Types 10 and 11 differ only in the argument 0 or 2 passed to jumpActivityList.
                activity.startActivity(new Intent(activity, MainActivity.class));
                JumpManager.getInstance().jumpFromTo(activity, MyArticleListActivity.class);

            } else if (shareType == 8) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                JumpReality.jumpEnrollList(activity, 0L, 0);

            } else if (shareType == 9) {// 课程列表
                // Returns early when MyCourseListActivity is already on the stack, so the
                // success toast at the end is skipped in that case.
                if (ActivityStackManager.getInstance().isHasActivity(MyCourseListActivity.class)) {
                    return;
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    JumpManager.getInstance().jumpFromTo(activity, MyCourseListActivity.class);
                }

            } else if (shareType == 10) {// 活动列表
                activity.startActivity(new Intent(activity, MainActivity.class));
                JumpReality.jumpActivityList(activity, 0);

            } else if (shareType == 11) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                JumpReality.jumpActivityList(activity, 2);

            } else if (shareType == 12) {// 投票列表
                activity.startActivity(new Intent(activity, MainActivity.class));
                JumpReality.jumpMyVoteList(activity);

            }

            // Reached for every type except 9 when MyCourseListActivity is already on the stack.
            // That includes types with no follow-up, such as 0 and 4.
            UIUtils.shortToast(R.string.share_s_text);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels only show a toast, whatever the shareType.
            UIUtils.shortToast(R.string.share_f_text);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtils.shortToast(R.string.share_c_text);
        }
    };
}
