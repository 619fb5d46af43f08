package com.elnovio.woxiaoyun.edu.push.util;

import android.content.Context;

import com.elnovio.woxiaoyun.edu.push.module.MessageDean;

/**
 * 此类是消息、通知栏、别名等监听
 */

public interface PushInterface {

    /**
     * onResume
     */
    void onResume(Context context);

    /**
     * onPaused
     */
    void onPaused(Context context);

    /**
     * 通知栏消息点击时回调
     */
    void onMessageClicked(Context context, MessageDean message);

    /**
     * 可处理华为Push不区分Notification和CustomMessage，此方法将收到所有的消息内容归于此方法
     */
    void onCustomMessage(Context context, MessageDean message);

    /**
     * 注册Push的deviceToken的回调
     */
    void onRegister(Context context, String deviceToken);

    /**
     * 取消注册后回调
     */
    void onUnRegister(Context context);

    /**
     * 别名回调
     */
    void onAlias(Context context, String alias);
}
