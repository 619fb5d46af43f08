/*
 * Appends map entries to a URL as a query string, URL-encoding each value as UTF-8.
 */
package com.net.framework.help.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 链接拼接参数
 */
public class HttpUrlJoint {

    /**
     * 在链接后追加参数：已有 "?" 时用 "&" 连接，否则用 "?"；值为 null 的参数不加。
     * 例如 ("http://a/b", {isApp=1}) 为 "http://a/b?isApp=1"
     */
    public static String getUrl(String url, Map<String, Object> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean hasQuery = url.contains("?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (!hasQuery) {
                sb.append("?");
                hasQuery = true;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw value is not expected to
            // run.
            return value;
        }
    }
}
