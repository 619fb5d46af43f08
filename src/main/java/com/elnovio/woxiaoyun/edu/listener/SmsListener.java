/*
 * Registers a content observer on the SMS provider URI, giving it the EditText, fixed filter
 * strings and the caller's start and end markers. The Handler is built on the calling thread,
 * which must therefore have a Looper.
 */
package com.elnovio.woxiaoyun.edu.listener;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.net.framework.help.utils.SMSContentObserverUtil;

public class SmsListener {
    /**
     * 自动读取验证码
     */
    public static void setSmsListener(Activity activity, EditText paramEditText, String str_start, String str_end) {
        SMSContentObserverUtil sMSContentObserverUtil = new SMSContentObserverUtil(activity, new Handler(),paramEditText,"1069%","沃销", str_start, str_end);
        // notifyForDescendants is true, so changes under any child URI of the SMS provider also
        // notify the observer.
        activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, sMSContentObserverUtil);
    }
}
