/*
 * Handles broadcasts for Huawei push notifications. It first removes the notification whose id
 * arrives in the "type" extra. For the clicked action, it then hands the MessageDean carried under
 * "extras" to the listener registered on HWPushReceiver. The cancelled action only has its
 * notification removed.
 */
package com.elnovio.woxiaoyun.edu.push.hwpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.push.module.MessageDean;

/**
 * 通知点击后的广播接收
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_CLICKED = "notification_clicked";
    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";

    /**
     * Despite its name, the int under this key is read as the id of the notification to cancel.
     */
    public static final String TYPE = "type";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // -1 is the default when the extra is absent, and in that case no notification is
        // cancelled.
        int notificationId = intent.getIntExtra(TYPE, -1);
        if (notificationId != -1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }

        // The intent must carry an action, since a null action makes this call throw.
        if (action.equals(NOTIFICATION_CLICKED)) {
            LogUtils.println("点击了华为的推送通知=======");
            // Null if the intent has no "extras" parcelable, and passed to the listener as is.
            MessageDean message = intent.getParcelableExtra("extras");
            if (HWPushReceiver.getPushInterface() != null) {
                HWPushReceiver.getPushInterface().onMessageClicked(context, message);
            }
        } else if (action.equals(NOTIFICATION_CANCELLED)) {

        }
    }
}
