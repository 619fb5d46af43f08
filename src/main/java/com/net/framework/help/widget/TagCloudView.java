/*
 * Shows a list of strings as tag views inside FlowLayout. Each tag gets its own outlined
 * background and margins.
 */
package com.net.framework.help.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

/**
 * 标签云：每个标签是一个圆角描边的小TextView，按行流式排列。
 * setTags replaces all tags shown before.
 */
public class TagCloudView extends FlowLayout {

	private static final int TAG_COLOR = 0xFF666666;

	public TagCloudView(Context context) {
		super(context);
	}

	public TagCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTags(List<String> tags) {
		removeAllViews();
		// A null list leaves the view empty.
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			addView(createTagView(tag));
		}
	}

	private TextView createTagView(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setSingleLine(true);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setTextColor(TAG_COLOR);
		tv.setPadding(dp(10), dp(4), dp(10), dp(4));
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.TRANSPARENT);
		// At least 1 pixel keeps the outline visible. For example, at density 0.75, dp(0.5) rounds
		// to 0.
		background.setStroke(Math.max(1, dp(0.5f)), TAG_COLOR);
		background.setCornerRadius(dp(12));
		tv.setBackgroundDrawable(background);
		// FlowLayout reads MarginLayoutParams. The 8dp right margin spaces tags on a line, and the
		// vertical margins space the lines.
		MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, dp(4), dp(8), dp(4));
		tv.setLayoutParams(lp);
		return tv;
	}

	private int dp(float value) {
		// Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 1.5 gives 15.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
