/*
 * Checks whether specific other apps are installed by asking the package manager about fixed
 * package names. Each public method only picks a name and passes it to isInstalled.
 */
package com.net.framework.help.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断第三方客户端是否已安装
 */
public class AppAvailableListener {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static boolean isWeixinAvilible(Activity activity) {
        return isInstalled(activity, WEIXIN_PACKAGE);
    }

    public static boolean isQQClientAvailable(Activity activity) {
        return isInstalled(activity, QQ_PACKAGE);
    }

    public static boolean isQZoneClientAvailable(Activity activity) {
        return isInstalled(activity, QZONE_PACKAGE);
    }

    public static boolean isWeiboClientAvailable(Activity activity) {
        return isInstalled(activity, WEIBO_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds or throws NameNotFoundException matters; the
            // returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
