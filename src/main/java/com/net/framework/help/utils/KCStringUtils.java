/*
 * Formats a string resource with arguments through Context.getString, filling the resource's
 * format specifiers.
 */
package com.net.framework.help.utils;

import android.content.Context;

/**
 * 带格式参数的字符串资源
 */
public class KCStringUtils {

    /**
     * 用参数填充字符串资源中的 %s 等占位符
     */
    public static String getTextString(Context context, int stringRes, Object... args) {
        return context.getString(stringRes, args);
    }
}
