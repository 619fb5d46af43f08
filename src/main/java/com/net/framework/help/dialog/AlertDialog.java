package com.net.framework.help.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

/**
 * 确认/取消提示框（链式调用）。
 * Not android's AlertDialog: every setter returns this so calls can be chained, and the buttons take
 * View.OnClickListener. A real android.app.AlertDialog is built underneath on show().
 * A button click calls the caller's listener first and then closes the dialog, so the dismiss
 * listener always runs after the button's listener.
 */
public class AlertDialog {

	private Context context;
	private String title;
	private String msg;
	private String positiveText;
	private View.OnClickListener positiveListener;
	private String negativeText;
	private View.OnClickListener negativeListener;
	private boolean showPositive;
	private boolean showNegative;
	private DialogInterface.OnDismissListener onDismissListener;
	private android.app.AlertDialog dialog;

	public AlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * 初始化：清空上一次的标题、内容和按钮
	 */
	public AlertDialog builder() {
		title = null;
		msg = null;
		positiveText = null;
		positiveListener = null;
		negativeText = null;
		negativeListener = null;
		showPositive = false;
		showNegative = false;
		onDismissListener = null;
		return this;
	}

	/**
	 * 标题，null或空时不显示标题
	 */
	public AlertDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public AlertDialog setMsg(String msg) {
		this.msg = msg;
		return this;
	}

	/**
	 * 确定按钮，text为空时显示“确定”
	 */
	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		showPositive = true;
		positiveText = TextUtils.isEmpty(text) ? "确定" : text;
		positiveListener = listener;
		return this;
	}

	/**
	 * 取消按钮
	 */
	public AlertDialog setNegativeButton(View.OnClickListener listener) {
		showNegative = true;
		negativeText = "取消";
		negativeListener = listener;
		return this;
	}

	/**
	 * 关闭监听：按钮、返回键和点击外部关闭时都会调用
	 */
	public void dismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
		if (dialog != null) {
			dialog.setOnDismissListener(onDismissListener);
		}
	}

	public void show() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(msg == null ? "" : msg);
		// Without any button set, a lone OK button that only closes the dialog is shown.
		if (!showPositive && !showNegative) {
			builder.setPositiveButton("确定", null);
		}
		if (showPositive) {
			builder.setPositiveButton(positiveText, null);
		}
		if (showNegative) {
			builder.setNegativeButton(negativeText, null);
		}
		dialog = builder.create();
		dialog.setOnDismissListener(onDismissListener);
		dialog.show();
		// Listeners are attached after show, when the buttons exist, so the caller receives the
		// real button view.
		bindButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
		bindButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
	}

	private void bindButton(Button button, final View.OnClickListener listener) {
		if (button == null) {
			return;
		}
		final android.app.AlertDialog owner = dialog;
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				owner.dismiss();
			}
		});
	}
}
