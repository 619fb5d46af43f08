/*
 * Removes entries with null values from the given map in place. Removal goes through the entry-set
 * iterator, so the map is not modified behind the loop.
 */
package com.net.framework.help.utils;

import java.util.Iterator;
import java.util.Map;

/**
 * 去掉 Map 中值为 null 的项
 */
public class RemoveNullKeyValue {

    public static void removeNullValue(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                iterator.remove();
            }
        }
    }
}
