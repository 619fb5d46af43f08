/*
 * Supplies an empty string wherever an entity field may be null.
 */
package com.net.framework.help.utils;

/**
 * 实体取值
 */
public class EntityUtil {

    /**
     * null 转为空串，其他原样返回
     */
    public static String getStringValue(String value) {
        return value == null ? "" : value;
    }
}
