/*
 * Writes bitmaps as JPEG files into an app folder on external storage. The saveImage overloads set
 * a static listener and pass the work to saveFile. saveFile skips names that already exist;
 * otherwise it writes the file, recycles the bitmap, reports through toasts and the listener, then
 * inserts the image into MediaStore and asks the media scanner to scan it. convertUri writes files
 * the same way and returns a file URI, which getVideoThumbnail uses to store a video frame.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 保存照相的图片工具
 */

public class SaveImageUitle {
    /**
     * Filled on the first call to path and never recomputed, so later contexts reuse the first
     * package's folder.
     */
    public static String SAVE_ALBUM_PATH;
    /***
     * 图片保存完成的回调
     */
    private static SaveImageListener saveImageListener;

    /**
     * Called with the full file path only when a new file was written.
     */
    public interface SaveImageListener {
        void onSaveComplete(String path);
    }

    public static String path(Context mContext) {
        if (SAVE_ALBUM_PATH == null) {
            SAVE_ALBUM_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + mContext.getPackageName() + "/" + "SaveImge/";
        }
        return SAVE_ALBUM_PATH;
    }

    /**
     * Each overload replaces the single static listener, so when saves overlap, the listener set
     * last is the one called.
     */
    public static void saveImage(Context mContext, String imagename, Bitmap bitmap, SaveImageListener saveListener) {
        SaveImageUitle.saveImageListener = saveListener;
        saveImage(mContext, imagename, bitmap, true);
    }

    public static void saveImage(Context mContext, String imagename, Bitmap bitmap, SaveImageListener saveListener, boolean isShowToast) {
        SaveImageUitle.saveImageListener = saveListener;
        saveImage(mContext, imagename, bitmap, isShowToast);
    }

    /**
     * Clears the listener so one left over from an earlier save is not called.
     */
    public static void saveImage(Context mContext, String imagename, Bitmap bitmap) {
        SaveImageUitle.saveImageListener = null;
        saveImage(mContext, imagename, bitmap, true);
    }

    /**
     * Appends ".jpg" to the name; a null bitmap calls UIUtils.shortToast with a failure message
     * and writes nothing.
     */
    public static void saveImage(Context mContext, String imagename, Bitmap bitmap, boolean isShowToast) {
        try {
            if (bitmap != null) {
                imagename = imagename + ".jpg";
                saveFile(mContext, bitmap, imagename, isShowToast);
            } else {
                UIUtils.shortToast("保存图片失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fileName must already carry its extension and is joined to the folder path directly, because
     * path ends with a slash.
     */
    public static void saveFile(Context context, Bitmap bm, String fileName, boolean isShowToast) {
        String PATH = path(context);
        File dirFile = new File(PATH);// 要在sd卡创建文件夹
        if (!dirFile.exists()) {
            dirFile.mkdirs();// 没在sd卡创建了文件夹
        }
        try {
            String pth = PATH + fileName;
            File myCaptureFile = new File(pth);
            // An existing file is left as it is and the listener is not called, so saving the same
            // name twice keeps the first image.
            if (myCaptureFile.exists()) {
                if (isShowToast) {
                    UIUtils.shortToast("该图片已存在，无需再保存哦~");
                }
            } else {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                // The bitmap is recycled after writing, so the caller cannot draw or reuse it
                // afterwards.
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
                if (isShowToast) {
                    UIUtils.longToast("保存成功，图片位置：" + pth);
                }
                // The listener runs before the media store insert and the scan broadcast, so those
                // steps have not happened yet when it is called.
                if (saveImageListener != null) {
                    saveImageListener.onSaveComplete(pth);
                }
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            myCaptureFile.getAbsolutePath(), myCaptureFile.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(myCaptureFile.getPath()))));
            }
        } catch (Exception e) {
            // Failures, such as a folder that could not be created, are only printed and are not
            // reported to the caller or the listener.
            e.printStackTrace();
        }
    }

    /**
     * 将bitmap转为uri
     */
    public static Uri convertUri(Context context, Bitmap bm, String fileName) {
        // Stays null when writing fails, and that null is what the caller receives.
        Uri uri = null;
        String PATH = path(context);
        File dirFile = new File(PATH);// 要在sd卡创建文件夹
        if (!dirFile.exists()) {
            dirFile.mkdirs();// 没在sd卡创建了文件夹
        }
        try {
            String pth = PATH + fileName;
            File myCaptureFile = new File(pth);
            // An existing file is returned without writing bm, so the same name always maps to the
            // first bitmap written.
            if (myCaptureFile.exists()) {
                uri = Uri.fromFile(myCaptureFile);
            } else {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
                uri = Uri.fromFile(new File(pth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /***
     * 获取视频的缩略图
     * 先调用MediaMetadataRetriever.getFrameAtTime()获得视频一帧图片，
     * 该方法可输入一个整形参数表示具体获得第几秒的帧图,该方法返回Bitmap类型。
     */
    public String getVideoThumbnail(Context context, String str) {
        // Stays null when setDataSource or getFrameAtTime throws, and is then passed on to
        // convertUri as it is.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 根据文件路径获取缩略图
            retriever.setDataSource(str);//设置数据源为该文件对象指定的绝对路径
            // 获得一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();// 释放资源
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        // The name depends on the video path and convertUri keeps an existing file, so the file
        // written first for a video is the one returned on later calls for that video.
        Uri uri = convertUri(context, bitmap, "video_convert_" + str.hashCode() + ".jpg");
        // Returns the file URI as a string, or null when convertUri returned none.
        return uri == null ? null : uri.toString();
    }
}
