/*
 * Sends an image, with optional text, straight to one named social app instead of showing the
 * system chooser. Each share method builds the same ACTION_SEND intent through imageIntent. It
 * then pins the intent either to a whole package, letting that app pick its own target screen, or
 * to one exact activity. start launches it from the activity given at construction and turns a
 * missing app into a short toast.
 */
package com.net.framework.help.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;

/**
 * 用系统分享（ACTION_SEND）直接把本地图片分享到 QQ、QQ 空间、微信、朋友圈、微博
 */
public class LocalShareUtile {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_FRIEND_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity";
    private static final String QZONE_PACKAGE = "com.qzone";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String WEIXIN_FRIEND_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WEIXIN_TIMELINE_ACTIVITY = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private Activity activity;

    public LocalShareUtile(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享图片给 QQ 好友
     */
    public void shareQQFriend(Uri uri) {
        Intent intent = imageIntent(null, uri);
        // An explicit component skips resolution. If the app is not installed or has no such
        // activity, start reports it with a toast.
        intent.setComponent(new ComponentName(QQ_PACKAGE, QQ_FRIEND_ACTIVITY));
        start(intent);
    }

    /**
     * 分享图片和文字到 QQ 空间
     */
    public void shareQQZone(String text, Uri uri) {
        Intent intent = imageIntent(text, uri);
        intent.setPackage(QZONE_PACKAGE);
        start(intent);
    }

    /**
     * 分享图片给微信好友
     */
    public void shareWeixinFriend(Uri uri) {
        Intent intent = imageIntent(null, uri);
        intent.setComponent(new ComponentName(WEIXIN_PACKAGE, WEIXIN_FRIEND_ACTIVITY));
        start(intent);
    }

    /**
     * 分享图片和文字到微信朋友圈
     */
    public void shareWeixinTimeLine(String text, Uri uri) {
        Intent intent = imageIntent(text, uri);
        if (!StringUtil.isBlank(text)) {
            // 朋友圈读取的描述
            intent.putExtra("Kdescription", text);
        }
        intent.setComponent(new ComponentName(WEIXIN_PACKAGE, WEIXIN_TIMELINE_ACTIVITY));
        start(intent);
    }

    /**
     * 分享图片和文字到微博
     */
    public void shareWeibo(String text, Uri uri) {
        Intent intent = imageIntent(text, uri);
        intent.setPackage(WEIBO_PACKAGE);
        start(intent);
    }

    private Intent imageIntent(String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // A null uri leaves out the stream extra, so the target app receives no image.
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        if (!StringUtil.isBlank(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; any other launch failure still propagates
            // to the caller.
            UIUtils.shortToast("未找到可分享的应用");
        }
    }
}
