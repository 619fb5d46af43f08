/*
 * WebView that renders content but ignores touches on itself.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 列表条目里只用来显示一段 HTML 的 WebView：不处理触摸，点击交给外层条目（编辑文字）。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines every touch, so the page cannot be scrolled or clicked by
        // finger and the event passes up to the parent.
        return false;
    }
}
