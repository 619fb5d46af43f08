/*
 * Renders a view's current appearance into a new ARGB_8888 bitmap of the view's size, measuring
 * and laying the view out first when it has no size yet.
 */
package com.net.framework.help.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取视图的图像
 */
public class UtilScreenCapture {

    /**
     * 把视图当前的样子画到一张同样大小的位图上；视图还没有布局时先按其自身大小测量布局
     */
    public static Bitmap getScreen(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED specs let the view take whatever size it asks for, since there is no
            // parent to constrain it.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps each side at least 1 pixel, because createBitmap rejects a zero size, for
        // example for an empty view measured to 0x0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
