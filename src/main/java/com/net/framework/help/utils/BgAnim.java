/*
 * Starts an endless zoom on an image view: it scales from 1x to 1.2x around its center over ten
 * seconds at a constant rate, then scales back.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 背景图缓慢放大缩小的循环动画
 */
public class BgAnim {

    private static final long DURATION = 10000;
    private static final float MAX_SCALE = 1.2f;

    private Context context;

    public BgAnim(Context context) {
        this.context = context;
    }

    public void getAnim(ImageView imageView) {
        ScaleAnimation animation = new ScaleAnimation(1f, MAX_SCALE, 1f, MAX_SCALE,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new LinearInterpolator());
        // Infinite repeat with REVERSE makes each cycle run from 1 to 1.2 and then back from 1.2
        // to 1, so a full round trip takes 20 seconds.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animation);
    }
}
