/*
 * Full-screen splash screen that first asks for storage and phone-state permissions. When they are
 * granted, it requests login authorization and schedules a single timer task for 3000 ms later.
 * That task sends the user to the guide screen when the stored "firstCodeRun" value is 0 or
 * differs from the installed version code, and to the main screen otherwise, then finishes with a
 * fade transition. On refusal, a dialog's OK button only closes the activity, and onDestroy
 * cancels any pending timer.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.PackageInfoUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.http.TransformUtils;
import com.elnovio.woxiaoyun.edu.request.LoginRequest;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {

    private Timer timer;
    /**
     * Set by the timer task before it calls automaticLogin, so the routing runs once and only
     * after the delay.
     */
    private boolean isTimingOk = false;
    private SharedPreferencesHelp sharedPreferencesHelp;

    /**
     * A TimerTask can be scheduled only once, so startTime must not run twice for this instance;
     * run executes on the Timer's background thread.
     */
    private TimerTask startActivityTime = new TimerTask() {
        @Override
        public void run() {
            if (!isTimingOk) {
                isTimingOk = true;
                automaticLogin();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        sharedPreferencesHelp = SharedPreferencesHelp.getInstance(this);
        // Everything after this waits for the permission result.
        getPermissions();
    }

    private void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .compose(TransformUtils.<Boolean>defaultSchedulers())
                .subscribe(granted -> {
                    // granted is true only when every requested permission was granted.
                    if (granted) {
                        getLoginAuth();
                        startTime();
                    } else {
                        // On refusal no timer is scheduled and no login request is sent.
                        CustomSimpleDialog customSimpleDialog = new CustomSimpleDialog(this, new CustomSimpleDialog.DialogCallback() {
                            @Override
                            public void onDialogButtonOk(Object object) {
                                finish();
                            }
                        });
                        customSimpleDialog.getSimpleTwoBtn("获取权限失败", getString(R.string.btn_ok_text), "请检查并开启应用所需权限", null);
                    }
                });

    }

    private void startTime() {
        timer = new Timer();
        // The delay is in milliseconds, so routing happens 3 s after permissions are granted.
        timer.schedule(startActivityTime, 3000);
    }

    private void automaticLogin() {
        if (isTimingOk) {
            // Defaults to 0 when the key is absent; a stored 5 with installed versionCode 6 also
            // leads to the guide.
            int firstCodeRun = sharedPreferencesHelp.getValue("firstCodeRun", 0);
            if (0 == firstCodeRun) {
                JumpManager.getInstance().jumpFromTo(this, GuideActivity.class);
            } else if (firstCodeRun != PackageInfoUtil.getPackageInfo(this).versionCode) {
                JumpManager.getInstance().jumpFromTo(this, GuideActivity.class);
            } else {
                JumpManager.getInstance().jumpFromTo(this, MainActivity.class);
            }
            // The activity finishes before the transition is overridden, so the fade/hold
            // animation applies to this exit.
            finish();
            Animation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is still null when permissions were refused, because startTime never ran;
        // cancelling stops a pending route if the screen closes early.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void Animation() {
        this.overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    private void getLoginAuth() {
        LoginRequest loginRequest = new LoginRequest(this);
        // Sent alongside the timer; the routing does not wait for its result.
        loginRequest.getLoginAuth(null, false);
    }

}
