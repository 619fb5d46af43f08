/*
 * Looks up the telephony service through the application context from UIUtils, so callers need not
 * pass a context.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class EquipmentUtil {

    /**
     * 电话服务，用于读取设备号（getDeviceId，需要 READ_PHONE_STATE 权限）
     */
    public static TelephonyManager getInfo() {
        return (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
