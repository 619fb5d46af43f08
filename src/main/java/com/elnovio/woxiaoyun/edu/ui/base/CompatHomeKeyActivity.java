/*
 * Decides, each time the screen stops, whether to release the shared NiceVideoPlayer. A receiver
 * for the system close-dialogs broadcast sets a flag when the reason is the Home key. onRestart
 * clears the flag, and onStop releases the player only when the flag is unset.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.library.player.NiceVideoPlayerManager;

/**
 * 带视频播放的编辑界面的基类（图文、课程编辑）。
 * 离开界面时（onStop）释放正在播放的视频；但按 Home 键退到后台时保留播放器，回来后还能接着看。
 */
public abstract class CompatHomeKeyActivity extends TakePhotoBaseActivity {

    /** 系统在按下 Home 键时发出的关闭系统对话框广播里的 reason */
    private static final String REASON_HOME_KEY = "homekey";

    /**
     * Stays false for every way of leaving except the Home key, so those departures release the
     * player.
     */
    private boolean pressedHome;

    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REASON_HOME_KEY.equals(intent.getStringExtra("reason"))) {
                pressedHome = true;
            }
        }
    };

    /** 子类在自己的 afterCreate 里先调用这里 */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The receiver stays registered until onDestroy, so it still hears broadcasts while the
        // screen is in the background.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared on return so the next onStop judges the next departure on its own. Without this,
        // opening another screen later would keep the player.
        pressedHome = false;
    }

    @Override
    protected void onStop() {
        // 不是按 Home 键离开（打开了别的界面或正在关闭），就释放视频播放器
        if (!pressedHome) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }
}
