/*
 * Push callback implementation with three active paths. A clicked message goes to JumpReality to
 * open its screen. A pass-through message becomes a local notification whose tap is broadcast to
 * NotificationClickReceiver with the message attached. A new device token is sent on with
 * HuaweiTokenRequest. The resume, pause, unregister and alias callbacks only log or do nothing.
 */
package com.elnovio.woxiaoyun.edu.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.push.hwpush.NotificationClickReceiver;
import com.elnovio.woxiaoyun.edu.push.module.MessageDean;
import com.elnovio.woxiaoyun.edu.push.util.PushInterface;
import com.elnovio.woxiaoyun.edu.request.HuaweiTokenRequest;

/**
 * 推送消息的监听（魅族 FlymePushReceiver 与华为 HWPushReceiver 共用）
 * 点击通知打开消息指向的界面；透传消息先显示成通知，点击后经 NotificationClickReceiver 回到这里
 */
public class PushMessageListener implements PushInterface {

    /**
     * Static counter shared by all instances; each notification takes the next value, so none
     * replaces an earlier one, and it restarts from 0 with the process.
     */
    private static int notificationId = 0;

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPaused(Context context) {
    }

    @Override
    public void onMessageClicked(Context context, MessageDean message) {
        JumpReality.jumpNotificationUi(context, message);
    }

    @Override
    public void onCustomMessage(Context context, MessageDean message) {
        if (message == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is harmless on Android 8 and above, so this
            // runs on every message. Below that version channels do not exist and the builder's
            // channel id is ignored.
            manager.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.msg_text), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = ++notificationId;
        Intent click = new Intent(context, NotificationClickReceiver.class);
        click.setAction(NotificationClickReceiver.NOTIFICATION_CLICKED);
        click.putExtra(NotificationClickReceiver.TYPE, id);
        click.putExtra("extras", message);
        // The notification id is also the request code, which keeps each PendingIntent distinct.
        // With a shared code, FLAG_UPDATE_CURRENT would overwrite the message extras of earlier
        // notifications.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.msg_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onRegister(Context context, String deviceToken) {
        new HuaweiTokenRequest(context).request(deviceToken);
    }

    @Override
    public void onUnRegister(Context context) {
        LogUtils.println("推送取消注册");
    }

    @Override
    public void onAlias(Context context, String alias) {
        LogUtils.println("推送别名====" + alias);
    }
}
