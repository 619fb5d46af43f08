/*
 * Image-loading callback that fades an ImageView in over 500 ms the first time a given URI is
 * shown. It uses a list of displayed URIs shared by all instances. After a successful load it
 * checks the list, animates, then records the URI, and it ignores failures. The list only grows,
 * so each URI fades at most once per process run.
 */
package com.elnovio.woxiaoyun.edu.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片加载监听：同一地址的图片第一次显示时淡入
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Shared by every listener, so an image fades in only the first time any view shows it.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // With a null bitmap or a view that is not an ImageView, nothing animates and the URI is
        // not recorded, so a later successful load can still fade in.
        if (loadedImage != null && view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
}
