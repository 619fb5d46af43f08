/*
 * Asks the server through "account.is.login" whether the current account is still logged in, and
 * passes the parsed LogoffNotificationEntity to the callback. It sends no parameters and uses the
 * overload without a progress flag.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.LogoffNotificationEntity;

//账号是否登录的请求
public class LogoffNotificationRequest {

    private Context context;
    /**
     * Called with the parsed entity after each successful check.
     */
    private LogoffNotificationCallback logoffNotificationCallback;

    public LogoffNotificationRequest(Context context, LogoffNotificationCallback logoffNotificationCallback) {
        this.context = context;
        this.logoffNotificationCallback = logoffNotificationCallback;
    }
    //账号是否登录的请求
    public void request(){
        UnifyApiRequest.getInstance(context).request("account.is.login", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogoffNotificationEntity logoffNotification = GsonUtil.parserTFromJson(bodyJson, LogoffNotificationEntity.class);
                logoffNotificationCallback.onLogoffNotificationResults(logoffNotification);
            }
        });
    }

    //账号是否登录的请求回调
    public interface LogoffNotificationCallback{
        void onLogoffNotificationResults(LogoffNotificationEntity logoffNotification);
    }
}
