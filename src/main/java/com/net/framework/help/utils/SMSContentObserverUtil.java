/*
 * When the SMS provider reports a change, queries the inbox for the newest message whose sender
 * and body match, takes the text between two markers and writes it into the input field. As a
 * ContentObserver it receives notifications only while registered, and the Handler passed to the
 * constructor decides which thread onChange runs on. The query and extraction run again on every
 * notification.
 */
package com.net.framework.help.utils;

import android.Manifest;
import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

/**
 * 监听短信收件箱，读取最新一条符合条件的短信中的验证码并填入输入框
 * 条件：发件号码匹配 addressLike（SQL LIKE，如 "1069%"），内容包含 keyword；
 * 验证码为内容中 codeStart 之后、codeEnd 之前的文字。
 */
public class SMSContentObserverUtil extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private Activity activity;
    private EditText editText;
    private String addressLike;
    private String keyword;
    private String codeStart;
    private String codeEnd;

    public SMSContentObserverUtil(Activity activity, Handler handler, EditText editText, String addressLike,
                                  String keyword, String codeStart, String codeEnd) {
        super(handler);
        this.activity = activity;
        this.editText = editText;
        this.addressLike = addressLike;
        this.keyword = keyword;
        this.codeStart = codeStart;
        this.codeEnd = codeEnd;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // 没有读短信的权限时不读取
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.READ_SMS)) {
            return;
        }
        // The keyword is wrapped in % so it can match anywhere in the body, and sorting by date
        // DESC makes the first row the newest match.
        Cursor cursor = activity.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                "address LIKE ? AND body LIKE ?", new String[]{addressLike, "%" + keyword + "%"}, "date DESC");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String code = getCode(cursor.getString(cursor.getColumnIndex("body")));
                if (!StringUtil.isBlank(code)) {
                    editText.setText(code);
                    // Puts the text cursor after the inserted code.
                    editText.setSelection(code.length());
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * codeStart 之后、codeEnd 之前的文字（去掉首尾空白）；找不到时返回 null
     */
    private String getCode(String body) {
        if (body == null) {
            return null;
        }
        int start = body.indexOf(codeStart);
        if (start < 0) {
            return null;
        }
        // The search for the end marker starts after the start marker. For example, the body
        // "code:1234,valid" with the markers "code:" and "," gives "1234".
        start += codeStart.length();
        int end = body.indexOf(codeEnd, start);
        if (end < 0) {
            return null;
        }
        return body.substring(start, end).trim();
    }
}
