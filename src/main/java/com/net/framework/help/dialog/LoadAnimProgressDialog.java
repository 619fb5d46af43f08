/*
 * Keeps one shared, centered, styled progress dialog in static fields and shows, reuses or
 * dismisses it for the caller's context. Both show methods rebuild the dialog when the context
 * differs by reference from the one used in the previous show call. They create it if none exists,
 * then show it only if it is not already visible. The second overload also sets cancelability and
 * forwards cancellation to a ProgressCancelListener. dismissProgressDialog hides a visible dialog
 * and clears the reference, so the next show builds a new one.
 */
package com.net.framework.help.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.net.framework.help.R;
import com.net.framework.help.progress.ProgressCancelListener;

public class LoadAnimProgressDialog extends Dialog {

	/**
	 * The one dialog shared by every static call; null until the first show, and null again after
	 * dismissProgressDialog closes a visible one.
	 */
	private static LoadAnimProgressDialog customProgressDialog = null;
	/**
	 * Context of the most recent show call, compared by reference to decide whether the dialog
	 * must be rebuilt.
	 */
	private static Context oldContext;

	public LoadAnimProgressDialog(Context context) {
		super(context);
	}

	public LoadAnimProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建对话框
	 *
	 * @param context    活动
	 * @return 当前对话框
	 */
	private static LoadAnimProgressDialog createDialog(Context context) {
		customProgressDialog = new LoadAnimProgressDialog(context, R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.layout_customprogressdialog);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}

	/**
	 * 显示ProgressDialog
	 *
	 * @param context
	 */
	public static void showProgressDialog(Context context) {
		// A different context means the existing dialog was built with another context, so it is
		// dismissed and replaced; on the very first call oldContext is null and this is skipped.
		if (oldContext != null && context != oldContext) {
			if (customProgressDialog != null && customProgressDialog.isShowing()) {
				customProgressDialog.dismiss();
			}
			customProgressDialog = LoadAnimProgressDialog.createDialog(context);
			customProgressDialog.setCanceledOnTouchOutside(false);
		}

		// Covers the first call and calls made after dismissProgressDialog cleared the field.
		if (customProgressDialog == null) {
			customProgressDialog = LoadAnimProgressDialog.createDialog(context);
			customProgressDialog.setCanceledOnTouchOutside(false);
		}

		// Repeated show calls while the dialog is visible do nothing more, so show is not called
		// twice.
		if (!customProgressDialog.isShowing()) {
			customProgressDialog.show();
		}

		oldContext = context;
	}

	/**
	 * 显示ProgressDialog
	 *
	 * @param context
	 */
	public static void showProgressDialog(Context context, final ProgressCancelListener mProgressCancelListener, boolean cancelable) {
		if (oldContext != null && context != oldContext) {
			if (customProgressDialog != null && customProgressDialog.isShowing()) {
				customProgressDialog.dismiss();
			}
			customProgressDialog = LoadAnimProgressDialog.createDialog(context);
			customProgressDialog.setCanceledOnTouchOutside(false);
		}

		if (customProgressDialog == null) {
			customProgressDialog = LoadAnimProgressDialog.createDialog(context);
			customProgressDialog.setCanceledOnTouchOutside(false);
		}

		// The cancel listener of the current caller is attached to whichever dialog is used.
		customProgressDialog.setCancelable(cancelable);
		// A non-cancelable call attaches no listener.
		if (cancelable) {
			customProgressDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mProgressCancelListener.onCancelProgress();
				}
			});
		}

		if (!customProgressDialog.isShowing()) {
			customProgressDialog.show();
		}

		oldContext = context;
	}

	/**
	 * dismiss ProgressDialog
	 */
	public static void dismissProgressDialog() {
		// Only a visible dialog is cleared; one that was created but is hidden stays referenced
		// and is reused by the next show.
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
			customProgressDialog = null;
		}
	}

}
