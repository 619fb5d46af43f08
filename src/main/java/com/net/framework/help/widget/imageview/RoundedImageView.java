/*
 * Clips ImageView drawing to a rounded rectangle covering the whole view. The radius is converted
 * from dp to pixels once, at construction. onSizeChanged rebuilds the clip path, and onDraw
 * applies it around ImageView's own drawing, restoring the canvas afterwards.
 */
package com.net.framework.help.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：四个角裁成半径为cornerRadius的圆角（默认6dp）。
 * RoundImageView is the same with a smaller default radius.
 */
public class RoundedImageView extends ImageView {

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	private float cornerRadius;

	public RoundedImageView(Context context) {
		super(context);
		init(6);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(6);
	}

	/**
	 * 供子类指定默认圆角(dp)
	 */
	RoundedImageView(Context context, AttributeSet attrs, float radiusDp) {
		super(context, attrs);
		init(radiusDp);
	}

	private void init(float radiusDp) {
		// 6dp at density 3 gives 18px; the radius does not change after construction.
		cornerRadius = radiusDp * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The rectangle spans the full view bounds, ignoring padding.
		rect.set(0, 0, w, h);
		clipPath.reset();
		clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring keeps the rounded clip from reaching later drawing on the same canvas.
		canvas.restoreToCount(save);
	}
}
