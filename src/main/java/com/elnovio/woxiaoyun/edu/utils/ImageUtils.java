/*
 * Writes a bitmap as a JPEG at quality 100 into the directory given by SaveImageUitle.path for the
 * application, creating the directory when it is missing. Returns the file's absolute path, or
 * null if an IOException occurs.
 */
package com.elnovio.woxiaoyun.edu.utils;

import android.graphics.Bitmap;

import com.net.framework.help.utils.SaveImageUitle;
import com.elnovio.woxiaoyun.edu.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把图片以 JPEG 保存到 SD 卡的相册目录，文件名为 name.jpg
     *
     * @return 保存的文件路径，保存失败时为 null
     */
    public static String saveBitmapToSD(Bitmap bitmap, String name) {
        File dir = new File(SaveImageUitle.path(MyApplication.getInstance()));
        if (!dir.exists()) {
            // mkdirs also creates any missing parents; its result is not checked, so a failure
            // shows up as an IOException when the stream is opened.
            dir.mkdirs();
        }
        // A file already there with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // 100 is the top of the 0 to 100 JPEG quality range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success and the failure return.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
