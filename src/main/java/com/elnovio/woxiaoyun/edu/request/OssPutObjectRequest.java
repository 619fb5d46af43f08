/*
 * Uploads one local file to an OSS bucket and reports through UploadAudioListener. The constructor
 * stores the client, bucket, object key, file path and a type tag. asyncPutObjectFromLocalFile
 * builds the put request and reports progress as bytes and a whole percentage. On success it
 * builds the object's public URL from bucket and key and hands it back with the type tag. On
 * failure it logs whichever client or service error is present, then calls onUploadAudioFailed.
 */
package com.elnovio.woxiaoyun.edu.request;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.net.framework.help.utils.LogUtils;

/**
 * 用阿里云 OSS 上传本地文件（录音、视频、图片）
 * bucket 来自服务端的 STS 授权（get.sts.security.token），上传完成后回调文件的访问地址
 */
public class OssPutObjectRequest {

    private UploadAudioListener uploadAudioListener;
    private OSS oss;
    private String bucket;
    private String objectKey;
    private String uploadFilePath;
    /**
     * Handed back unchanged with the result, so the caller knows what was uploaded (1 audio,
     * 6 image, ...).
     */
    private int fileType;

    public OssPutObjectRequest(UploadAudioListener uploadAudioListener, OSS oss, String bucket, String objectKey,
                               String uploadFilePath, int fileType) {
        this.uploadAudioListener = uploadAudioListener;
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.fileType = fileType;
    }

    /**
     * 异步上传本地文件；进度和结果在 OSS 的工作线程上回调
     */
    public void asyncPutObjectFromLocalFile() {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percentage is an integer and is floored: 1,500 of 4,000 bytes gives 150000 /
                // 4000 = 37. An unknown or zero total gives 0 instead of dividing by zero.
                long percent = totalSize > 0 ? currentSize * 100 / totalSize : 0;
                uploadAudioListener.onAudioProgress(currentSize, percent);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // presignPublicObjectURL builds an unsigned address from bucket and key.
                String url = oss.presignPublicObjectURL(bucket, objectKey);
                LogUtils.println("OSS上传成功====" + url);
                uploadAudioListener.onUploadAudioResults(fileType, url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null; for example, a network failure gives only a client
                // exception. Each is checked before logging, and the listener is told of the
                // failure in every case.
                if (clientException != null) {
                    LogUtils.println("OSS上传失败====" + clientException.getMessage());
                }
                if (serviceException != null) {
                    LogUtils.println("OSS上传失败====" + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
                uploadAudioListener.onUploadAudioFailed();
            }
        });
    }

    public interface UploadAudioListener {
        /**
         * 上传完成
         *
         * @param fileType 构造时传入的文件类型
         * @param url      文件的访问地址
         */
        void onUploadAudioResults(int fileType, String url);

        /**
         * 上传进度
         *
         * @param currentSize 已上传的字节数
         * @param percent     已上传的百分比 0..100
         */
        void onAudioProgress(long currentSize, long percent);

        /**
         * 上传失败（在 OSS 的工作线程上回调）
         */
        void onUploadAudioFailed();
    }
}
