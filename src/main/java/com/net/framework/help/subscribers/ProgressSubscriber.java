/*
 * Ties a progress dialog to one RxJava request. onStart shows the dialog; onNext, onCompleted and
 * onError dismiss it; cancelling the dialog unsubscribes. Show and dismiss are posted as messages
 * to a ProgressDialogHandler. That handler exists only when isShow is true and a context is given;
 * otherwise every dialog step is skipped. onError also sorts the failure into a network, server or
 * generic toast message.
 */
package com.net.framework.help.subscribers;

import android.content.Context;

import com.elnovio.woxiaoyun.edu.api.ApiException;
import com.net.framework.help.progress.ProgressCancelListener;
import com.net.framework.help.progress.ProgressDialogHandler;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 请求开始时显示进度框（isShow 为 true 时），结束或出错时关闭；取消进度框即取消订阅。
 * 结果由调用方重写 onNext 处理；onError 提示错误信息后交给调用方重写的 onError。
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    /**
     * Null when no dialog was requested; each dialog helper checks for this before posting.
     */
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(Context context, boolean isShow) {
        if (isShow && context != null) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 订阅开始时显示进度框
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 关闭进度框；网络错误提示检查网络，服务器返回的错误提示其信息
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        LogUtils.println("请求出错====" + e);
        // Timeouts, refused connections and unresolved hosts all count as a network loss. An
        // ApiException shows its own message only when it is not blank, so a blank one shows no
        // toast at all.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            UIUtils.shortToast("网络中断，请检查您的网络状态");
        } else if (e instanceof ApiException) {
            if (!StringUtil.isBlank(e.getMessage())) {
                UIUtils.shortToast(e.getMessage());
            }
        } else {
            UIUtils.shortToast("请求失败，请稍后重试");
        }
    }

    /**
     * 收到结果时关闭进度框，结果由调用方重写处理
     */
    @Override
    public void onNext(T t) {
        dismissProgressDialog();
    }

    /**
     * 取消进度框时取消本次请求
     */
    @Override
    public void onCancelProgress() {
        // Avoids unsubscribing again when the request has already finished or been cancelled.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
