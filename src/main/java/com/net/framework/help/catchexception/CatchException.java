/*
 * Process-wide handler for uncaught exceptions. init installs the singleton as the default handler
 * and keeps the handler it replaced; setContext also stores a callback. On a crash the exception
 * is logged with the thread name and, if set, the context's class. It is then passed to the
 * callback if one is set, otherwise to the previous default handler.
 */
package com.net.framework.help.catchexception;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理：记录异常后交给当前界面的回调（退出应用）；
 * 没有回调时交回系统默认的处理。
 */
public class CatchException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CatchException";

    private static CatchException catchException;

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private CatchExceptionCallback mCallback;

    private CatchException() {
    }

    public static synchronized CatchException getInstance() {
        if (catchException == null) {
            catchException = new CatchException();
        }
        return catchException;
    }

    /**
     * 注册为线程的默认未捕获异常处理器（只注册一次）
     */
    public void init(Context context) {
        mContext = context;
        // The identity check stops repeated init calls from saving this instance as its own
        // previous handler, which would make the fallback call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * 设置当前界面及其回调，崩溃时回调 collapseException
     */
    public void setContext(Context context, CatchExceptionCallback callback) {
        init(context);
        mCallback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName()
                + (mContext == null ? "" : " (" + mContext.getClass().getName() + ")"), ex);
        // When a callback is set, the previous default handler is not called, so only the callback
        // decides what follows the crash.
        if (mCallback != null) {
            mCallback.collapseException();
        } else if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 崩溃回调
     */
    public interface CatchExceptionCallback {
        void collapseException();
    }
}
