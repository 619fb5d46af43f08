/*
 * Sets a MsgView's visibility and text in three ways, each ignoring a null view. show hides the
 * badge for counts of zero or less. Both showF overloads keep it visible, and empty text makes
 * MsgView measure itself as a dot. For example, show(v, 150) gives "99+", show(v, 7) gives "7",
 * and showF(v, 0) gives a dot.
 */
package com.net.framework.help.widget.dot;

import android.view.View;

/**
 * 未读消息角标的显示。
 */
public class UnreadMsgUtils {

	/**
	 * 显示未读数：0及以下隐藏，超过99显示“99+”
	 */
	public static void show(MsgView msgView, int num) {
		if (msgView == null) {
			return;
		}
		if (num <= 0) {
			msgView.setVisibility(View.GONE);
			return;
		}
		msgView.setVisibility(View.VISIBLE);
		msgView.setText(num > 99 ? "99+" : String.valueOf(num));
	}

	/**
	 * 显示未读数：0及以下显示一个小红点，其余同show
	 */
	public static void showF(MsgView msgView, int num) {
		if (msgView == null) {
			return;
		}
		if (num <= 0) {
			msgView.setVisibility(View.VISIBLE);
			msgView.setText("");
			return;
		}
		// Positive counts take the same path as show, including the 99+ cap.
		show(msgView, num);
	}

	/**
	 * 显示给定的文字；空文字显示小红点
	 */
	public static void showF(MsgView msgView, String text) {
		if (msgView == null) {
			return;
		}
		msgView.setVisibility(View.VISIBLE);
		msgView.setText(text == null ? "" : text);
	}
}
