/*
 * Drives a single MediaRecorder through one process-wide instance. prepareAudio creates a uniquely
 * named file and starts recording. getVoiceLevel can be polled while recording runs, and release
 * or cancel end it; cancel also deletes the file. mCurrentFilePath outlives release so the caller
 * can read the finished file's path, and only cancel clears it.
 */
package com.net.framework.help.recorder;

import android.content.Context;
import android.media.MediaRecorder;

import com.net.framework.help.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音管理：用 MediaRecorder 录成 AMR 文件，保存在应用缓存目录的 audio 文件夹
 */
public class AudioManage {

    private static AudioManage mInstance;

    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private AudioStateListenter mListener;

    private AudioManage() {
    }

    public static synchronized AudioManage getInstance() {
        if (mInstance == null) {
            mInstance = new AudioManage();
        }
        return mInstance;
    }

    /**
     * 录音准备好（已开始录音）的回调
     */
    public interface AudioStateListenter {
        void wellPrepared();
    }

    public void setOnAudioStateListenter(AudioStateListenter listener) {
        mListener = listener;
    }

    /**
     * 建立新的录音文件并开始录音，成功后回调 wellPrepared
     *
     * @throws IOException 录音器准备失败（例如没有录音权限）
     */
    public void prepareAudio() throws IOException {
        Context context = UIUtils.getContext();
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache directory is the fallback.
        File baseDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(baseDir, "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A random UUID name means a new recording never overwrites an earlier one that was kept
        // after release.
        File file = new File(dir, UUID.randomUUID().toString() + ".amr");
        mCurrentFilePath = file.getAbsolutePath();

        // The set-up calls must run in this order (source, output format, encoder, file), because
        // MediaRecorder throws IllegalStateException when they come out of order.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mCurrentFilePath);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // The failed recorder is released and cleared, so getVoiceLevel and release find no
            // recorder. mCurrentFilePath stays set, so cancel can still remove any file left
            // behind.
            mMediaRecorder.release();
            mMediaRecorder = null;
            throw e;
        }
        if (mListener != null) {
            // Called synchronously on the caller's thread, and only after start has succeeded.
            mListener.wellPrepared();
        }
    }

    /**
     * 当前音量，0~1
     */
    public float getVoiceLevel() {
        if (mMediaRecorder != null) {
            try {
                // getMaxAmplitude reports the peak since its previous call, up to 32767. Polling
                // at a fixed rate therefore gives, for example, 16384 / 32767 ≈ 0.5 for a
                // half-loud interval.
                return mMediaRecorder.getMaxAmplitude() / 32767f;
            } catch (IllegalStateException e) {
                return 0f;
            }
        }
        return 0f;
    }

    /**
     * 停止录音并释放录音器，保留录音文件
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                // The exception is swallowed so the release call below runs and the recorder is
                // always freed.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // 开始后立即停止时没有有效数据
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 取消录音：释放录音器并删除录音文件
     */
    public void cancel() {
        // Releasing first makes the recorder close the file before it is deleted.
        release();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
            }
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
