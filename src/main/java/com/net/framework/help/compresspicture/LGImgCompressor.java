/*
 * Shrinks an image file so its longer side is at most 1280 px and writes it as a JPEG of quality
 * 80 into the app's cache directory. starCompress reports the start on the calling thread, runs
 * compress on a new thread, and posts the result to the main thread. The listener is read once per
 * call, so withListener must come before starCompress, and a later withListener does not affect a
 * job already running.
 */
package com.net.framework.help.compresspicture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩小到长边不超过 MAX_SIDE 像素，以 JPEG 质量 QUALITY 写入缓存目录。
 * 压缩在后台线程进行，开始和结束都在主线程回调 CompressListener。
 */
public class LGImgCompressor {

    /** 压缩成功 */
    public static final int STATUS_SUCCESS = 0;
    /** 压缩失败 */
    public static final int STATUS_FAILURE = 1;

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private static LGImgCompressor instance;

    private Context context;
    private CompressListener compressListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LGImgCompressor(Context context) {
        // The application context is kept, so the singleton does not hold on to the Activity
        // passed to getInstance.
        this.context = context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Activity context) {
        if (instance == null) {
            instance = new LGImgCompressor(context);
        }
        return instance;
    }

    /**
     * 设置本次压缩的回调
     */
    public LGImgCompressor withListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    /**
     * 开始压缩
     *
     * @param imageUri 图片的 file: URI 字符串（也接受文件路径）
     */
    public void starCompress(final String imageUri) {
        // Captured here so that the result goes to the listener that was set when this call was
        // made.
        final CompressListener listener = compressListener;
        if (listener != null) {
            listener.onCompressStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CompressResult result = compress(imageUri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCompressEnd(result);
                        }
                    }
                });
            }
        }).start();
    }

    private CompressResult compress(String imageUri) {
        CompressResult result = new CompressResult();
        result.status = STATUS_FAILURE;
        // A file: URI is turned into its path; any other string is used as a path just as it is.
        String srcPath = imageUri;
        if (imageUri != null && imageUri.startsWith("file:")) {
            srcPath = Uri.parse(imageUri).getPath();
        }
        if (srcPath == null || !new File(srcPath).exists()) {
            return result;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options, so no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return result;
        }
        int inSampleSize = 1;
        // inSampleSize doubles while halving once more would still leave the long side at or above
        // MAX_SIDE. For a 4000x3000 image: 4000/2=2000 is at least 1280, so it becomes 2; then
        // 4000/4=1000 is below 1280, so it stops, and the decode gives about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (inSampleSize * 2) >= MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return result;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only works in powers of two, so an exact scale covers the rest of the way:
        // 2000x1500 gives a scale of 0.64 and a result of 1280x960.
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap, and that bitmap must not be recycled
            // while it is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        // The external cache is used when it exists; getExternalCacheDir returns null when
        // external storage is unavailable, and then the internal cache is used.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File outFile = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            // status stays STATUS_FAILURE unless compress reports success, so a failed write
            // leaves outPath null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                result.outPath = outFile.getAbsolutePath();
                result.status = STATUS_SUCCESS;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeded, because only the file is
            // handed back.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 压缩回调
     */
    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    /**
     * 压缩结果：status 为 STATUS_SUCCESS(0) 时 outPath 是压缩后的文件
     */
    public static class CompressResult {
        private int status;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
