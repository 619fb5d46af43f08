package com.net.framework.help.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 简单提示框：一个或两个按钮。
 * The last argument of each getSimple* call (obj) is handed back unchanged to
 * DialogCallback.onDialogButtonOk when the OK button is pressed, so one dialog instance can serve
 * several purposes. Each call builds and shows a new android AlertDialog; a previous one of this
 * instance that is still showing is closed first.
 * Blank titles are not shown; blank button texts fall back to 确定 / 取消.
 */
public class CustomSimpleDialog {

	private static final String DEFAULT_OK_TEXT = "确定";
	private static final String DEFAULT_CANCEL_TEXT = "取消";

	private Context context;
	private DialogCallback dialogCallback;
	private AlertDialog dialog;

	/**
	 * 确定按钮回调
	 */
	public interface DialogCallback {
		void onDialogButtonOk(Object obj);
	}

	/**
	 * 取消按钮回调
	 */
	public interface DialogCancelCallback {
		void onDialogButtonCancel();
	}

	/**
	 * Without a callback the buttons only close the dialog.
	 */
	public CustomSimpleDialog(Context context) {
		this(context, null);
	}

	public CustomSimpleDialog(Context context, DialogCallback dialogCallback) {
		this.context = context;
		this.dialogCallback = dialogCallback;
	}

	/**
	 * 单按钮，不可通过返回键或点击外部关闭
	 */
	public void getSimpleSingleBtn(String title, String btnText, String msg, Object obj) {
		showDialog(title, btnText, null, null, msg, obj, false, false);
	}

	/**
	 * 单按钮，按钮文字为资源id
	 */
	public void getSimpleSingleBtn(String title, int btnTextRes, String msg, Object obj) {
		showDialog(title, getString(btnTextRes), null, null, msg, obj, false, false);
	}

	/**
	 * 单按钮，可通过返回键或点击外部关闭（关闭时不回调）
	 */
	public void getSimpleSingleBtnCancelable(String title, String btnText, String msg, Object obj) {
		showDialog(title, btnText, null, null, msg, obj, false, true);
	}

	/**
	 * 双按钮：取消 + 确定(btnText)
	 */
	public void getSimpleTwoBtn(String title, String btnText, String msg, Object obj) {
		showDialog(title, btnText, null, null, msg, obj, true, true);
	}

	/**
	 * 双按钮，文字为资源id；titleRes为null时不显示标题
	 */
	public void getSimpleTwoBtn(Integer titleRes, int btnTextRes, int msgRes, Object obj) {
		String title = titleRes == null ? null : getString(titleRes);
		showDialog(title, getString(btnTextRes), null, null, getString(msgRes), obj, true, true);
	}

	/**
	 * 双按钮，取消按钮也有回调
	 *
	 * @param cancelCallback 取消按钮回调
	 * @param title          标题
	 * @param cancelText     取消按钮文字
	 * @param okText         确定按钮文字
	 * @param msg            内容
	 * @param obj            回传给onDialogButtonOk的数据
	 */
	public void getSimpleTwoBtn(DialogCancelCallback cancelCallback, String title, String cancelText,
								String okText, String msg, Object obj) {
		showDialog(title, okText, cancelText, cancelCallback, msg, obj, true, true);
	}

	private String getString(int resId) {
		return context.getString(resId);
	}

	private void showDialog(String title, String okText, String cancelText,
							final DialogCancelCallback cancelCallback, String msg, final Object obj,
							boolean twoBtn, boolean cancelable) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(msg == null ? "" : msg);
		builder.setPositiveButton(TextUtils.isEmpty(okText) ? DEFAULT_OK_TEXT : okText,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						if (dialogCallback != null) {
							dialogCallback.onDialogButtonOk(obj);
						}
					}
				});
		if (twoBtn) {
			builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? DEFAULT_CANCEL_TEXT : cancelText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							if (cancelCallback != null) {
								cancelCallback.onDialogButtonCancel();
							}
						}
					});
		}
		builder.setCancelable(cancelable);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
	}
}
