/*
 * TextView whose drawing is rotated about its center by a degree count read once from the layout
 * attributes.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字按一个角度旋转绘制的 TextView（录像时横屏提示用）。
 * 角度由布局属性 app:degree 给出（res-auto 命名空间），缺省 0 不旋转。
 */
public class RotateTextView extends TextView {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private int degrees;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value is read by namespace and name, with no styleable array. The one-argument
        // constructor leaves degrees at 0.
        degrees = attrs.getAttributeIntValue(NAMESPACE, "degree", 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Only the drawing rotates: measured size and touch area stay those of the unrotated view.
        // save and restore keep the rotation from leaking into later drawing.
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
