/*
 * Forwards every touch, scroll and over-scroll callback of the X5 client extension to the matching
 * tbs_ method of the X5WebView given at construction. For the boolean callbacks it returns that
 * method's result unchanged. The handler keeps no state of its own, so all the handling lives in
 * the web view. It only works once it has been registered as the web view's client extension.
 */
package com.elnovio.woxiaoyun.edu.widget.tencentx5;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * X5 内核的触摸与滚动回调转给 X5WebView 的 tbs_ 方法处理（下拉刷新开关、回弹、滚动监听）。
 */
public class X5WebViewEventHandler extends ProxyWebViewClientExtension {
    /**
     * Every forwarded call goes through this one reference, which is set once and never changes.
     */
    private final X5WebView webView;

    public X5WebViewEventHandler(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return webView.tbs_onTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return webView.tbs_onInterceptTouchEvent(ev, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return webView.tbs_dispatchTouchEvent(ev, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return webView.tbs_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        webView.tbs_onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        webView.tbs_onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        webView.tbs_computeScroll(view);
    }
}
