package com.net.framework.help.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/**
 * 自动轮播的Gallery。
 * After start() the gallery moves one item to the right every INTERVAL ms (with Gallery's own
 * scroll animation) until stop(). The adapter is expected to report more positions than there are
 * banners; length is the real banner count that callers use to map positions back (position %
 * length).
 */
@SuppressWarnings("deprecation")
public class AutoGallery extends Gallery {

	/**
	 * 轮播间隔
	 */
	private static final long INTERVAL = 4000;

	private int length;
	private boolean running;

	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			// Stepping only makes sense with more than one item.
			if (getCount() > 1) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public AutoGallery(Context context) {
		super(context);
	}

	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 真实的条目数量
	 */
	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * 开始轮播；已在轮播时重新计时
	 */
	public void start() {
		removeCallbacks(scrollRunnable);
		running = true;
		postDelayed(scrollRunnable, INTERVAL);
	}

	/**
	 * 停止轮播
	 */
	public void stop() {
		running = false;
		removeCallbacks(scrollRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollRunnable);
		super.onDetachedFromWindow();
	}
}
