/*
 * Wraps one shared Gson instance for converting objects and lists to and from JSON. The first two
 * parse methods behave the same way.
 */
package com.net.framework.help.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 的 JSON 转换
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T parserTFromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * JSON 数组转为列表
     */
    public static <T> List<T> parserListTFromJson(String json, Class<T> clazz) {
        // A parameterized List type for clazz is built so that the elements become clazz instances
        // rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String parserTToJson(Object object) {
        return gson.toJson(object);
    }

    public static String parserListTToJson(List<?> list) {
        return gson.toJson(list);
    }
}
