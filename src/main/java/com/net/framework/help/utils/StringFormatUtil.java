/*
 * Builds colored text in two steps. The constructor stores the text, the target substring and the
 * color resource; fillColor() must run before getResult(), which otherwise returns null. Each call
 * to fillColor() rebuilds the spannable from the original text.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 把一段文字中的指定部分改成另一种颜色
 * <pre>
 * new StringFormatUtil(context, "全部文字", "部分", R.color.blue).fillColor().getResult();
 * </pre>
 */
public class StringFormatUtil {

    private Context context;
    private String wholeStr;
    private String highlightStr;
    private int colorRes;
    private SpannableStringBuilder spBuilder;

    /**
     * @param wholeStr     全部文字
     * @param highlightStr 要变色的文字
     * @param colorRes     颜色资源
     */
    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorRes) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.colorRes = colorRes;
    }

    /**
     * 给第一次出现的 highlightStr 着色；找不到时文字不变
     */
    public StringFormatUtil fillColor() {
        spBuilder = new SpannableStringBuilder(wholeStr == null ? "" : wholeStr);
        // A blank target is skipped, and only the first match is colored. For example, "abcab"
        // with "ab" colors indices 0 to 2.
        if (wholeStr != null && !StringUtil.isBlank(highlightStr)) {
            int start = wholeStr.indexOf(highlightStr);
            if (start >= 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span
                // uncolored.
                spBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                        start, start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    /**
     * 着色后的文字（需先调用 fillColor）
     */
    public SpannableStringBuilder getResult() {
        return spBuilder;
    }
}
