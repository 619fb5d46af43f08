/*
 * Scales a bitmap to an exact size with filtering; a null bitmap or a target side of zero or less
 * returns the input unchanged.
 */
package com.net.framework.help.blur;

import android.graphics.Bitmap;

/**
 * 位图工具
 */
public class UtilBitmap {

    /**
     * 把位图缩放到指定的宽高
     */
    public static Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null || newWidth <= 0 || newHeight <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
