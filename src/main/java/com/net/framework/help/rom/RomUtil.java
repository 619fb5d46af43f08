/*
 * Detects ColorOS by reading a system property through reflection and caches the answer in a
 * static field, so the lookup runs once per process. Any failure to read the property, or a blank
 * value, gives OTHER.
 */
package com.net.framework.help.rom;

import java.lang.reflect.Method;

/**
 * 判断当前手机的 ROM
 */
public class RomUtil {

    /** ColorOS 才有的系统属性 */
    private static final String KEY_COLOROS_VERSION = "ro.build.version.opporom";

    private static Target target;

    /**
     * 当前 ROM，只判断一次
     */
    public static synchronized Target rom() {
        if (target == null) {
            // Only whether a non-blank value is present matters; its content is never parsed.
            target = isEmpty(getSystemProperty(KEY_COLOROS_VERSION)) ? Target.OTHER : Target.COLOROS;
        }
        return target;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 读取系统属性（android.os.SystemProperties 不公开，用反射），读不到时返回 null
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // get is a static method, so invoke takes a null receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
