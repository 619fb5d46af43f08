/*
 * Red badge whose size depends on whether it has text. Empty text measures as a fixed small
 * square. Otherwise the height is fixed and the width is at least that height. The corner radius
 * is half the height, so the dot is a circle and a wide badge is a pill.
 */
package com.net.framework.help.widget.dot;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息提示：红底白字的圆形（或两端圆角）角标；没有文字时是一个小红点。
 * UnreadMsgUtils fills it in.
 */
public class MsgView extends TextView {

	private static final int BG_COLOR = 0xFFF43530;

	private final GradientDrawable background = new GradientDrawable();
	private final int dotSize;
	private final int badgeHeight;

	public MsgView(Context context) {
		this(context, null);
	}

	public MsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// At density 2 the dot is 16px square and the badge 32px high.
		dotSize = (int) (8 * density);
		badgeHeight = (int) (16 * density);
		background.setColor(BG_COLOR);
		setBackgroundDrawable(background);
		setTextColor(0xFFFFFFFF);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		// Dropping font padding removes extra space above and below the glyphs, so the 10sp text
		// centres within the fixed badge height.
		setIncludeFontPadding(false);
		int padding = (int) (4 * density);
		setPadding(padding, 0, padding, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (TextUtils.isEmpty(getText())) {
			// 小红点
			setMeasuredDimension(dotSize, dotSize);
			return;
		}
		// Width is measured with no limit from the parent, so the text is never wrapped or cut by
		// the parent's spec; height is forced to badgeHeight.
		super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(badgeHeight, MeasureSpec.EXACTLY));
		// At least as wide as high, so one digit is a circle.
		setMeasuredDimension(Math.max(getMeasuredWidth(), badgeHeight), badgeHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Half the height: an 8dp dot becomes a circle, and a 16dp badge gets semicircular ends.
		background.setCornerRadius(h / 2f);
	}
}
