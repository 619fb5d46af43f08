/*
 * Sets up the image loader once, and reports and clears its caches. getInstanceConfig must run
 * before any image loads. cacheSize and clearImageCache check isInited first, and report zero or
 * do nothing if the loader is not set up. The disk cache holds up to 50 MB, and every network
 * download first has its address passed through HttpBase.pageHost.
 */
package com.elnovio.woxiaoyun.edu.loadimg;

import android.content.Context;

import com.elnovio.woxiaoyun.edu.api.HttpBase;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * Universal Image Loader 的全局配置、缓存大小与清除
 */
public class DisplayConfig {

    /**
     * 在使用 ImageLoader 之前初始化，只初始化一次
     */
    public static void getInstanceConfig(Context context) {
        // Second and later calls return at once, so the settings from the first call stay in
        // force.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // The application context keeps the loader from holding an activity. LIFO order loads the
        // most recently requested images first. MD5 file names let any URI serve as a cache file
        // name.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50M 的 SD 卡缓存
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // H5 页面主机上的图片（如 image/share.htm）跟网页一样随设置 edu.server
                .imageDownloader(new BaseImageDownloader(context.getApplicationContext()) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        return super.getStreamFromNetwork(HttpBase.pageHost(imageUri), extra);
                    }
                })
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 图片磁盘缓存的大小，单位 M，保留两位小数；没有缓存时为 "0M"
     */
    public static String cacheSize() {
        long size = 0;
        if (ImageLoader.getInstance().isInited()) {
            size = folderSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        }
        // Bytes become megabytes rounded half up to two places. For example, 5,242,880 bytes gives
        // 5.00, and 3,000 bytes gives 0.00, which becomes "0M".
        BigDecimal mb = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        // the disk cache's own journal alone rounds to nothing: no cache
        if (mb.signum() == 0) {
            return "0M";
        }
        return mb.toPlainString() + "M";
    }

    /**
     * 清除图片的内存缓存和磁盘缓存
     */
    public static void clearImageCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    private static long folderSize(File dir) {
        long size = 0;
        if (dir == null) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable directory. A file then
            // counts its own length, and anything else counts zero.
            return dir.isFile() ? dir.length() : 0;
        }
        for (File file : files) {
            // Subfolders are added recursively, so the total covers the whole cache tree.
            size += file.isDirectory() ? folderSize(file) : file.length();
        }
        return size;
    }
}
