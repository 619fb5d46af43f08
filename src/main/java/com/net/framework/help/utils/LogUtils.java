/*
 * Writes messages to logcat under one fixed tag, at debug or info level. A null message is logged
 * as "null".
 */
package com.net.framework.help.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void println(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
