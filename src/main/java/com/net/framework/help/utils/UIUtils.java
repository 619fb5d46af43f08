/*
 * Holds the application Context and a main-thread Handler, both set by init. Every other method
 * reads these static fields, so calling any of them before init fails with a NullPointerException.
 * The toast methods resolve string resources through getString and then go through showToast,
 * which shows the toast directly on the main thread or posts it there otherwise.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

/**
 * 全局 Context 及常用的资源、提示工具；Application 启动时调用 init
 */
public class UIUtils {

    private static Context mContext;
    private static Handler mHandler;

    /**
     * 保存应用的 Context，在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        // Storing the application context keeps this static field from holding on to an Activity.
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return mContext;
    }

    public static int dip2px(int dip) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, with density 1.5,
        // 5dip gives 7.5 + 0.5 = 8.
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public static String getString(int stringRes) {
        return mContext.getString(stringRes);
    }

    public static View inflate(Context context, int layoutRes) {
        // With a null root, the layout parameters of the layout's top element are not applied.
        return View.inflate(context, layoutRes, null);
    }

    /**
     * AndroidManifest 中 application 的 meta-data 值，没有时返回 null
     */
    public static Object getMetaData(String key) {
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Returns null both when the application has no meta-data bundle and when the key is
            // absent.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void shortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void shortToast(int msgRes) {
        showToast(getString(msgRes), Toast.LENGTH_SHORT);
    }

    public static void longToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void longToast(int msgRes) {
        showToast(getString(msgRes), Toast.LENGTH_LONG);
    }

    /**
     * 在主线程显示提示，其他线程调用时转到主线程
     */
    private static void showToast(final String msg, final int duration) {
        // Toast calls need a looper thread. Off the main thread, the call is posted through
        // mHandler, which exists only after init.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, msg, duration).show();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, duration).show();
                }
            });
        }
    }
}
