package com.elnovio.woxiaoyun.edu.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * SDCard操作帮助类
 */
public class SDCardUtils {

    /** Minimum storage requirement in bytes.所需的最低内存空间  6m*/
    private static final long LOW_STORAGE_THRESHOLD = 1024 * 1024 * 6;

    private static SDCardUtils util;

    private SDCardUtils() {
    }

    /**
     * 获取Instance 对象
     *
     * @return SDCardUtils instance.
     */
    public static synchronized SDCardUtils getInstance() {
        // getInstance is synchronized, so concurrent first calls still create one instance. The
        // other methods are static and need no instance.
        if (util == null) {
            util = new SDCardUtils();
        }
        return util;
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 取SD卡可用空间
     *
     * @return long
     */
    public static long getAvailableStorage() {
        String storageDirectory = Environment.getExternalStorageDirectory().toString();
        try {
            StatFs stat = new StatFs(storageDirectory);
            // Both factors are cast to long before multiplying so large volumes don't overflow
            // int. For example, 1,000,000 blocks × 4096 bytes = 4,096,000,000, which is above the
            // int maximum.
            long avaliableSize = ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize());
            return avaliableSize;
        } catch (RuntimeException ex) {
            // A failing StatFs reads as zero space, so isAvailable then returns false.
            return 0;
        }
    }

    /**
     * Checks whether there is enough space in SDCard
     *
     * @return true if there is enough space in SDCard, otherwise false.
     */
    public static boolean isAvailable() {
        // The threshold is 6 × 1024 × 1024 = 6,291,456 bytes.
        return getAvailableStorage() >= LOW_STORAGE_THRESHOLD;
    }
}
