package com.elnovio.woxiaoyun.edu.push;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.support.api.push.HuaweiPush;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.push.hwpush.HWPushClient;

import java.util.Collections;

/**
 * 推送别名的设置与解除
 * 别名保存在 HWPushClient.alias，连上推送服务后以标签 "name" 设置到推送服务
 */
public class Push {

    /**
     * 设置别名（登录或获取授权后调用，别名为用户 id）
     */
    public static void setAlias(Activity activity, String alias) {
        if (StringUtil.isBlank(alias)) {
            return;
        }
        LogUtils.println("设置推送别名====" + alias);
        HWPushClient.alias = alias;
        // Not connected yet: connect first; the tag is set once the client reports connected.
        if (!HWPushClient.isConnected()) {
            HWPushClient.getInstance().register(activity.getApplicationContext());
        }
        if (HWPushClient.isConnected()) {
            HWPushClient.getInstance().setTag();
        }
    }

    /**
     * 解除别名（退出登录时调用）
     */
    public static void unsetAlias(Context context, String alias) {
        LogUtils.println("解除推送别名====" + alias);
        // Only the alias that is set is cleared, on the push service too; a different one is ignored.
        if (alias != null && alias.equals(HWPushClient.alias)) {
            HWPushClient.alias = null;
            if (HWPushClient.isConnected()) {
                HuaweiPush.HuaweiPushApi.deleteTags(HWPushClient.huaweiApiClient, Collections.singletonList("name"));
            }
        }
    }
}
