/*
 * Plain holder that pairs a local audio file path with its length; the fields stay null and 0
 * until the setters are called.
 */
package com.net.framework.help.recorder;

/**
 * 一段录音（或选取的音频文件）
 */
public class AudioEntity {

    /**
     * 本地文件路径
     */
    private String url;
    /**
     * 时长，毫秒
     */
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
