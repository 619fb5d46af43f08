/*
 * Turns SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages on this handler's looper into
 * calls on LoadAnimProgressDialog's shared static dialog. Each call passes the stored context,
 * cancel listener and cancelable flag. The loadAnimProgressDialog field only records that this
 * handler has shown the dialog, while the one displayed is the static one. A dismiss arriving
 * before any show therefore does nothing.
 */
package com.net.framework.help.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.net.framework.help.dialog.LoadAnimProgressDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    private LoadAnimProgressDialog loadAnimProgressDialog;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        if (loadAnimProgressDialog == null) {
            // This instance is never shown; the static call below creates or reuses the dialog
            // that appears on screen.
            loadAnimProgressDialog = new LoadAnimProgressDialog(context);
        }
        LoadAnimProgressDialog.showProgressDialog(context, mProgressCancelListener, cancelable);
    }

    private void dismissProgressDialog() {
        if (loadAnimProgressDialog != null) {
            // Closes the shared dialog, whichever caller last showed it.
            LoadAnimProgressDialog.dismissProgressDialog();
            loadAnimProgressDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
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
