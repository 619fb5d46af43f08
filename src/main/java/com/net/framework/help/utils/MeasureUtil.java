/*
 * Reads the display size in pixels from the context's resources, so the values follow the current
 * orientation.
 */
package com.net.framework.help.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class MeasureUtil {

    /** 屏幕宽度，像素 */
    public static int displayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度，像素 */
    public static int displayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
