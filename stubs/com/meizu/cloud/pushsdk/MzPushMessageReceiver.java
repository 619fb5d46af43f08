// Stand-in for the Meizu (Flyme) push SDK's MzPushMessageReceiver: a BroadcastReceiver that turns
// the push service's broadcasts into the callbacks below. No Flyme push service runs on this host;
// a broadcast to the receiver is still dispatched by its extras: "message" -> onMessage,
// "pushid" -> onRegister / onRegisterStatus, "alias" -> onSubAliasStatus, "title"/"content"/
// "selfDefineContentString" with "notification" = arrived / clicked / deleted.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Dispatches each broadcast by its extras, so one intent can trigger several callbacks, and
 * reports registration and alias as succeeded with code 200 without any server answer;
 * onUnRegister, onPushStatus, onSubTagsStatus and onUnRegisterStatus are never called from here. A
 * fresh notification builder goes to onUpdateNotificationBuilder on each broadcast and is then
 * dropped.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        onUpdateNotificationBuilder(new PushNotificationBuilder());
        if (intent.hasExtra("message")) {
            onMessage(context, intent.getStringExtra("message"));
        }
        if (intent.hasExtra("pushid")) {
            String pushId = intent.getStringExtra("pushid");
            onRegister(context, pushId);
            RegisterStatus status = new RegisterStatus();
            status.setCode(RegisterStatus.SUCCESS_CODE);
            status.setPushId(pushId);
            onRegisterStatus(context, status);
        }
        if (intent.hasExtra("alias")) {
            SubAliasStatus status = new SubAliasStatus();
            status.setCode(SubAliasStatus.SUCCESS_CODE);
            status.setAlias(intent.getStringExtra("alias"));
            onSubAliasStatus(context, status);
        }
        String notification = intent.getStringExtra("notification");
        if (notification != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String extra = intent.getStringExtra("selfDefineContentString");
            if ("clicked".equals(notification)) {
                onNotificationClicked(context, title, content, extra);
            } else if ("deleted".equals(notification)) {
                onNotificationDeleted(context, title, content, extra);
            } else {
                onNotificationArrived(context, title, content, extra);
            }
        }
    }

    public abstract void onRegister(Context context, String pushId);

    public void onMessage(Context context, String message) {
    }

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }

    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
    }
}
