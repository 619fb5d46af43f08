/*
 * Draws a frosted-glass copy of another view group under its own bounds. On each onDraw, that view
 * group is drawn into a small bitmap that is reused while its size stays the same. The bitmap is
 * box-blurred in place through a pixel array, stretched back to full size, and covered with a
 * translucent white layer. The drawing flag stops recursion when this view sits inside the group
 * it blurs.
 */
package com.net.framework.help.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 毛玻璃效果的View：把被模糊的布局（blurredView）画成模糊的样子盖在自己上面。
 * On every draw the blurred view is drawn into a bitmap DOWNSAMPLE times smaller, box-blurred
 * there, and stretched back over this view with a light white veil. The part of the blurred view
 * that lies under this view is used, so both should share a parent or the same screen area.
 */
public class BlurringView extends View {

	/**
	 * Each bitmap pixel covers an 8×8 block of the view. This makes the blur cheaper and widens
	 * its visible reach.
	 */
	private static final int DOWNSAMPLE = 8;
	/**
	 * The blur radius is in bitmap pixels. At DOWNSAMPLE 8, a radius of 3 reaches about 24 view
	 * pixels.
	 */
	private static final int BLUR_RADIUS = 3;
	/**
	 * Translucent white drawn over the blurred image.
	 */
	private static final int OVERLAY_COLOR = 0x66FFFFFF;

	private ViewGroup blurredView;
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	private int[] pixels;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();
	private final int[] selfLocation = new int[2];
	private final int[] blurredLocation = new int[2];
	/**
	 * True only while blurredView.draw is running, so a nested onDraw of this view returns early.
	 */
	private boolean drawing;

	public BlurringView(Context context) {
		super(context);
	}

	public BlurringView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置需要被模糊的布局
	 */
	public void setBlurredView(ViewGroup blurredView) {
		this.blurredView = blurredView;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawing guards against drawing ourselves again when this view is inside blurredView.
		if (blurredView == null || drawing || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// Integer division sets the bitmap size, and at least 1 is kept. For example, a
		// 1080-pixel-wide view gives 135, and a 5-pixel-wide view gives 1.
		int w = Math.max(1, getWidth() / DOWNSAMPLE);
		int h = Math.max(1, getHeight() / DOWNSAMPLE);
		if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmapCanvas = new Canvas(bitmap);
			pixels = new int[w * h];
		}
		// Areas that blurredView does not paint stay white instead of keeping the previous frame's
		// pixels.
		bitmap.eraseColor(0xFFFFFFFF);

		getLocationInWindow(selfLocation);
		blurredView.getLocationInWindow(blurredLocation);
		int save = bitmapCanvas.save();
		// The translate comes after the scale, so it is given in full-size pixels. The offset
		// moves the part of blurredView that lies under this view to the bitmap's origin.
		bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
		bitmapCanvas.translate(blurredLocation[0] - selfLocation[0], blurredLocation[1] - selfLocation[1]);
		drawing = true;
		// The finally block clears the flag and restores the canvas even if the nested draw
		// throws.
		try {
			blurredView.draw(bitmapCanvas);
		} finally {
			drawing = false;
			bitmapCanvas.restoreToCount(save);
		}

		// The blur works on the int array, so pixels are copied out and written back afterwards.
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		boxBlur(pixels, w, h, BLUR_RADIUS);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

		dst.set(0, 0, getWidth(), getHeight());
		// A null source rectangle stretches the whole bitmap over the view. The paint's filter
		// flag smooths the upscaling.
		canvas.drawBitmap(bitmap, null, dst, paint);
		canvas.drawColor(OVERLAY_COLOR);
	}

	/**
	 * 横向、纵向各做一次均值模糊
	 */
	private static void boxBlur(int[] px, int w, int h, int r) {
		// A separate buffer keeps each pass from reading values it has already averaged. The
		// horizontal pass writes into tmp, and the vertical pass writes back into px.
		int[] tmp = new int[px.length];
		blurPass(px, tmp, w, h, r, true);
		blurPass(tmp, px, w, h, r, false);
	}

	private static void blurPass(int[] src, int[] out, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so edge pixels average fewer samples. With r
				// = 3, i = 0 averages 4 values and a middle pixel averages 7.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int c = src[horizontal ? line * w + k : k * w + line];
					// The unsigned shift keeps alpha positive. Each channel is summed separately
					// and divided by n.
					a += c >>> 24;
					red += (c >> 16) & 0xFF;
					g += (c >> 8) & 0xFF;
					b += c & 0xFF;
					n++;
				}
				out[horizontal ? line * w + i : i * w + line] =
						((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (bitmap != null) {
			// The bitmap is released and cleared, so the next onDraw after reattaching creates a
			// new one.
			bitmap.recycle();
			bitmap = null;
			bitmapCanvas = null;
		}
	}
}
