package com.net.framework.help.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带黑色半透明遮罩的图片，使叠在图片上的白色文字看得清。
 * The shade is drawn over the whole image once it has a picture; an empty view stays clear.
 */
public class BlackShadeImgeView extends ImageView {

	private static final int SHADE_COLOR = 0x4D000000;

	public BlackShadeImgeView(Context context) {
		super(context);
	}

	public BlackShadeImgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BlackShadeImgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getDrawable() != null) {
			canvas.drawColor(SHADE_COLOR);
		}
	}
}
