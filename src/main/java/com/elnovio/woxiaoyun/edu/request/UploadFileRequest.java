/*
 * Uploads an image, audio or video file through UnifyApiRequest.requestFile and reports a parsed
 * FileUploadBean or an error to UploadFileListener. Images may first pass through LGImgCompressor
 * with this object as its listener, so compressed uploads continue in onCompressEnd; GIF names
 * skip compression. Audio and video are sent with isShow false. When a ProgressListener is
 * supplied it is handed to UploadFileRequestBody, and both the upload dialog and the compression
 * dialog are suppressed.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.net.framework.help.compresspicture.LGImgCompressor;
import com.net.framework.help.dialog.LoadProgressDialog;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.loadimg.ProgressListener;
import com.elnovio.woxiaoyun.edu.loadimg.UploadFileRequestBody;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class UploadFileRequest implements LGImgCompressor.CompressListener {
    private ProgressListener progressListener;
    private UploadFileListener uploadFileListener;
    private LoadProgressDialog loadProgressDialog;
    private Activity context;

    public UploadFileRequest(Activity context, UploadFileListener uploadFileListener) {
        this.context = context;
        this.uploadFileListener = uploadFileListener;
    }

    public UploadFileRequest(Activity context, ProgressListener progressListener, UploadFileListener uploadFileListener) {
        this(context, uploadFileListener);
        this.progressListener = progressListener;
    }

    /**
     * With isCompressor false the file is uploaded as is, with the dialog unless a
     * ProgressListener exists. A malformed URI is only printed, and neither listener method runs.
     */
    public void uploadImage(String uri, boolean isCompressor) {
        if (isCompressor) {
            imgCompressor(uri);
        } else {
            try {
                File file = new File(new URI(uri));
                uploadFile(file, true);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This overload always takes the compression path.
     */
    public void uploadImage(String uri) {
        imgCompressor(uri);
    }

    public void uploadAudio(String uri) {
        try {
            File file = new File(new URI(uri));
            uploadFile(file, false);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void uploadVideo(String uri) {
        try {
            File file = new File(new URI(uri));
            uploadFile(file, false);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    public void uploadFile(File file, boolean isShow) {
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, progressListener);

        // The dialog shows only when no ProgressListener was given and isShow is true; for
        // example, an image upload with a listener passes false.
        UnifyApiRequest.getInstance(context).requestFile(getProgressSubscriber(progressListener != null ? false : isShow), fileRequestBody);
    }

    private ProgressSubscriber getProgressSubscriber(boolean isShow) {
        return new ProgressSubscriber<Object>(context, isShow) {
            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                // A reply that serializes to "{}" calls neither listener method; any other reply
                // is parsed into FileUploadBean.
                String sJson = new Gson().toJson(httpResult);
                if(!sJson.equals("{}")) {
                    FileUploadBean fileUploadBean = GsonUtil.parserTFromJson(sJson, FileUploadBean.class);
                    uploadFileListener.onUploadFileSucceed(fileUploadBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                uploadFileListener.onUploadFileError();
            }
        };
    }


    private void imgCompressor(String uri) {
        try {
            File file = new File(new URI(uri));
            String imageName = file.getName();
            // A GIF, judged by its file name, is uploaded uncompressed.
            if (StringUtil.isGif(imageName)) {
                uploadFile(file, true);
            } else {
                // The compressed result comes back through onCompressEnd, which performs the
                // upload.
                LGImgCompressor.getInstance(context).withListener(this).starCompress(uri);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompressStart() {
        // The processing dialog is shown only without a ProgressListener, matching the check that
        // closes it in onCompressEnd.
        if (progressListener == null) {
            initLoadProgressDialog().showProgress(context, "图片处理中...");
        }
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        if (progressListener == null) {
            initLoadProgressDialog().closeProgress();
        }
        if (compressResult.getStatus() == LGImgCompressor.STATUS_FAILURE) {
            // After a failed compression a toast appears and the listener is told, so a batch can
            // skip this image.
            UIUtils.shortToast("图片处理过程中出现异常");
            uploadFileListener.onUploadFileError();
            return;
        } else {
            // On success the compressor's output file, not the original, is uploaded with isShow
            // true.
            File file = new File(compressResult.getOutPath());
            uploadFile(file, true);
        }
    }

    /**
     * Created once and reused, so onCompressEnd closes the same dialog that onCompressStart
     * opened.
     */
    private LoadProgressDialog initLoadProgressDialog() {
        if (loadProgressDialog == null) {
            loadProgressDialog = new LoadProgressDialog();
        }
        return loadProgressDialog;
    }


    public interface UploadFileListener {
        void onUploadFileSucceed(FileUploadBean fileUploadBean);

        void onUploadFileError();
    }
}
