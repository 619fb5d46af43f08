/*
 * Uploads an image or video file through HttpMethods.uploadImg and reports the returned file URL,
 * or an error, to an UploadImageListener. Each public image entry point first sets the shared
 * uploadImageType field and then calls imgCompressor. That method either starts LGImgCompressor,
 * with this object as its listener, or uploads a GIF directly. onCompressEnd then uploads the
 * compressed output. Because the type is read only when the upload is built, overlapping calls on
 * one instance send whichever type was set last.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.app.Activity;

import com.net.framework.help.compresspicture.LGImgCompressor;
import com.net.framework.help.dialog.LoadProgressDialog;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.api.HttpMethods;
import com.elnovio.woxiaoyun.edu.api.HttpResult;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.loadimg.ProgressListener;
import com.elnovio.woxiaoyun.edu.loadimg.UploadFileRequestBody;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 图片上传请求类
 */
public class UploadImageRequest implements LGImgCompressor.CompressListener {

    /**
     * 进度条对象
     */
    private ProgressListener progressListener;

    private UploadImageListener uploadImageListener;
    private Activity context;
    /**
     * Type code sent with the upload as a decimal string; the entry points here use 1 for a user
     * icon, 2 for a plain image and 6 for an article image.
     */
    private int uploadImageType;
    private LoadProgressDialog loadProgressDialog;

    private String mediaId;

    public UploadImageRequest(Activity context,
                              UploadImageListener uploadImageListener) {
        this.context = context;
        this.uploadImageListener = uploadImageListener;
    }

    /**
     * 带进度条构造
     *
     * @param context
     * @param progressListener
     * @param uploadImageListener
     */
    public UploadImageRequest(Activity context,
                              ProgressListener progressListener,
                              UploadImageListener uploadImageListener) {
        this(context, uploadImageListener);
        this.progressListener = progressListener;
    }

    /**
     * 上传视频
     *
     * @param videoPath
     */
    public void uploadVideo(String videoPath) {
        try {
            // videoPath must be a URI string such as a file: URI, not a bare path; a syntax error
            // is only printed, so nothing is uploaded and no listener callback fires.
            File videoFile = new File(new URI(videoPath));
            uploadImage(videoFile, false);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传用户头像
     *
     * @param imagePath
     */
    public void uploadUserIcon(String imagePath) {
        uploadImageType = 1;
        imgCompressor(imagePath);
    }

    /**
     * 发布图文时上传图片
     *
     * @param imagePath
     */
    public void uploadArticleImage(String mediaId, String imagePath) {
        this.mediaId = mediaId;
        uploadImageType = 6;
        imgCompressor(imagePath);
    }

    /**
     * 上传图文
     *
     * @param imagePath
     */
    public void uploadArticleImage(String imagePath) {
        uploadImageType = 6;
        imgCompressor(imagePath);
    }


    /**
     * 按指定类型上传图片
     *
     * @param imagePath
     * @param uploadImageType
     */
    public void uploadImage(String imagePath, int uploadImageType) {
        this.uploadImageType = uploadImageType;
        imgCompressor(imagePath);
    }

    /**
     * 上传图片，先调用压缩，后上传文件
     *
     * @param imagePath
     */
    public void uploadImage(String imagePath) {
        uploadImageType = 2;
        imgCompressor(imagePath);
    }

    /**
     * 真正上传文件方法
     *
     * @param uploadFile
     */
    public void uploadImage(File uploadFile) {
        uploadImageType = 2;
        uploadImage(uploadFile, true);
    }

    /**
     * 上传图片，自定义是否显示加载框
     *
     * @param uploadFile
     * @param isShowProgressDialog
     */
    private void uploadImage(File uploadFile, boolean isShowProgressDialog) {
        //创建 RequestBody，用于封装构建RequestBody
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(uploadFile, progressListener);
        // The loading dialog appears only when no ProgressListener was given and the caller asked
        // for it; with a listener the subscriber is built with false and progress is reported
        // through the request body instead.
        HttpMethods.getInstance().uploadImg(getProgressSubscriber(progressListener != null ? false
                : isShowProgressDialog), fileRequestBody, uploadImageType + "");
    }

    private ProgressSubscriber getProgressSubscriber(boolean isProgress) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<HttpResult<FileUploadBean>>(context, isProgress) {
            @Override
            public void onNext(HttpResult<FileUploadBean> uploadBeanHttpResult) {
                super.onNext(uploadBeanHttpResult);
                // A result code of 1 means success and passes getData().getUrl() to the listener;
                // any other code toasts the server message and calls onUploadError.
                if (uploadBeanHttpResult.getResultCode() != 1) {
                    UIUtils.shortToast(uploadBeanHttpResult.getResultMessage());
                    uploadImageListener.onUploadError();
                } else {
                    uploadImageListener.onUploadImageSucceed(uploadBeanHttpResult.getData().getUrl());
                }
            }
        };
        return progressSubscriber;
    }

    /**
     * 抽离的图片压缩方法
     *
     * @param imgUrl
     */
    private void imgCompressor(String imgUrl) {
        try {
            // The name taken from the URI includes the extension, which StringUtil.isGif checks; a
            // GIF skips compression and is uploaded at once with the dialog flag set.
            File picFile = new File(new URI(imgUrl));
            String fileExtName = picFile.getName();
            if (!StringUtil.isGif(fileExtName)) {
                LGImgCompressor.getInstance(context).withListener(this).starCompress(imgUrl);
            } else {
                uploadImage(picFile, true);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompressStart() {
        if (progressListener == null) {
            // The dialog opened here is closed in onCompressEnd, and both go through
            // initLoadProgressDialog so they act on the same instance.
            initLoadProgressDialog().showProgress(context, "图片处理中...");
        }
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        if (progressListener == null) {
            initLoadProgressDialog().closeProgress();
        }

        // A failed compression only shows a toast; uploadImageListener is not called.
        if (compressResult.getStatus() == LGImgCompressor.STATUS_FAILURE) {
            UIUtils.shortToast("图片处理过程中出现异常");
        } else {
            // The compressor's output file, not the original, is what gets uploaded.
            File file = new File(compressResult.getOutPath());
            uploadImage(file, true);
        }
    }

    /**
     * 获取加载进度条
     *
     * @return
     */
    private LoadProgressDialog initLoadProgressDialog() {
        // Created lazily and kept, so a later closeProgress reaches the dialog that showProgress
        // opened.
        if (loadProgressDialog == null) {
            loadProgressDialog = new LoadProgressDialog();
        }
        return loadProgressDialog;
    }

    /**
     * 上传图片回调
     */
    public interface UploadImageListener {

        /**
         * 上传图片成功回调
         *
         * @param fileUrl
         */
        void onUploadImageSucceed(String fileUrl);

        /**
         * 上传图片失败回调
         */
        void onUploadError();
    }
}
