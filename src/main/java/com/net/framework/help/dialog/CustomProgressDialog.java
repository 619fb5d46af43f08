/*
 * Shows a spinning ProgressBar on a transparent dialog with no title that outside touches do not
 * close. The static showProgressDialog and dismissProgressDialog share one instance. It is reused
 * while the same context asks again, and replaced, after the old one is closed, when the context
 * changes.
 */
package com.net.framework.help.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 网页加载进度框：透明背景上的一个转圈进度条。
 * Like LoadAnimProgressDialog, one static dialog is shared by the static show/dismiss calls; it is
 * rebuilt when shown for another context.
 */
public class CustomProgressDialog extends Dialog {

	private static CustomProgressDialog customProgressDialog = null;
	private static Context oldContext;

	public CustomProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示进度框
	 *
	 * @param context
	 */
	public static void showProgressDialog(Context context) {
		// Contexts are compared by identity, so a different Activity instance always gets a new
		// dialog built with its own context.
		if (customProgressDialog == null || context != oldContext) {
			if (customProgressDialog != null && customProgressDialog.isShowing()) {
				customProgressDialog.dismiss();
			}
			customProgressDialog = new CustomProgressDialog(context);
		}
		if (!customProgressDialog.isShowing()) {
			customProgressDialog.show();
		}
		oldContext = context;
	}

	/**
	 * 关闭进度框
	 */
	public static void dismissProgressDialog() {
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
		// Clearing the field makes the next show build a new dialog, even for the same context.
		customProgressDialog = null;
	}
}
