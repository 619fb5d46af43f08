/*
 * Same clipping as RoundedImageView, with a 4dp radius passed through its package-private
 * constructor instead of the default 6dp.
 */
package com.net.framework.help.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 小圆角图片（圆角4dp），用于列表里的封面图。
 */
public class RoundImageView extends RoundedImageView {

	public RoundImageView(Context context) {
		super(context, null, 4);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 4);
	}
}
