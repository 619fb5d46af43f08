/*
 * Extends DefaultItemAnimator only to turn off change animations in its constructor.
 */
package com.net.framework.help.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表条目动画：增删移动沿用默认动画，条目内容刷新（notifyItemChanged）不做淡入淡出，避免闪烁。
 */
public class MyRecyclerViewItemAnimation extends DefaultItemAnimator {

	public MyRecyclerViewItemAnimation() {
		setSupportsChangeAnimations(false);
	}
}
