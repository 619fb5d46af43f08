/*
 * Loads a drawable resource and sets it as a TextView's only compound drawable, either above the
 * text or to its left.
 */
package com.net.framework.help.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 设置 TextView 的图标
 */
public class TextViewCompoundDrawablesUtil {

    /**
     * 把图标放在文字的 gravity 一边（按图标自身大小），其他边的图标清除
     */
    public static void setCompoundDrawables(TextView textView, int drawableRes, TextGravity gravity) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Any gravity other than TOP, including null, puts the icon on the left.
        if (gravity == TextGravity.TOP) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else {
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
