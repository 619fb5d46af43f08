/*
 * Decodes the two Base64 JSON credentials passed to the constructor, builds an OSS client from
 * them, and starts one asynchronous put of a local file. Progress, success and failure go to the
 * UploadCallbackListener. addVideoFile does all the work. The task handle it keeps is what
 * stopUpload cancels and deleteFile clears, and only the most recent put is kept.
 */
package com.elnovio.woxiaoyun.edu.vodupload;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.framework.help.utils.LogUtils;

/**
 * 视频点播（VOD）上传：用服务端 get.video.upload 返回的上传凭证把视频文件传到它指定的 OSS 存储
 * <p>
 * uploadAddress 是 Base64 编码的 JSON：{"Endpoint":"...","Bucket":"...","FileName":"..."}
 * uploadAuth 是 Base64 编码的 JSON：{"AccessKeyId":"...","AccessKeySecret":"...","SecurityToken":"..."}
 */
public class VideoUpload {

    private Context context;
    private String uploadAuth;
    private String uploadAddress;
    private UploadCallbackListener uploadCallbackListener;
    /**
     * The file being uploaded, null after deleteFile.
     */
    private String videoPath;
    /**
     * Handle of the latest put, replaced on each addVideoFile call, so stopUpload can reach only
     * the most recent upload.
     */
    private OSSAsyncTask<PutObjectResult> task;

    /**
     * Only stores the credentials; nothing is decoded or checked until addVideoFile runs.
     */
    public VideoUpload(Context context, String uploadAuth, String uploadAddress, UploadCallbackListener uploadCallbackListener) {
        this.context = context;
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
        this.uploadCallbackListener = uploadCallbackListener;
    }

    /**
     * 添加视频文件并开始上传
     */
    public void addVideoFile(String path) {
        videoPath = path;
        final JsonObject address;
        JsonObject auth;
        // Bad Base64 (IllegalArgumentException) and text that is not a JSON object (Gson parse
        // errors, IllegalStateException) are all RuntimeExceptions. One catch therefore turns any
        // of them into a single failure callback, and no client or upload is created.
        try {
            address = decode(uploadAddress);
            auth = decode(uploadAuth);
        } catch (RuntimeException e) {
            LogUtils.println("视频上传凭证无法解析====" + e.getMessage());
            uploadCallbackListener.onVideoUploadFailed();
            return;
        }
        // Endpoint, Bucket and FileName are held as finals because the success callback reports
        // them back.
        final String endpoint = address.get("Endpoint").getAsString();
        final String bucket = address.get("Bucket").getAsString();
        final String object = address.get("FileName").getAsString();
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds: 15 * 1000 is 15 seconds each. A failed request is retried
        // up to two more times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        // An endpoint given as an IP address is addressed path-style; the SDK then sends this as the Host.
        conf.setIpWithHeader(Uri.parse(endpoint).getHost());
        // The STS provider takes the temporary key id, secret and security token from the decoded
        // auth. The client receives the application context rather than the context this object
        // was given.
        OSS oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(auth.get("AccessKeyId").getAsString(),
                        auth.get("AccessKeySecret").getAsString(), auth.get("SecurityToken").getAsString()), conf);

        // The object key comes from the server-issued FileName, not from the local file name.
        PutObjectRequest put = new PutObjectRequest(bucket, object, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Reported as a percentage, 0..100.
                if (totalSize > 0) {
                    // Example: 3,000,000 of 12,000,000 bytes gives 3,000,000 * 100 / 12,000,000 =
                    // 25. Multiplying before the long division keeps small fractions from
                    // truncating to 0, and the guard avoids dividing when totalSize is 0.
                    uploadCallbackListener.onVideoUploadProgress(currentSize * 100 / totalSize);
                }
            }
        });
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // UploadFileInfo only carries the path, endpoint, bucket and object to the
                // listener.
                UploadFileInfo info = new UploadFileInfo();
                info.setFilePath(request.getUploadFilePath());
                info.setEndpoint(endpoint);
                info.setBucket(bucket);
                info.setObject(object);
                uploadCallbackListener.onVideoUploadSucceed(info);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A cancel from stopUpload is not a failure to report.
                if (clientException != null && clientException.isCanceledException()) {
                    return;
                }
                // When clientException is null, the message is read from serviceException, so this
                // relies on the SDK passing at least one of them.
                LogUtils.println("视频上传失败====" + (clientException != null ? clientException.getMessage()
                        : serviceException.getErrorCode() + " " + serviceException.getRawMessage()));
                uploadCallbackListener.onVideoUploadFailed();
            }
        });
    }

    /**
     * 停止上传
     */
    public void stopUpload() {
        // Does nothing before any upload has started, after deleteFile, or once the put has
        // already finished.
        if (task != null && !task.isCompleted()) {
            task.cancel();
        }
    }

    /**
     * 从上传列表中删除文件（正在上传的一并停止）
     */
    public void deleteFile() {
        stopUpload();
        // Once task is cleared, later stopUpload calls are no-ops until addVideoFile starts a new
        // put.
        task = null;
        videoPath = null;
    }

    private static JsonObject decode(String base64Json) {
        // The decoded bytes become text in the platform default charset, which is UTF-8 on
        // Android.
        String json = new String(Base64.decode(base64Json, Base64.DEFAULT));
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * onVideoUploadFailed carries no detail; the cause is only logged. A cancelled upload triggers
     * neither success nor failure.
     */
    public interface UploadCallbackListener {
        /**
         * 上传完成
         */
        void onVideoUploadSucceed(UploadFileInfo info);

        /**
         * 上传失败
         */
        void onVideoUploadFailed();

        /**
         * 上传进度，百分比 0..100
         */
        void onVideoUploadProgress(long progress);
    }
}
