/*
 * A full-screen activity drawn as a modal card, telling the user the account was signed in on
 * another device, with an optional time taken from the launching Intent. The layout is built in
 * code over a translucent window background. Either button runs logout once: local login data is
 * cleared and a logout request is sent. Only when that request completes are the stacked
 * activities finished and MainActivity reopened, with the login page on top for the relogin
 * button.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.bean.LogoffNotificationEntity;
import com.elnovio.woxiaoyun.edu.listener.LoginOutListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 下线通知：账号在其他设备登录后，本机被强制退出。
 * 两个按钮都会先退出本机登录（清本地账号，logout 换回匿名会话），然后回到首页；“重新登录”再打开登录页。
 * 返回键不能关闭，只能选择其中一个按钮。
 */
public class LogoffNotificationDialog extends AppCompatActivity {

    /**
     * Set on the first button press and never reset, so taps made while the logout request runs
     * are ignored.
     */
    private boolean isLoggingOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra or entity leaves time null, and the message then has no time clause.
        LogoffNotificationEntity entity = getIntent().getParcelableExtra("LogoffNotification_Key");
        String time = entity == null ? null : entity.getTime();
        // The semi-transparent black lets the previous screen show dimly around the card.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        setContentView(buildContentView(time));
    }

    private View buildContentView(String time) {
        FrameLayout root = new FrameLayout(this);

        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // dp() turns the value into pixels for the current screen density.
        bg.setCornerRadius(dp(8));
        card.setBackground(bg);

        TextView title = new TextView(this);
        title.setText("下线通知");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(20), dp(20), dp(20), dp(10));
        card.addView(title);

        TextView message = new TextView(this);
        // A null or blank time gives an empty string, so the sentence simply has no time clause.
        String when = StringUtil.isBlank(time) ? "" : "于" + time;
        message.setText("你的账号" + when + "在其他设备登录，本机已退出登录。如非本人操作，请尽快重新登录并修改密码。");
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding(dp(20), 0, dp(20), dp(20));
        card.addView(message);

        View line = new View(this);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 is a raw pixel, not dp, so the separator is a hairline at any density.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView exit = button("退出", Color.parseColor("#666666"));
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout(false);
            }
        });
        TextView relogin = button("重新登录", Color.parseColor("#3F8CFF"));
        relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout(true);
            }
        });
        // Width 0 with weight 1 on both buttons splits the row equally on either side of the 1 px
        // divider.
        buttons.addView(exit, new LinearLayout.LayoutParams(0, dp(48), 1));
        View divider = new View(this);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(relogin, new LinearLayout.LayoutParams(0, dp(48), 1));
        card.addView(buttons);

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 40 dp side margins keep the card off the screen edges, and Gravity.CENTER centres it
        // vertically.
        cardParams.leftMargin = dp(40);
        cardParams.rightMargin = dp(40);
        root.addView(card, cardParams);
        return root;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        // e.g. 8 dp at density 2.0 gives 16 px; the float result is truncated toward zero by the
        // cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 退出本机登录，完成后回到首页
     *
     * @param reLogin 是否接着打开登录页
     */
    private void logout(final boolean reLogin) {
        if (isLoggingOut) return;
        isLoggingOut = true;
        // The local account is cleared only if one is present, but the logout request is sent in
        // either case.
        if (GobalVariable.loginData != null) {
            GobalVariable.exitLogin();
        }
        new LoginRequest(this, new LoginOutListener() {
            @Override
            public void onLoginOutComplete() {
                // All stacked activities are finished before MainActivity opens, and the login
                // page is started after it so that it sits on top.
                ActivityStackManager.getInstance().finishAll();
                JumpManager.getInstance().jumpFromTo(LogoffNotificationDialog.this, MainActivity.class);
                if (reLogin) {
                    JumpReality.jumpLogin(LogoffNotificationDialog.this);
                }
                finish();
            }
        }).getLogOut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed; every other key keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
