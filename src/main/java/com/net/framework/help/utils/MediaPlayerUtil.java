/*
 * Wraps one MediaPlayer through a prepare, toggle, pause and stop-and-rewind cycle, and tracks
 * whether the last prepare failed so later calls do not start an unprepared player.
 */
package com.net.framework.help.utils;

import android.media.MediaPlayer;

/**
 * MediaPlayer 的播放控制工具类
 */
public class MediaPlayerUtil {

    private MediaPlayer mp;
    private boolean isPause;
    /**
     * True when the last prepare failed, so playStart does not start an unprepared player.
     */
    private boolean isPrepareFailed;

    public boolean isPause() {
        return isPause;
    }


    public MediaPlayerUtil() {
        super();
        mp = new MediaPlayer();
    }

    public MediaPlayer getMp() {
        return mp;
    }

    public void setMp(MediaPlayer mp) {
        this.mp = mp;
    }

    /**
     * Call this before playStart for each new path; reset puts the player back to idle, so
     * setDataSource is allowed even after earlier playback.
     */
    public void prepare(String path) {
        try {
            isPause = false;
            isPrepareFailed = false;
            mp.reset();
            mp.setDataSource(path);
            mp.prepare();// 准备
        } catch (Exception e) {
            isPrepareFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Works as a toggle: a playing player is paused, otherwise it is started unless prepare
     * failed; isPause ends up false on both branches.
     */
    public void playStart() {
        isPause = false;
        if (mp.isPlaying()) {
            mp.pause();
        } else if (!isPrepareFailed) {
            mp.start();
        }
    }

    public void playPause() {
        if (mp.isPlaying()) {
            mp.pause();
            isPause = true;
        }
    }

    /**
     * Preparing again right after stop and seeking to 0 lets the next playStart play from the
     * beginning without another prepare(path).
     */
    public void playStop() {
        if (mp != null) {
            mp.stop();
            try {
                mp.prepare();
                mp.seekTo(0);
            } catch (Exception e) {
                isPrepareFailed = true;
                e.printStackTrace();
            }
        }
    }
}
