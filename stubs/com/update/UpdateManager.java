// Stand-in for the update library's UpdateManager: reads the server's version answer
// ({resultCode: 1, data: {versionCode, versionName, url, content, forceUpdate}}), hands the offered
// version code to the UpdateCallback and, when it is newer than the installed app, shows the update
// dialog; "update" downloads the APK with the system DownloadManager. When the app is current and
// isToast is set, it says so in a toast.
package com.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.coolfood.android.update.UpdateCallback;

import java.util.Map;

public class UpdateManager {

    private final Context context;
    private final UpdateCallback callback;
    private final String apkName;
    private final boolean isToast;

    /**
     * @param apkName file name for the downloaded APK; blank = the last part of the download URL
     * @param isToast say so in a toast when the installed app is already the newest
     */
    public UpdateManager(Context context, UpdateCallback callback, String apkName, boolean isToast) {
        this.context = context;
        this.callback = callback;
        this.apkName = apkName;
        this.isToast = isToast;
    }

    /** Handles the server's answer (statusCode is the transport status; 0 when already checked). */
    public void onSuccess(int statusCode, Map<String, Object> response) {
        if (response == null || intValue(response.get("resultCode"), 0) != 1
                || !(response.get("data") instanceof Map)) {
            if (isToast) {
                toast("检查更新失败");
            }
            return;
        }
        Map<?, ?> data = (Map<?, ?>) response.get("data");
        int versionCode = intValue(data.get("versionCode"), 0);
        if (callback != null) {
            callback.onUpdateSucceed(versionCode);
        }
        if (versionCode > installedVersionCode()) {
            showDialog(stringValue(data.get("versionName")), stringValue(data.get("content")),
                    stringValue(data.get("url")), Boolean.parseBoolean(stringValue(data.get("forceUpdate"))));
        } else if (isToast) {
            toast("当前已是最新版本");
        }
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showDialog(String versionName, String content, final String url, boolean force) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (TextUtils.isEmpty(versionName) ? "" : " V" + versionName))
                .setMessage(TextUtils.isEmpty(content) ? "有新的版本可以更新" : content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            toast("下载地址无效");
            return;
        }
        Uri uri = Uri.parse(url);
        String name = TextUtils.isEmpty(apkName) ? uri.getLastPathSegment() : apkName;
        if (TextUtils.isEmpty(name)) {
            name = context.getPackageName() + ".apk";
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            toast("无法下载更新");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(name)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        manager.enqueue(request);
        toast("正在下载新版本");
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static int intValue(Object value, int fallback) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? fallback : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String stringValue(Object value) {
        return value == null ? null : value.toString();
    }
}
