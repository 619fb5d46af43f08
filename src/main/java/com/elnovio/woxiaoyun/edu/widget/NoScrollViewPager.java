/*
 * ViewPager that never reacts to swipes and changes pages only through code, without animation
 * when the one-argument setCurrentItem is used.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指滑动切换的 ViewPager（首页标签靠底部按钮切换），触摸事件交给页面内的控件。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views keep every touch, and never consuming in
        // onTouchEvent passes unhandled touches to the parent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * 切换标签时不做滑动动画
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is overridden, so calling setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
