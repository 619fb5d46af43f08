/*
 * Stores string lists in one private preferences file by flattening each list into a count entry
 * plus one entry per index. saveArray first removes the old entries for the key, so a shorter list
 * leaves no stale indexes, then writes the new ones with the same editor. getArray reads the count
 * back and walks the indexes. All writes use apply, which commits them asynchronously.
 */
package com.elnovio.woxiaoyun.edu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 SharedPreferences 保存字符串列表（如搜索记录）
 * 列表 key 保存为 key_size 和 key_0 .. key_(size-1)
 */
public class PreferencesUtils {

    /**
     * Every list lives in this one file, which is what the clearAll without a key wipes.
     */
    private static final String PREFERENCE_NAME = "preferences_array";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存列表，覆盖同一 key 下原来的列表
     */
    public static void saveArray(String key, Context context, List<String> list) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Removals and puts share one editor, and the later puts win for the same key. E.g. with
        // old size 5 and new size 2, key_2 to key_4 are dropped, while key_0, key_1 and key_size
        // get new values.
        removeArray(sp, editor, key);
        // A null list is saved as size 0 and reads back as an empty list.
        int size = list == null ? 0 : list.size();
        editor.putInt(key + "_size", size);
        for (int i = 0; i < size; i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.apply();
    }

    /**
     * 读取列表，没有保存过时返回空列表
     */
    public static List<String> getArray(String key, Context context) {
        SharedPreferences sp = getPreferences(context);
        List<String> list = new ArrayList<>();
        // A missing count defaults to 0, so a key never saved gives an empty list.
        int size = sp.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            // A missing index entry is added as null, so the list length always equals the stored
            // count.
            list.add(sp.getString(key + "_" + i, null));
        }
        return list;
    }

    /**
     * 清除 key 下的列表
     */
    public static void clearAll(String key, Context context) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        removeArray(sp, editor, key);
        editor.apply();
    }

    /**
     * 清除保存的所有列表
     */
    public static void clearAll(Context context) {
        // Removes every key in the file, including the lists of all other keys.
        getPreferences(context).edit().clear().apply();
    }

    private static void removeArray(SharedPreferences sp, SharedPreferences.Editor editor, String key) {
        // Uses the committed count, so it finds exactly the entries written by the last saveArray
        // for this key.
        int size = sp.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            editor.remove(key + "_" + i);
        }
        editor.remove(key + "_size");
    }
}
