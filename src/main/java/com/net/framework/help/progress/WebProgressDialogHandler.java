/*
 * Maps SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages to CustomProgressDialog's static
 * showProgressDialog and dismissProgressDialog calls for the stored context. A local
 * CustomProgressDialog instance is created on the first show and cleared on dismiss. It records
 * that this handler has shown a dialog, and dismiss is forwarded only while it is set.
 */
package com.net.framework.help.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.net.framework.help.dialog.CustomProgressDialog;

public class WebProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private Context context;
    private boolean cancelable;
    private CustomProgressDialog customProgressDialog;

    /**
     * 构造方法
     *
     * @param context
     * @param cancelable
     */
    public WebProgressDialogHandler(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        // Repeated show messages reuse the instance but still call the static show each time.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context);
            // The cancelable flag is applied only to this local instance; the static call below
            // receives just the context.
            customProgressDialog.setCancelable(cancelable);
        }
        CustomProgressDialog.showProgressDialog(context);
    }

    /**
     * 结束进度条
     */
    private void dismissProgressDialog() {
        if (customProgressDialog != null) {
            CustomProgressDialog.dismissProgressDialog();
            // Clearing the field lets the next show message create a fresh instance.
            customProgressDialog = null;
        }
    }

    /**
     * 消息响应
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Unknown message codes fall through silently.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }


}
