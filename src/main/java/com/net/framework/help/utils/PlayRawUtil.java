/*
 * Plays short sounds from raw resources through a SoundPool: loadSfx registers a sound under a
 * caller key, play looks the key up and plays it after a half-second delay, and stopPlay releases
 * the pool.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import java.util.HashMap;

/**
 * 拨放资源文件raw工具类
 */
public class PlayRawUtil {

    private SoundPool soundPool;
    HashMap<Integer, Integer> soundPoolMap;
    private Context context;
    public PlayRawUtil(Context context) {
        this.context = context;
        initSounds();
    }
    @SuppressWarnings("deprecation")
    public void initSounds() {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        AudioManager mgr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Read only once here, so volume changes made later do not reach play.
        streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    public void loadSfx(int raw, int ID) {
        soundPoolMap.put(ID, soundPool.load(context, raw, ID));
    }

    int streamVolume;

    public void play(final int sound, final int uLoop) {
        // The Handler binds to the calling thread's Looper, so play must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 0, uLoop, 1.0f);
            }
        }, 500);

    }

    public void stopPlay() {
        soundPool.stop(soundPoolMap.get(0));
        soundPool.release();
    }
}
