/*
 * Application subclass whose onCreate stores itself in a static field, sets up UI helpers, image
 * display options, the database and crash handling, and registers one push listener with both push
 * receivers. Other code reaches it through getInstance, which returns null until onCreate has run.
 * It also provides the double-press exit check and a shutdown that finishes the tracked activities
 * and then kills the process.
 */
package com.elnovio.woxiaoyun.edu.application;

import android.app.Application;
import android.os.Process;

import com.net.framework.help.catchexception.CatchException;
import com.net.framework.help.db.DBinitialize;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.loadimg.DisplayImageStyle;
import com.elnovio.woxiaoyun.edu.push.PushMessageListener;
import com.elnovio.woxiaoyun.edu.push.flymepush.FlymePushReceiver;
import com.elnovio.woxiaoyun.edu.push.hwpush.HWPushReceiver;

/**
 * 应用入口：初始化全局工具（UIUtils 的 Context、图片加载、数据库、崩溃处理），并提供全局访问
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Built on first use; building it also initialises Universal Image Loader.
     */
    private static DisplayImageStyle displayImageStyle;
    /**
     * Time of the last back press for the double-press exit, 0 before the first one.
     */
    private long exitTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UIUtils.init(this);
        // 初始化 Universal Image Loader
        displayImageStyle = new DisplayImageStyle(this);
        DBinitialize.init(this);
        CatchException.getInstance().init(this);
        // 推送消息（魅族、华为）交给同一个监听
        PushMessageListener pushListener = new PushMessageListener();
        FlymePushReceiver.registerInterface(pushListener);
        HWPushReceiver.registerInterface(pushListener);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 图片显示的样式（DisplayImageOptions）
     */
    public static DisplayImageStyle getDisplayImageStyle() {
        // Falls back to building the style on demand from the stored application instance.
        if (displayImageStyle == null) {
            displayImageStyle = new DisplayImageStyle(instance);
        }
        return displayImageStyle;
    }

    /**
     * 双击退出：两秒内第二次调用时退出应用，否则提示再按一次
     */
    public void dblclickExit() {
        // Because exitTime starts at 0, the first press shows the hint; a second press 1500 ms
        // later exits, while one 2500 ms later shows the hint again and starts a new window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            UIUtils.shortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            systemExit();
        }
    }

    /**
     * 关闭所有界面并结束进程
     */
    public void systemExit() {
        ActivityStackManager.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
