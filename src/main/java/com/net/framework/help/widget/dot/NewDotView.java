/*
 * Builds, in code, a horizontal row of a grey description, a 24dp icon, a MsgView badge and a
 * drawn chevron. Each child but the chevron starts GONE and keeps a 6dp gap to its right. The show
 * methods fill a child and make it visible. Badge content goes through UnreadMsgUtils.showF, so a
 * zero count or empty message appears as a dot rather than hiding the badge. The icon is loaded
 * through the Universal Image Loader singleton.
 */
package com.net.framework.help.widget.dot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 设置项右侧的提示区：说明文字、小图标、红点/未读数和向右的箭头，从左到右排列。
 * At the start only the arrow shows; each show* call makes its part visible. Callers hide a part
 * again through getTvDesc() / getIvIcon() / getMsgView().
 */
public class NewDotView extends LinearLayout {

	private TextView tvDesc;
	private ImageView ivIcon;
	private MsgView msgView;
	private View arrowView;

	public NewDotView(Context context) {
		super(context);
		init(context);
	}

	public NewDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// dp() rounds to the nearest pixel: 6dp at density 1.5 gives 9.5, which truncates to 9.
		int gap = dp(6);

		tvDesc = new TextView(context);
		tvDesc.setTextColor(0xFF999999);
		tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvDesc.setSingleLine(true);
		tvDesc.setVisibility(GONE);
		// The addView order fixes the left-to-right order of the four children.
		addView(tvDesc, marginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gap));

		ivIcon = new ImageView(context);
		ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ivIcon.setVisibility(GONE);
		addView(ivIcon, marginParams(dp(24), dp(24), gap));

		msgView = new MsgView(context);
		msgView.setVisibility(GONE);
		addView(msgView, marginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gap));

		arrowView = new ArrowView(context);
		// The chevron has no right margin, so it sits flush at the end of the row.
		addView(arrowView, marginParams(dp(8), dp(14), 0));
	}

	/**
	 * Inside a LinearLayout subclass this LayoutParams is LinearLayout.LayoutParams, which carries
	 * the margin.
	 */
	private LayoutParams marginParams(int width, int height, int rightMargin) {
		LayoutParams lp = new LayoutParams(width, height);
		lp.rightMargin = rightMargin;
		return lp;
	}

	public TextView getTvDesc() {
		return tvDesc;
	}

	public ImageView getIvIcon() {
		return ivIcon;
	}

	public MsgView getMsgView() {
		return msgView;
	}

	/**
	 * 显示小红点
	 */
	public void showDot() {
		// Zero takes showF's non-positive branch: the badge is made visible with empty text and
		// measures as a dot.
		UnreadMsgUtils.showF(msgView, 0);
	}

	/**
	 * 显示角标文字
	 */
	public void showMsg(String msg) {
		// A null or empty message shows the dot; any other string is shown as given, with no 99+
		// cap.
		UnreadMsgUtils.showF(msgView, msg);
	}

	/**
	 * 显示说明文字
	 */
	public void showDotDesc(String desc) {
		tvDesc.setText(desc);
		tvDesc.setVisibility(VISIBLE);
	}

	public void showDotDesc(int descRes) {
		tvDesc.setText(descRes);
		tvDesc.setVisibility(VISIBLE);
	}

	/**
	 * 显示网络图标
	 */
	public void showDotIcon(String url, DisplayImageOptions options) {
		// Made visible before the request, so the fixed 24dp slot appears while the image loads.
		ivIcon.setVisibility(VISIBLE);
		ImageLoader.getInstance().displayImage(url, ivIcon, options);
	}

	/**
	 * 是否显示右侧箭头
	 */
	public void showArrows(boolean isShow) {
		// GONE rather than INVISIBLE, so the chevron's 8dp slot collapses too.
		arrowView.setVisibility(isShow ? VISIBLE : GONE);
	}

	private int dp(float value) {
		// Adding 0.5 before truncating rounds positive values to the nearest integer.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 向右的箭头（“>”）
	 */
	private static class ArrowView extends View {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path path = new Path();

		ArrowView(Context context) {
			super(context);
			paint.setColor(0xFFBBBBBB);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Points are inset by the stroke width so the round caps are not cut at the view
			// edges. At 16x28px with a 3px stroke the chevron runs (3,3), (13,14), (3,25).
			float inset = paint.getStrokeWidth();
			path.reset();
			path.moveTo(inset, inset);
			path.lineTo(getWidth() - inset, getHeight() / 2f);
			path.lineTo(inset, getHeight() - inset);
			canvas.drawPath(path, paint);
		}
	}
}
