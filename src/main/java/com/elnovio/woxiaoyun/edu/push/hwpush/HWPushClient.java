/*
 * Manages one Huawei HMS push connection through a lazily created shared instance. register builds
 * the API client with this object as its connection callbacks and starts connecting. onConnected
 * then requests a token and sends the alias tag, and the token reply turns on pass-through
 * messages. The client, alias and token sit in static fields shared by the whole process. Each
 * method that talks to the client checks the connection first, except setTag and setPassByMsg,
 * which run from the connection and token callbacks.
 */
package com.elnovio.woxiaoyun.edu.push.hwpush;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 华为推送client管理对象
 */
public class HWPushClient implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener , HuaweiApiAvailability.OnUpdateListener{
    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static HWPushClient hwPushClient;
    // 标志位，记录当前是否正在进行解决连接错误
    private boolean mResolvingError = false;
    // 请求错误
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Replaced by each register call; it stays null until register runs, so isConnected reports
     * false before then.
     */
    public static HuaweiApiClient huaweiApiClient;// HMS管理
    /**
     * setTag sends it only when it is not blank; it is read when the connection comes up, so a
     * value set earlier is applied then.
     */
    public static String alias;// 设置的别名
    public static String token;// 设备的唯一标识

    /**
     * Lazy creation with no locking; two threads calling at once could each build an instance.
     */
    public static HWPushClient getInstance() {
        if (hwPushClient == null) {
            hwPushClient = new HWPushClient();
        }
        return hwPushClient;
    }

    /**
     * 初始化链接onConnect()
     */
    public void register(Context context) {
        // This instance receives connection success, suspension and failure callbacks for the new
        // client.
        huaweiApiClient = new HuaweiApiClient.Builder(context).addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        huaweiApiClient.connect();
    }

    @Override
    public void onConnected() {
        LogUtils.println("onConnected, 连接: " + huaweiApiClient.isConnected());
        // The token is requested before the tag; both need the connection that has just been made.
        getToken();
        // An alias set while not connected yet (Push.setAlias) goes to the push service now.
        setTag();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LogUtils.println("废弃连接, 原因: " + cause + ", 连接: " + huaweiApiClient.isConnected());
        // Reconnects straight away on any suspension cause, with no delay or retry limit.
        huaweiApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        LogUtils.println("连接失败, 错误码: " + result.getErrorCode());
        if (!mResolvingError) {
            int errorCode = result.getErrorCode();
            HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
            // Only errors HMS marks as user-resolvable start a resolution; all others end with the
            // log line above.
            if (availability.isUserResolvableError(errorCode)) {
                mResolvingError = true;
                // No Activity is supplied; the request code and this object as update listener go
                // to the resolution flow, whose failure lands in onUpdateFailed.
                availability.resolveError(null, errorCode, REQUEST_RESOLVE_ERROR, this);
            }
        }
    }

    @Override
    public void onUpdateFailed(ConnectionResult connectionResult) {
        LogUtils.println("更新失败, 错误码: " + connectionResult.getErrorCode());
    }


    /**
     * onConnect() huaweiApiClient连接后获取Token
     */
    public void getToken() {
        if (!isConnected()) {
            LogUtils.println("获取token失败，没有连接");
            return;
        }
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
        // The callback ignores what the result holds, so pass-through messages are switched on
        // whenever the token request returns.
        tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult result) {
                // 获取Token请求返回后开启透传消息
                setPassByMsg(true);
            }
        });
    }

    /**
     * 判断是否链接华为推送
     *
     * @return
     */
    public static boolean isConnected() {
        // Static so callers can check the connection without getting the instance; false both
        // before register and after a disconnect.
        return huaweiApiClient != null && huaweiApiClient.isConnected();
    }


    /**
     * onConnect() 删除 Token
     */
    public void delToken(final String deltoken) {
        if (huaweiApiClient == null || !huaweiApiClient.isConnected()) {
            LogUtils.println("删除token失败, 没有连接HMS");
            return;
        }
        // Deletion runs on a new background thread, and any exception it throws is logged rather
        // than passed to the caller.
        new Thread() {
            @Override
            public void run() {
                try {
                    if(!TextUtils.isEmpty(deltoken) && huaweiApiClient!= null){
                        HuaweiPush.HuaweiPushApi.deleteToken(huaweiApiClient, deltoken);
                    }else{
                        LogUtils.println("删除的token值是无效的.");
                    }
                } catch (Exception e) {
                    LogUtils.println( "删除token抛异常： " + e.toString());
                }
            }
        }.start();
    }

    /**
     * onConnect() 接口获取状态，可以用来检测push通道是否输出异常，跟业务逻辑无关系，可作为调式接口
     */
    public void getState() {
        if (!isConnected()) {
            LogUtils.println("获取推送状态失败, 没有连接HMS.");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // Runs off the calling thread and discards the returned state, so its only use is
                // what the SDK itself logs or reports.
                HuaweiPush.HuaweiPushApi.getPushState(huaweiApiClient);
            }
        }.start();
    }

    /**
     * 设置标签
     */
    public void setTag() {
        // Blank or null alias sends nothing; otherwise the alias goes out as the single tag under
        // key "name".
        if (!StringUtil.isBlank(alias)) {
            Map<String, String> tags = new HashMap<>();
            tags.put("name", alias);
            HuaweiPush.HuaweiPushApi.setTags(huaweiApiClient, tags);
        }
    }


    // 开启接收透传消息
    public void setPassByMsg(boolean isCDNPush) {
        LogUtils.println("设置华为透传消息开关===" + isCDNPush);
        // No connection check here; a true argument turns on receiving pass-through messages for
        // the current client.
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(huaweiApiClient, isCDNPush);
    }
}
