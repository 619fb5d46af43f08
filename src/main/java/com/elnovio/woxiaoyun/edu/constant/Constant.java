package com.elnovio.woxiaoyun.edu.constant;

/**
 * 常量
 */
public class Constant {
    /**
     * 视频录制的最短时间（秒），录制时长不足时不能结束录制
     */
    public static final float MIN_RECORDING_TIME = 3.0f;

    /**
     * 视频录制可用的滤镜代号，录制界面默认使用第 10 个（下标 9）
     */
    public static final String[] VIDEOFILTERS = {"None", "Nature_1", "Pink_1", "Jelly_1", "Ruddy_1",
            "Sugar_1", "Honey_1", "Clear_1", "Timber_1", "Whitening_1"};
}
