package com.elnovio.woxiaoyun.edu.push.hwpush;

import com.elnovio.woxiaoyun.edu.push.util.PushInterface;

/**
 * 华为推送消息的监听持有者
 * 通知栏点击（NotificationClickReceiver）从这里取得监听并转发
 */
public class HWPushReceiver {

    /**
     * Static so every receiver forwards to the same listener. Null until registerInterface is
     * called; callers check for null.
     */
    private static PushInterface mPushInterface = null;

    public static void registerInterface(PushInterface pushInterface) {
        HWPushReceiver.mPushInterface = pushInterface;
    }

    public static PushInterface getPushInterface() {
        return mPushInterface;
    }

    public static void clearPushInterface() {
        mPushInterface = null;
    }
}
