/*
 * Appends a timestamped text block to a debug log file in the app's folder on external storage,
 * naming the file after the app version code and the telephony device ID so each device writes to
 * its own file.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 输出日志信息到文件夹中
 */

public class OutLogUtil {
    public static String SAVE_LOG_PATH;
    private DateFormat formatter;

    public OutLogUtil() {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void outLog(Context context, String result) {
        // Recomputed on every call and shared through a static field, so it holds the folder of
        // the last context logged.
        SAVE_LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/" + "DEBUGLOG/";
        TelephonyManager mTm = getInfo(context);
        String currentTime = formatter.format(new Date());
        StringBuffer sb = new StringBuffer();
        sb.append("-----记录时间：" + currentTime + "\n");
        sb.append(result + "\n");
        sb.append("------end--------" + "\n");
        sb.append("\n");
        sb.append("\n");
        try {
            // Any exception here or while writing, including one from the device ID lookup, is
            // caught below and the entry is dropped without notice.
            String nameFile = "Debug_" + PackageInfoUtil.getPackageInfo(context).versionCode + "_" + mTm.getDeviceId() + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File destDir = new File(SAVE_LOG_PATH);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                // Opened in append mode, so entries build up across calls instead of replacing the
                // file.
                FileOutputStream fos = new FileOutputStream(SAVE_LOG_PATH + nameFile, true);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
        }
    }

    private TelephonyManager getInfo(Context ctx) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr;
    }
}
