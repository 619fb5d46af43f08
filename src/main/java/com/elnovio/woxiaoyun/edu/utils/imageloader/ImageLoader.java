/*
 * Wraps Glide behind a lazily created singleton, so every caller loads a URL into an ImageView
 * with the same gray drawable for both placeholder and error.
 */
package com.elnovio.woxiaoyun.edu.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnovio.woxiaoyun.edu.R;

/**
 * 用 Glide 加载图片（与 Universal Image Loader 的 ImageLoader 不同）
 */
public class ImageLoader {

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's
     * class-initialization rules create INSTANCE exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 加载网络图片到 imageView，加载中和失败时显示灰色默认图
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_gray_img)
                .error(R.drawable.default_gray_img)
                .into(imageView);
    }
}
