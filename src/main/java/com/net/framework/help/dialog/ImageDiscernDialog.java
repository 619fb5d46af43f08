/*
 * Builds a bottom-sheet style menu entirely in code when constructed, then reuses that one Dialog
 * every time it is shown. initView creates four full-width rows through addItem, and all of them
 * share this object as click listener, so onClick tells the rows apart by identity. Callers show
 * the menu with getShowDialog and may then reveal the QR row with showDiscernQrcodeView; that
 * order matters because getShowDialog hides the row again.
 */
package com.net.framework.help.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 长按图片弹出的菜单：发送给朋友、保存图片、识别图中二维码、取消。
 * The dialog sits at the bottom of the screen. The QR item stays hidden until
 * showDiscernQrcodeView(true), and is hidden again each time the dialog is shown, so it only
 * appears once the current image was found to hold a QR code.
 * Picking an item closes the dialog, then calls the callback.
 */
public class ImageDiscernDialog implements View.OnClickListener {

	private Context context;
	private ImageDiscernCallback imageDiscernCallback;
	private Dialog dialog;
	private TextView tvSendImage;
	private TextView tvSaveImage;
	private TextView tvDiscernQrcode;
	private TextView tvCancel;

	public interface ImageDiscernCallback {
		/**
		 * 发送给朋友
		 */
		void onSendImage();

		/**
		 * 保存图片
		 */
		void onSaveImage();

		/**
		 * 识别图中二维码
		 */
		void onDiscernQrcode();
	}

	public ImageDiscernDialog(Context context, ImageDiscernCallback imageDiscernCallback) {
		this.context = context;
		this.imageDiscernCallback = imageDiscernCallback;
		initView();
	}

	private void initView() {
		LinearLayout llRoot = new LinearLayout(context);
		llRoot.setOrientation(LinearLayout.VERTICAL);
		llRoot.setBackgroundColor(0xFFF2F2F2);

		tvSendImage = addItem(llRoot, "发送给朋友", 1);
		tvSaveImage = addItem(llRoot, "保存图片", 1);
		tvDiscernQrcode = addItem(llRoot, "识别图中二维码", 1);
		// The cancel row gets a wider 6dp gap to set it apart, while the other rows pass 1, a raw
		// pixel, which shows the grey background as a thin divider line.
		tvCancel = addItem(llRoot, "取消", dp(6));
		tvDiscernQrcode.setVisibility(View.GONE);

		dialog = new Dialog(context);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(llRoot);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			// Stretches the window to the full screen width; the height follows the visible rows.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	private TextView addItem(LinearLayout parent, String text, int topMargin) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		item.setTextColor(0xFF333333);
		item.setBackgroundColor(Color.WHITE);
		item.setOnClickListener(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
		// The first row gets no top margin, so the passed margin only ever acts as a gap between
		// rows.
		lp.topMargin = parent.getChildCount() == 0 ? 0 : topMargin;
		parent.addView(item, lp);
		return item;
	}

	/**
	 * 显示菜单（二维码项先隐藏）
	 */
	public void getShowDialog() {
		tvDiscernQrcode.setVisibility(View.GONE);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 是否显示“识别图中二维码”
	 */
	public void showDiscernQrcodeView(boolean isShow) {
		tvDiscernQrcode.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The cancel row has no branch below, so dismissing is all it does. Dismiss comes before
		// the null check so that every row closes the menu even without a callback.
		dialog.dismiss();
		if (imageDiscernCallback == null) {
			return;
		}
		if (v == tvSendImage) {
			imageDiscernCallback.onSendImage();
		} else if (v == tvSaveImage) {
			imageDiscernCallback.onSaveImage();
		} else if (v == tvDiscernQrcode) {
			imageDiscernCallback.onDiscernQrcode();
		}
	}

	private int dp(float value) {
		// Rounds to the nearest pixel: 50dp at density 2.75 gives 137.5 + 0.5 = 138.0, which
		// becomes 138.
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
