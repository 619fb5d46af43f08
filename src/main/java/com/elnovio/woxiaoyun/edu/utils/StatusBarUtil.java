/*
 * Sets an activity's status bar icon shade and background color together, only on API 23 (Android
 * 6.0) and above.
 */
package com.elnovio.woxiaoyun.edu.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏字体颜色与背景色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏字体图标为深色（isDark 为 true）或浅色，并把状态栏背景设为 colorId 的颜色
     * 需要 Android 6.0 及以上，低版本不处理
     */
    public static void setStatusBarMode(Activity activity, boolean isDark, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // Starts from the current flags so other system UI flags already set are kept, and
            // only the light-status-bar bit changes. Setting that bit is what makes the icons
            // dark, so isDark sets it.
            int flags = decorView.getSystemUiVisibility();
            if (isDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
