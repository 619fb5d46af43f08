/*
 * Decodes an image resource into a bitmap at 2 bytes per pixel. The stream is closed whether or
 * not decoding succeeds.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 省内存地读取图片资源
 */
public class ConversionBitampUtil {

    /**
     * 以 RGB_565 解码图片资源（比默认的 ARGB_8888 少一半内存）
     */
    public static Bitmap conversionBitamp(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null if the data cannot be decoded. RGB_565 has no alpha
            // channel, so transparent areas become opaque.
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
