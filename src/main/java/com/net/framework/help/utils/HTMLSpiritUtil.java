package com.net.framework.help.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 去除HTML标签工具类
 */
public class HTMLSpiritUtil {

    /**
     * Whole script, style and img elements are dropped together with their inner text first, and
     * span and div tags are dropped while their text stays. stripHtml then removes the remaining
     * bare tags and keeps their text. A null argument throws NullPointerException.
     */
    public static String delHTMLTag(String htmlStr) {
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_span = "<\\/?span[^>]*?>"; //定义HTML span标签
        String regEx_div = "<\\/?div[^>]*?>"; //定义HTML div标签
        // Only an img with a closing </img> is removed here. A lone <img ...> tag is removed later
        // by stripHtml.
        String regEx_img = "<img[^>]*?>[\\s\\S]*?<\\/img>";
        Pattern p_script = Pattern.compile(regEx_script,
                Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style,
                Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_span = Pattern.compile(regEx_span,
                Pattern.CASE_INSENSITIVE);
        Matcher m_span = p_span.matcher(htmlStr);
        htmlStr = m_span.replaceAll(""); //过滤span标签

        Pattern p_div = Pattern.compile(regEx_div,
                Pattern.CASE_INSENSITIVE);
        Matcher m_div = p_div.matcher(htmlStr);
        htmlStr = m_div.replaceAll(""); //过滤div标签

        Pattern p_img = Pattern.compile(regEx_img,
                Pattern.CASE_INSENSITIVE);
        Matcher m_img = p_img.matcher(htmlStr);
        htmlStr = m_img.replaceAll("");

        return stripHtml(htmlStr.trim()); //返回文本字符串
    }

    /**
     * "\r\n" and br tags become "\n". A lone "\n" is not replaced and stays
     * in the result.
     */
    public static String stripHtml(String content) {
        // 换行符替换为\n，保留行与行之间的分隔
        content = content.replaceAll("\r\n", "\n");
        // <br><br/>同样替换为\n
        content = content.replaceAll("<br\\s*/?>", "\n");
        // 去掉其它的<>之间的东西(在过滤过程中会过滤过多的数据，消除过多的标签例如a标签)
        content = content.replaceAll("\\<.*?>", "");
        return content;
    }
}
