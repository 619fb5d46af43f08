/*
 * Returns this app's own package info, turning the checked lookup exception into an unchecked
 * IllegalStateException so callers need no try block.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的包信息（versionCode、versionName）
 */
public class PackageInfoUtil {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 本应用的包名总能找到
            throw new IllegalStateException(e);
        }
    }
}
