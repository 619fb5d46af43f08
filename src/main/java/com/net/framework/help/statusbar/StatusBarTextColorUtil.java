/*
 * Sets or clears the light-status-bar system UI flag on an activity's window, which turns the
 * status bar text and icons dark or light. Both public methods go through one helper, and that
 * helper does nothing below API 23 or when the activity is null.
 */
package com.net.framework.help.statusbar;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 状态栏字体图标颜色（Android 6.0 及以上）
 */
public class StatusBarTextColorUtil {

    /**
     * 深色字体图标，用于浅色状态栏
     */
    public static void StatusBarLightMode(FragmentActivity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * 浅色（白色）字体图标，用于深色状态栏
     */
    public static void StatusBarDarkMode(FragmentActivity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(FragmentActivity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes. Any
        // other visibility flags already set stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
