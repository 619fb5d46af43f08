/*
 * Builds a dialog from views made in code: a white rounded column holding a message, a frame for
 * the caller's view, and a row with cancel and OK buttons. builder must run first, because it
 * creates every view and the Dialog, and all other methods use those fields. setDefault hides each
 * part and clears the listeners, so the builder can be reused for another show. Each setter makes
 * its part visible, and updateButtonRow keeps the row, its top line and the middle divider in step
 * with which buttons are visible.
 */
package com.net.framework.help.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义内容的对话框。
 * The dialog holds, top to bottom: a message, an area for the caller's view, and a row with a
 * cancel and an OK button. Parts that were not set stay hidden. The views are built in code once
 * in builder(); setDefault() clears them again, so one builder can be shown many times.
 * The button listeners decide themselves when to call dismiss(); a button without a listener just
 * closes the dialog.
 */
public class CustomDialogBuilder {

	private static final String DEFAULT_OK_TEXT = "确定";
	private static final String DEFAULT_CANCEL_TEXT = "取消";

	private Context context;
	private Dialog dialog;
	private LinearLayout llRoot;
	private TextView tvMessage;
	private FrameLayout flCustom;
	private View vButtonLine;
	private LinearLayout llButtons;
	private TextView btnCancel;
	private View vButtonDivider;
	private TextView btnOk;

	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * 创建对话框及其布局
	 */
	public CustomDialogBuilder builder() {
		// At density 2.0, 20 dp is 40 px; at density 1.5 it is 30 px.
		int padding = dp(20);

		llRoot = new LinearLayout(context);
		llRoot.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(dp(8));
		llRoot.setBackgroundDrawable(background);

		tvMessage = new TextView(context);
		tvMessage.setTextColor(0xFF333333);
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setPadding(padding, padding, padding, padding);
		llRoot.addView(tvMessage, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		flCustom = new FrameLayout(context);
		llRoot.addView(flCustom, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		vButtonLine = new View(context);
		vButtonLine.setBackgroundColor(0xFFE5E5E5);
		// This 1 px line (pixels, not dp) separates the content from the buttons.
		llRoot.addView(vButtonLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		llButtons = new LinearLayout(context);
		llButtons.setOrientation(LinearLayout.HORIZONTAL);
		btnCancel = createButton(0xFF666666);
		// Width 0 with weight 1 gives each visible button an equal share; when one is GONE, the
		// other takes the whole row.
		llButtons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(48), 1));
		vButtonDivider = new View(context);
		vButtonDivider.setBackgroundColor(0xFFE5E5E5);
		llButtons.addView(vButtonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		btnOk = createButton(0xFF3F9AF5);
		llButtons.addView(btnOk, new LinearLayout.LayoutParams(0, dp(48), 1));
		llRoot.addView(llButtons, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context);
		// requestWindowFeature has to come before setContentView, or the window throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(llRoot);
		Window window = dialog.getWindow();
		if (window != null) {
			// The window background is made transparent so that only llRoot's rounded white shape
			// shows.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Everything starts hidden, so the dialog shows only the parts set after builder.
		setDefault();
		return this;
	}

	private TextView createButton(int textColor) {
		TextView button = new TextView(context);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTextColor(textColor);
		button.setClickable(true);
		return button;
	}

	/**
	 * 恢复默认：隐藏内容、自定义布局和按钮，点击外部可关闭
	 */
	public CustomDialogBuilder setDefault() {
		tvMessage.setText("");
		tvMessage.setVisibility(View.GONE);
		flCustom.removeAllViews();
		flCustom.setPadding(0, 0, 0, 0);
		flCustom.setVisibility(View.GONE);
		btnCancel.setVisibility(View.GONE);
		// Listeners are cleared so a reused builder does not keep the callbacks of its previous
		// show.
		btnCancel.setOnClickListener(null);
		btnOk.setVisibility(View.GONE);
		btnOk.setOnClickListener(null);
		updateButtonRow();
		// After a reset, the back key and outside touches close the dialog again, even if
		// isCancelableOnTouchOutside(false) was called earlier.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

	/**
	 * 提示内容，空时不显示
	 */
	public CustomDialogBuilder setMessage(String message) {
		tvMessage.setText(message == null ? "" : message);
		// A null or empty message hides the text; e.g. setMessage("") after an earlier message
		// hides it.
		tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		return this;
	}

	/**
	 * 自定义布局，铺满对话框（无内边距）
	 */
	public CustomDialogBuilder setNewCustomView(View view, Context context) {
		putCustomView(view, 0);
		return this;
	}

	/**
	 * 自定义布局，放在内容区内（带内边距）
	 */
	public CustomDialogBuilder setCustomView(View view, Context context) {
		putCustomView(view, dp(15));
		return this;
	}

	private void putCustomView(View view, int padding) {
		// Only one custom view is held; each call replaces the last one.
		flCustom.removeAllViews();
		// The same view is often handed in again on the next show; it must leave its old parent first.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// Padding 0 lets the view fill the dialog from edge to edge; setCustomView uses 15 dp
		// instead.
		flCustom.setPadding(padding, padding, padding, padding);
		flCustom.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		flCustom.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击对话框外部是否关闭
	 */
	public CustomDialogBuilder isCancelableOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public CustomDialogBuilder setCancelButton(int textRes, View.OnClickListener listener) {
		return setCancelButton(context.getString(textRes), listener);
	}

	/**
	 * 取消按钮，text为空时显示“取消”
	 */
	public CustomDialogBuilder setCancelButton(String text, View.OnClickListener listener) {
		setButton(btnCancel, TextUtils.isEmpty(text) ? DEFAULT_CANCEL_TEXT : text, listener);
		return this;
	}

	public CustomDialogBuilder setOkButton(int textRes, View.OnClickListener listener) {
		return setOkButton(context.getString(textRes), listener);
	}

	/**
	 * 确定按钮，text为空时显示“确定”
	 */
	public CustomDialogBuilder setOkButton(String text, View.OnClickListener listener) {
		setButton(btnOk, TextUtils.isEmpty(text) ? DEFAULT_OK_TEXT : text, listener);
		return this;
	}

	private void setButton(TextView button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		// A listener replaces the default close: with a listener, the dialog stays open until the
		// listener calls dismiss(); without one, a click closes it.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				} else {
					dismiss();
				}
			}
		});
		updateButtonRow();
	}

	/**
	 * The button row and its lines show only when at least one button is set; the divider only when
	 * both are.
	 */
	private void updateButtonRow() {
		boolean cancelShown = btnCancel.getVisibility() == View.VISIBLE;
		boolean okShown = btnOk.getVisibility() == View.VISIBLE;
		llButtons.setVisibility(cancelShown || okShown ? View.VISIBLE : View.GONE);
		vButtonLine.setVisibility(cancelShown || okShown ? View.VISIBLE : View.GONE);
		vButtonDivider.setVisibility(cancelShown && okShown ? View.VISIBLE : View.GONE);
	}

	/**
	 * 对话框背景
	 */
	public void setDialogBackground(int resId) {
		// Replaces the rounded white drawable made in builder; setDefault does not restore it.
		llRoot.setBackgroundResource(resId);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		dialog.setOnDismissListener(onDismissListener);
	}

	public void show() {
		// Returning early avoids showing the dialog twice and leaves the width already set below
		// unchanged.
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
		Window window = dialog.getWindow();
		if (window != null) {
			// 宽度为屏幕宽的85%
			int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
			// The width is set after show; on a screen 1080 px wide it is 918 px, and the height
			// follows the content.
			window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public void dismiss() {
		// Checking isShowing makes a second call do nothing, for example when a listener calls
		// dismiss twice.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private int dp(float value) {
		// Adding 0.5 before the cast rounds to the nearest pixel instead of always rounding down.
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
