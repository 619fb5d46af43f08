/*
 * Draws a dark, mostly opaque rounded bubble behind white, centred text, with an optional
 * triangular pointer on one side. The constructor fixes the arrow size, corner radius and base
 * padding from the screen density. setArrowDirection changes the side, recomputes the padding and
 * redraws. onDraw rebuilds the bubble shape on every pass and fills it before TextView paints the
 * text on top.
 */
package com.net.framework.help.widget.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 气泡样式的TextView：圆角矩形加一个小三角箭头。
 * The arrow sits on the side given by the arrow direction (set by BubblePopupWindow from where the
 * bubble is placed), centred on that side; ARROW_NONE draws no arrow. The text is padded so it
 * never overlaps the arrow.
 */
public class BubbleTextView extends TextView {

	/**
	 * Any value outside 1..4 behaves like ARROW_NONE: updatePadding adds no arrow space, the body
	 * fills the whole view, and the switch in onDraw draws no triangle.
	 */
	static final int ARROW_NONE = 0;
	static final int ARROW_UP = 1;
	static final int ARROW_DOWN = 2;
	static final int ARROW_LEFT = 3;
	static final int ARROW_RIGHT = 4;

	/**
	 * Alpha 0xCC out of 0xFF, so the black fill is about 80% opaque.
	 */
	private static final int FILL_COLOR = 0xCC000000;

	private int arrowDirection = ARROW_UP;
	private final float arrowSize;
	private final float cornerRadius;
	private final int basePadding;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF body = new RectF();

	public BubbleTextView(Context context) {
		this(context, null);
	}

	public BubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// At density 2 the arrow is 16px, the corner radius 12px and the base padding 20px.
		arrowSize = 8 * density;
		cornerRadius = 6 * density;
		basePadding = (int) (10 * density);
		paint.setColor(FILL_COLOR);
		paint.setStyle(Paint.Style.FILL);
		setTextColor(0xFFFFFFFF);
		setGravity(Gravity.CENTER);
		// Runs after the sizes above are set, so the default ARROW_UP already reserves arrow space
		// at the top.
		updatePadding();
	}

	/**
	 * 箭头方向
	 */
	void setArrowDirection(int arrowDirection) {
		// Skipping an unchanged direction avoids a setPadding call, which requests a new layout,
		// and a needless redraw.
		if (this.arrowDirection != arrowDirection) {
			this.arrowDirection = arrowDirection;
			updatePadding();
			invalidate();
		}
	}

	private void updatePadding() {
		// Sides get the full base padding and top and bottom get half; only the arrow side adds
		// the truncated arrow size. At density 1.5 with ARROW_UP: left and right 15, top 7 + 12 =
		// 19, bottom 7.
		int a = (int) arrowSize;
		setPadding(basePadding + (arrowDirection == ARROW_LEFT ? a : 0),
				basePadding / 2 + (arrowDirection == ARROW_UP ? a : 0),
				basePadding + (arrowDirection == ARROW_RIGHT ? a : 0),
				basePadding / 2 + (arrowDirection == ARROW_DOWN ? a : 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// The body is pulled in by arrowSize on the arrow side only, leaving a strip that the
		// triangle's tip reaches across to the view edge.
		body.set(arrowDirection == ARROW_LEFT ? arrowSize : 0,
				arrowDirection == ARROW_UP ? arrowSize : 0,
				w - (arrowDirection == ARROW_RIGHT ? arrowSize : 0),
				h - (arrowDirection == ARROW_DOWN ? arrowSize : 0));
		path.reset();
		path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
		float cx = w / 2;
		float cy = h / 2;
		// Each triangle has a base of 2 * arrowSize on the body's edge, centred on the view's
		// middle, with its tip on the view border.
		switch (arrowDirection) {
			case ARROW_UP:
				path.moveTo(cx - arrowSize, body.top);
				path.lineTo(cx, 0);
				path.lineTo(cx + arrowSize, body.top);
				break;
			case ARROW_DOWN:
				path.moveTo(cx - arrowSize, body.bottom);
				path.lineTo(cx, h);
				path.lineTo(cx + arrowSize, body.bottom);
				break;
			case ARROW_LEFT:
				path.moveTo(body.left, cy - arrowSize);
				path.lineTo(0, cy);
				path.lineTo(body.left, cy + arrowSize);
				break;
			case ARROW_RIGHT:
				path.moveTo(body.right, cy - arrowSize);
				path.lineTo(w, cy);
				path.lineTo(body.right, cy + arrowSize);
				break;
		}
		path.close();
		canvas.drawPath(path, paint);
		// Called last so the text is painted over the filled bubble.
		super.onDraw(canvas);
	}
}
