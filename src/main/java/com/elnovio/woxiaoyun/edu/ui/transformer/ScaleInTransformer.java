/*
 * Scales each page by its offset from the centre and moves the horizontal pivot so that side pages
 * shrink toward the middle. Pages more than one width away stay at the minimum scale.
 */
package com.elnovio.woxiaoyun.edu.ui.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊式切换：当前页原大小，两侧的页面按离开的距离缩小，最小缩到 MIN_SCALE。
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotY(height / 2f);
        page.setPivotX(width / 2f);
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(width);
        } else if (position <= 1) {
            // The scale falls linearly from 1 at position 0 to MIN_SCALE at ±1, e.g. position 0.5
            // gives 0.85 + 0.15 × 0.5 = 0.925.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            // 左侧的页面以右边为轴缩小，右侧的页面以左边为轴缩小，看起来向中间靠拢
            if (position < 0) {
                // e.g. position -0.5 puts the pivot at 0.75 of the width; at -1 it reaches the
                // right edge, matching the position < -1 branch.
                page.setPivotX(width * (0.5f + 0.5f * -position));
            } else {
                // e.g. position 0.5 puts the pivot at 0.25 of the width; at 1 it reaches 0,
                // matching the branch for pages further right.
                page.setPivotX(width * 0.5f * (1 - position));
            }
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(0);
        }
    }
}
