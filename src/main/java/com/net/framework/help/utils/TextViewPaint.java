/*
 * Adds text styles to a TextView by changing its paint flags.
 */
package com.net.framework.help.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView 文字样式
 */
public class TextViewPaint {

    /**
     * 文字加删除线（原价等）
     */
    public static void paintStrike(TextView textView) {
        // OR-ing onto the current flags keeps every flag already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
