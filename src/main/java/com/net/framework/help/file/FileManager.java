/*
 * Reads the device's video entries from the MediaStore through one process-wide instance that
 * holds the application's ContentResolver. getInstance builds it on the first call. getVideos
 * queries only path and duration, sorted by date added, and turns each row whose file still exists
 * on disk into a Video.
 */
package com.net.framework.help.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.net.framework.help.file.bean.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取本地文件
 */
public class FileManager {

    private static FileManager mInstance;
    private ContentResolver mContentResolver;

    private FileManager(Context context) {
        // Taking the application context means the singleton never holds on to an activity that
        // was passed in.
        mContentResolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized FileManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FileManager(context);
        }
        return mInstance;
    }

    /**
     * 媒体库中的全部视频，按加入时间从早到晚；文件已不存在的跳过
     */
    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION
        };
        Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
        // query can return null; the caller then gets an empty list rather than null.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                videos.add(new Video(path,
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
            }
        } finally {
            // Closed in finally, so the cursor is still freed when getColumnIndexOrThrow throws.
            cursor.close();
        }
        return videos;
    }
}
