/*
 * Static string helpers for blank checks, regex format checks, comma-separated list conversion,
 * and number or text cleanup. The methods that take a string accept null: the checks return false,
 * and the converters return null or an empty result.
 */
package com.net.framework.help.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /** 手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 邮箱 */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 身份证号：15 位数字，或 17 位数字加一位数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /** http/https 链接 */
    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);
    /** 微信公众号文章链接 */
    private static final Pattern TENCENT_URL = Pattern.compile("^https?://mp\\.weixin\\.qq\\.com/\\S*$", Pattern.CASE_INSENSITIVE);

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isIDCard(String idCard) {
        // Unlike the email and URL checks, the input is not trimmed, so a leading space makes it
        // fail. A lowercase x is accepted as the last character.
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }

    /**
     * 是否为微信公众号（mp.weixin.qq.com）的文章链接
     */
    public static boolean isTencenUrl(String url) {
        return url != null && TENCENT_URL.matcher(url.trim()).matches();
    }

    /**
     * 文件名是否为 gif（按扩展名，不区分大小写）
     */
    public static boolean isGif(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".gif");
    }

    /**
     * 逗号分隔的字符串转为列表，空白项被去掉；例如 "a,b,,c" 为 [a, b, c]
     */
    public static List<String> getList(String str) {
        List<String> list = new ArrayList<>();
        if (isBlank(str)) {
            return list;
        }
        for (String s : str.split(",")) {
            if (!isBlank(s)) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * 列表用逗号连接成字符串；例如 [a, b] 为 "a,b"
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 去掉数字末尾多余的 0；例如 10.0 为 "10"，10.50 为 "10.5"
     */
    public static String cancelZero(double number) {
        // Going through String.valueOf keeps the short decimal text, so 0.1 stays "0.1".
        // toPlainString is needed because stripping 10.0 gives 1E+1, which then prints as "10".
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /**
     * 去掉数字字符串小数部分末尾的 0 和多余的小数点；例如 "12.50" 为 "12.5"，"12.0" 为 "12"
     */
    public static String subZeroAndDot(String s) {
        // Requiring the dot after index 0 keeps integers such as "100" from losing their zeros.
        // For example, "12.500" becomes "12.5", and there is no trailing dot left to remove.
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 连续的多个换行（中间可有空白）合并为一个换行
     */
    public static String replaceContinuousEnter(String str) {
        if (str == null) {
            return null;
        }
        // The whitespace part also swallows leading spaces on the following line, so "a", two
        // newlines, two spaces, "b" becomes "a", one newline, "b". A single newline is left
        // unchanged.
        return str.replaceAll("(\\r?\\n\\s*){2,}", "\n");
    }

    /**
     * 隐藏手机号中间四位；例如 13812345678 为 138****5678
     */
    public static String secretPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7 on, so inputs longer than 11
        // keep their extra tail; shorter inputs are returned unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
