/*
 * Wraps one float ValueAnimator that callers set up in steps. setValueAnimator creates it,
 * addUpdateListener and addEndListner attach to whichever animator is current, and startAnimator
 * runs it. The listener methods use valueAnimator directly, so they must be called after
 * setValueAnimator.
 */
package com.net.framework.help.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * 弹窗出现/消失时的数值动画（例如背景明暗渐变）
 * 用法：setValueAnimator 建立动画，再加监听，最后 startAnimator
 */
public class PopWindowBottomAnimUtil {

    private ValueAnimator valueAnimator;

    /**
     * 建立一个从 start 到 end、时长 duration 毫秒的动画；之前加的监听随旧动画一起丢弃
     */
    public void setValueAnimator(float start, float end, long duration) {
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
    }

    /**
     * 每一帧回调当前值
     */
    public void addUpdateListener(final UpdateListener updateListener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns a Float because the animator is built with ofFloat;
                // start 0 and end 1 give values rising from 0 to 1 over the duration.
                updateListener.progress((Float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * 动画结束回调
     */
    public void addEndListner(final EndListener endListener) {
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endListener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        // Calling this before setValueAnimator does nothing.
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
