/*
 * Draws a row of dots sized from the screen density. setCount changes how many dots there are and
 * triggers both a re-measure and a redraw. setSeletion only redraws with another dot highlighted.
 */
package com.net.framework.help.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器：count个圆点横向居中排列，选中的一个为白色，其余为半透明白色。
 */
public class FlowIndicator extends View {

	private static final int SELECTED_COLOR = 0xFFFFFFFF;
	private static final int NORMAL_COLOR = 0x80FFFFFF;

	private int count;
	/**
	 * The index is not checked against count. A value outside 0..count-1 leaves every dot in the
	 * normal color.
	 */
	private int selection;
	private final float radius;
	private final float space;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FlowIndicator(Context context) {
		this(context, null);
	}

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The radius is 3dp and the gap between dots is 8dp, converted once to pixels.
		radius = 3 * density;
		space = 8 * density;
	}

	/**
	 * 圆点数量
	 */
	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	/**
	 * 选中第几个圆点
	 */
	public void setSeletion(int index) {
		this.selection = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Content width is count diameters plus gaps between dots, with 1 added to cover the
		// cast's truncation. For example, 3 dots at density 2 give 3 × 12 + 2 × 16 = 68, so 69
		// plus padding.
		int wantWidth = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * space) + 1;
		int wantHeight = (int) (getPaddingTop() + getPaddingBottom() + radius * 2) + 1;
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0) {
			return;
		}
		float total = count * radius * 2 + (count - 1) * space;
		// The row is centred across the full width, and x starts at the first dot's centre.
		float x = (getWidth() - total) / 2 + radius;
		// The vertical centre is taken inside the top and bottom padding.
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? SELECTED_COLOR : NORMAL_COLOR);
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + space;
		}
	}
}
