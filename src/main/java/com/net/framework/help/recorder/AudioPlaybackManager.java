/*
 * Keeps at most one MediaPlayer and its listener in shared fields. playAudio stops any current
 * player and then prepares the new one asynchronously. The prepared, completion and error
 * callbacks each check that their player is still the current one, so events from a player that
 * was already replaced or released are ignored. releasePlayer clears both fields before stopping,
 * so onStop or onComplete fires once per player.
 */
package com.net.framework.help.recorder;

import android.media.MediaPlayer;

/**
 * 音频播放：同一时间只播放一个，开始新的播放会先停止当前的
 */
public class AudioPlaybackManager {

    private static AudioPlaybackManager mInstance;

    private MediaPlayer mMediaPlayer;
    private OnPlayingListener mListener;

    private AudioPlaybackManager() {
    }

    public static synchronized AudioPlaybackManager getInstance() {
        if (mInstance == null) {
            mInstance = new AudioPlaybackManager();
        }
        return mInstance;
    }

    /**
     * 播放状态回调
     */
    public interface OnPlayingListener {
        /** 开始播放 */
        void onStart();

        /** 被停止（或无法播放） */
        void onStop();

        /** 播放完成 */
        void onComplete();
    }

    /**
     * 播放本地文件或网络地址
     */
    public void playAudio(String path, OnPlayingListener listener) {
        // Stopping first means the previous listener gets onStop before the new listener is
        // registered.
        stopAudio();
        mListener = listener;
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mp.start();
                if (mListener != null) {
                    mListener.onStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                // The listener is read before releasePlayer clears it, so onComplete still reaches
                // the caller.
                OnPlayingListener l = mListener;
                releasePlayer();
                if (l != null) {
                    l.onComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    stopAudio();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion, and the listener sees onStop instead.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad path or data source fails here synchronously, and the new listener gets onStop
            // right away.
            stopAudio();
        }
    }

    /**
     * 停止当前播放并回调 onStop
     */
    public void stopAudio() {
        if (mMediaPlayer == null) {
            return;
        }
        OnPlayingListener l = mListener;
        releasePlayer();
        if (l != null) {
            l.onStop();
        }
    }

    private void releasePlayer() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mListener = null;
        try {
            // isPlaying can throw IllegalStateException when the player is in a bad state, hence
            // the catch; release runs either way.
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        player.release();
    }
}
