/*
 * Receives the Meizu push SDK's callbacks and passes the useful ones to one static PushInterface
 * listener. Pushed messages and the custom payload of clicked notifications are parsed from JSON
 * into MessageDean first. Register and unregister results and alias results go to the listener as
 * well. Tag results, switch status, notification arrival and deletion are only logged. Nothing is
 * forwarded until registerInterface has been called, and nothing is forwarded after
 * clearPushInterface.
 */
package com.elnovio.woxiaoyun.edu.push.flymepush;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.push.module.MessageDean;
import com.elnovio.woxiaoyun.edu.push.util.PushInterface;

/**
 * 魅族推送消息接收
 */
public class FlymePushReceiver extends MzPushMessageReceiver {

    /**
     * Static, so one listener serves every receiver instance; each registerInterface call replaces
     * it rather than adding another, and while it is null every callback only logs.
     */
    private static PushInterface mPushInterface = null;

    public static void registerInterface(PushInterface pushInterface) {
        FlymePushReceiver.mPushInterface = pushInterface;
    }

    public static PushInterface getPushInterface() {
        return mPushInterface;
    }

    public static void clearPushInterface(){
        mPushInterface=null;
    }

    @Deprecated
    @Override
    public void onRegister(Context context, String pushid) {
        LogUtils.println("应用在接受返回的 pushid====" + pushid);
        if (mPushInterface != null) {
            mPushInterface.onRegister(context, pushid);
        }
    }

    /**
     * 接收服务器发来消息
     **/
    @Override
    public void onMessage(Context context, String message) {
        LogUtils.println("接收服务器推送的消息====" + message);
        // Parsing runs even when no listener is set, and the result goes to the listener
        // unchecked, so any null or partial object GsonUtil returns for bad JSON reaches
        // onCustomMessage.
        MessageDean messageDean = GsonUtil.parseJsonWithGson(message, MessageDean.class);
        if (mPushInterface != null) {
            mPushInterface.onCustomMessage(context, messageDean);
        }
    }

    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean b) {
        // Only a successful unregister (flag true) is forwarded; a failed one is dropped silently.
        if (b && mPushInterface != null) {
            mPushInterface.onUnRegister(context);
        }
    }

    // 返回自定义通知UI
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }

    // 通知栏展示开关状态回调
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    // 注册状态回调
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtils.println("onRegisterStatus " + registerStatus);
        if (mPushInterface != null) {
            // This and the deprecated onRegister both call listener.onRegister, so if the SDK
            // invokes both, the listener sees the push id twice.
            mPushInterface.onRegister(context, registerStatus.getPushId());
        }
    }

    // unregister接口状态回调
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        LogUtils.println("onUnRegisterStatus " + unRegisterStatus);
        if (mPushInterface != null) {
            // Unlike the deprecated onUnRegister, this forwards without looking at whether the
            // status reports success.
            mPushInterface.onUnRegister(context);
        }
    }

    // 检查setTags接口状态回调
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        // Tag results are logged only and never reach the listener.
        LogUtils.println("onSubTagsStatus " + subTagsStatus);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        LogUtils.println("onSubAliasStatus " + subAliasStatus);
        if (mPushInterface != null) {
            // Forwards only the alias string; the status's success or failure is not passed on.
            mPushInterface.onAlias(context, subAliasStatus.getAlias());
        }
    }

    // 通知栏消息到达回调
    @Override
    public void onNotificationArrived(Context context, String title, String content,
                                      String selfDefineContentString) {
        LogUtils.println("通知栏消息到达回调====onNotificationArrived title " + title + "content" + content +
                "selfDefineContentString" + selfDefineContentString);
    }

    // 通知栏消息点击回调，自定义的消息数据为selfDefineContentString
    @Override
    public void onNotificationClicked(Context context, String title, String content,
                                      String selfDefineContentString) {
        LogUtils.println("通知栏消息点击回调====onNotificationClicked title " + title + "content" + content +
                "selfDefineContentString" + selfDefineContentString);
        // The custom data the notification carried is parsed the same way as onMessage input, then
        // handed to onMessageClicked.
        MessageDean messageDean = GsonUtil.parseJsonWithGson(selfDefineContentString, MessageDean.class);
        if (mPushInterface != null) {
            mPushInterface.onMessageClicked(context, messageDean);
        }
    }

    /**
     * Deletions, like arrivals, are logged only.
     */
    @Override
    public void onNotificationDeleted(Context context, String title, String content,
                                      String selfDefineContentString) {
        LogUtils.println("通知栏消息删除回调===onNotificationDeleted title " + title + "content" + content +
                "selfDefineContentString" + selfDefineContentString);
    }

}
