/*
 * Shows and hides a bottom panel with a fixed 300 ms pair of animations. Every child of the panel
 * except background slides vertically by its own height, while background fades. showToUp first
 * makes the panel and background visible so the animations can be seen. hideToDown leaves them
 * visible while they play and sets the panel GONE after the same delay.
 */
package com.net.framework.help.blur;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 底部弹出面板的显示/隐藏动画：面板从底部滑入/滑出，背景（模糊图或遮罩）淡入/淡出
 */
public class UtilAnim {

    private static final long DURATION = 300;

    /**
     * 显示面板：面板可见并从底部滑上来，背景淡入
     *
     * @param panel      整个弹出面板
     * @param background 面板里的背景视图
     */
    public static void showToUp(RelativeLayout panel, View background) {
        panel.setVisibility(View.VISIBLE);
        // RELATIVE_TO_SELF with Y from 1 to 0 starts each child one full height of its own lower
        // and ends it at its laid-out place.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(DURATION);
        // The same TranslateAnimation is started on every child, so they all move together.
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            // background is left out so it fades in place instead of sliding; with a null
            // background every child slides.
            if (child != background) {
                child.startAnimation(translate);
            }
        }
        if (background != null) {
            background.setVisibility(View.VISIBLE);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setDuration(DURATION);
            background.startAnimation(alpha);
        }
    }

    /**
     * 隐藏面板：面板内容滑到底部、背景淡出，结束后面板 GONE
     *
     * @param panel      整个弹出面板
     * @param background 面板里的背景视图
     */
    public static void hideToDown(final RelativeLayout panel, View background) {
        // Y goes from 0 to 1, moving each child down by its own height.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translate.setDuration(DURATION);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child != background) {
                child.startAnimation(translate);
            }
        }
        if (background != null) {
            AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
            alpha.setDuration(DURATION);
            background.startAnimation(alpha);
        }
        // Hiding after DURATION instead of at once lets the slide and fade finish; background's
        // own visibility is not changed here, and showToUp sets it VISIBLE again.
        panel.postDelayed(new Runnable() {
            @Override
            public void run() {
                panel.setVisibility(View.GONE);
            }
        }, DURATION);
    }
}
