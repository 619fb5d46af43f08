/*
 * Screen where the user pastes a media link. An intent extra picks one of two titles, and a text
 * watcher keeps mediaUrl current and toggles the save, clear and hint views. Save starts a
 * background thread that runs isConnect, which makes up to two HTTP attempts. It posts message 1
 * for status 200 or message 2 otherwise to mHandler. On the main thread the handler either
 * finishes with RESULT_OK or shows and shakes the link error hint.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.AnimManager;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 导入视频和音频
 */

public class ImportMediaActivity extends BaseActivity {

    @Bind(R.id.editText)
    EditText editText;

    @Bind(R.id.ic_close)
    ImageView icClose;

    @Bind(R.id.tv_paste_hint)
    TextView tvPasteHint;

    @Bind(R.id.tv_link_n)
    TextView tvLinkN;

    @Bind(R.id.tv_video_hint)
    TextView tvVideoHint;

    /**
     * Comes from the "jumptype_Key" extra and defaults to 0. Value 1 selects the voice title. Any
     * other value selects the video title and shows the video hint. When the text is cleared, the
     * hint comes back only for 2, not for the default 0.
     */
    private int jumpType;
    /**
     * Holds the latest editor text, written by afterTextChanged and read by the save thread.
     */
    private String mediaUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_media;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        jumpType = getIntent().getIntExtra("jumptype_Key", 0);
        if (jumpType == 1) {
            steToolBarTitle(R.string.thirdparty_voice_text);
        } else {
            steToolBarTitle(R.string.thirdparty_video_text);
            tvVideoHint.setVisibility(View.VISIBLE);
        }
        steToolbarRightText(R.string.btn_save_text);
        // Every save tap starts a new thread. isConnect is synchronized, so overlapping taps run
        // their checks one after another.
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网络检测不能在主线程进行
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // mediaUrl is read when the thread runs, not when the tap happens.
                        isConnect(mediaUrl);
                    }
                });

                thread.start();
            }
        });
        // Save stays hidden until the editor holds non-blank text.
        steToolbarRightTextVisibility(View.GONE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") done by onClick.
                mediaUrl = s.toString();
                if (StringUtil.isBlank(mediaUrl)) {
                    steToolbarRightTextVisibility(View.GONE);
                    icClose.setVisibility(View.INVISIBLE);

                    tvPasteHint.setVisibility(View.VISIBLE);

                    // Only the blank branch hides the link error. Typing a new link leaves an
                    // earlier error visible.
                    tvLinkN.setVisibility(View.GONE);
                    if (jumpType == 2) {
                        tvVideoHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    icClose.setVisibility(View.VISIBLE);
                    steToolbarRightTextVisibility(View.VISIBLE);

                    tvPasteHint.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick(R.id.ic_close)
    public void onClick() {
        // Clearing the text also fires the watcher, which hides the same views again and shows the
        // paste hint.
        editText.setText("");
        icClose.setVisibility(View.INVISIBLE);
        steToolbarRightTextVisibility(View.GONE);
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread even though messages come from the check thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The result intent carries no extras.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                    break;
                case 2:
                    // Shows and shakes the link error and hides the video hint.
                    tvLinkN.setVisibility(View.VISIBLE);
                    tvVideoHint.setVisibility(View.GONE);
                    AnimManager.shakeAnimation(context, tvLinkN);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These three static fields are shared by every instance, and each isConnect call overwrites
     * them. state starts at -1.
     */
    private static URL url;
    private static HttpURLConnection con;
    private static int state = -1;

    /**
     * 方法说明：<判断远程url是否可用>
     *
     * @param urlStr 要检测的地址
     */
    public synchronized URL isConnect(String urlStr) {

        // Null or empty input returns null at once and posts no message, so the screen stays as it
        // is.
        if (urlStr != null && urlStr.length() > 0) {
            int counts = 0;
            while (counts < 2) {
                try {
                    url = new URL(urlStr);
                    con = (HttpURLConnection) url.openConnection();
                    // getResponseCode performs the request. A malformed string fails earlier, in
                    // new URL, and is retried with the same result.
                    state = con.getResponseCode();
                    System.out.println(counts + "= " + state);
                    // Any response code ends the loop. Only 200 sends message 1; other codes
                    // send message 2.
                    if (state == 200) {
                        System.out.println("URL可用！");
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                    break;
                } catch (Exception ex) {
                    // An exception counts as one failed attempt. Message 2 is sent once both
                    // attempts have failed. At most two attempts are made.
                    counts++;
                    System.out.println("URL不可用，连接第 " + counts + " 次====" + ex.getMessage());
                    if (counts >= 2) {
                        mHandler.sendEmptyMessage(2);
                    }
                    continue;
                } finally {
                    // Runs after break and after continue, so every attempt disconnects its
                    // connection and resets the shared field.
                    if (con != null) {
                        con.disconnect();
                        con = null;
                    }
                }
            }
            // Returns the static url. For example, with "abc" both attempts throw in new URL,
            // message 2 is posted, and the value returned is whatever an earlier call left, or
            // null.
            return url;
        }
        return null;

    }
}
