/*
 * Gives reusable RxJava transformers, applied with compose(), that choose the threads an
 * Observable chain runs and delivers on.
 */
package com.elnovio.woxiaoyun.edu.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransformUtils {
    
    /**
     * Rx线程切换工具
     */
    public static <T> ObservableTransformer<T, T> defaultSchedulers() {
        // Work runs on the io scheduler and results arrive on the Android main thread, so
        // subscribers can touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> allIoSchedulers() {
        // Both work and delivery stay on io, for chains whose results need no main-thread
        // handling.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
