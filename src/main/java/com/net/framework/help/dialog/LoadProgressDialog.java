/*
 * Wraps one spinner ProgressDialog per instance, created on the first showProgress and reused
 * afterwards. setMessage falls back to the load_message string for blank text, and closeProgress
 * dismisses the dialog while swallowing any exception.
 */
package com.net.framework.help.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.net.framework.help.R;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;

public class LoadProgressDialog {
    public ProgressDialog myProgressDialog ;

    public void showProgress(Activity context) {
        showProgress(context, UIUtils.getString(R.string.load_message));
    }

    public void showProgress(Activity context, String loadStr) {
        if (myProgressDialog == null) {
            myProgressDialog = new ProgressDialog(context);
            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            setMessage(loadStr);
            myProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Shows the dialog only when it is not visible and the activity is not finishing;
        // otherwise only the message is replaced, and that path has no blank-text fallback.
        if (!myProgressDialog.isShowing() && !context.isFinishing()) {
            setMessage(loadStr);
            myProgressDialog.show();
        } else {
            myProgressDialog.setMessage(loadStr);
        }
    }

    /**
     * Only valid after showProgress has created the dialog, since the field is dereferenced
     * directly.
     */
    public void setMessage(String load_message) {
        if (StringUtil.isBlank(load_message)) {
            myProgressDialog.setMessage(UIUtils.getString(R.string.load_message));
        } else {
            myProgressDialog.setMessage(load_message);
        }
    }

    public void closeProgress() {
        // Exceptions from dismiss are printed and ignored.
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
