/*
 * Drives picking and uploading images for subclasses. The chooser popup or a direct takePhoto call
 * starts TakePhotoHelper. The helper asks createCropOptions for cropping and hands the finished
 * file uri to uploadImageRequest. The upload result arrives at onUploadFileSucceed, which forwards
 * it to photoUploadSuccess for subclasses to override. The same helper also saves and restores its
 * state and receives activity results, so it sees the camera or album result.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jph.takephoto.model.CropOptions;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.request.UploadFileRequest;
import com.elnovio.woxiaoyun.edu.ui.pop.PictureUploadingWayPop;

/**
 * 需要上传图片的界面的基类：弹出选择方式（拍照/相册），按 createCropOptions() 裁剪，
 * 经 UploadFileRequest（file.upload）上传，结果先到 onUploadFileSucceed，默认交给 photoUploadSuccess。
 */
public abstract class TakePhotoBaseActivity extends BaseActivity implements
        PictureUploadingWayPop.PictureUploadingWayCallback, UploadFileRequest.UploadFileListener {

    private PictureUploadingWayPop pictureUploadingWayPop;
    /**
     * Created only in getTakePhotoHelper. Every use goes through that getter, so state restore,
     * activity results and photo requests all reach one instance.
     */
    private TakePhotoHelper takePhotoHelper;

    private TakePhotoHelper getTakePhotoHelper() {
        if (takePhotoHelper == null) {
            // The callback sends crop settings and finished photos back through methods subclasses
            // can override, so behavior changes without touching the helper.
            takePhotoHelper = new TakePhotoHelper(this, new TakePhotoHelper.Callback() {
                @Override
                public CropOptions cropOptions() {
                    return createCropOptions();
                }

                @Override
                public void onPhotoReady(String fileUri) {
                    uploadImageRequest(fileUri);
                }
            });
        }
        return takePhotoHelper;
    }

    /**
     * 弹出选择图片方式
     */
    public void pictureUploadingWayPop() {
        if (pictureUploadingWayPop == null) {
            // Built once and reused; the title is reset to none on each opening.
            pictureUploadingWayPop = new PictureUploadingWayPop(this, this);
        }
        pictureUploadingWayPop.setTitle((String) null);
        // Anchors the popup to the first child of the window's content frame, which is the
        // activity's own root view.
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        pictureUploadingWayPop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pictureUploadingWayPop.toggleBright();
    }

    /**
     * @param type 1 拍照，2 相册，其他值弹出选择方式
     */
    public void takePhoto(int type) {
        // Any other value, for example 0, opens the chooser instead, and the chooser's buttons
        // call back here with 1 or 2.
        if (type == TakePhotoHelper.TYPE_CAMERA || type == TakePhotoHelper.TYPE_ALBUM) {
            getTakePhotoHelper().takePhoto(type);
        } else {
            pictureUploadingWayPop();
        }
    }

    /**
     * 上传图片
     *
     * @param fileUri file: uri 字符串
     */
    public void uploadImageRequest(String fileUri) {
        // A new request is made per upload. This activity is passed as both arguments and
        // implements UploadFileListener, so its two upload callbacks receive the outcome.
        new UploadFileRequest(this, this).uploadImage(fileUri);
    }

    /**
     * 裁剪配置，返回 null 不裁剪
     */
    protected CropOptions createCropOptions() {
        return null;
    }

    /**
     * 图片上传成功
     */
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
    }

    @Override
    public void onUploadFileSucceed(FileUploadBean fileUploadBean) {
        photoUploadSuccess(fileUploadBean);
    }

    /**
     * By default a failed upload does nothing; subclasses override this to react.
     */
    @Override
    public void onUploadFileError() {
    }

    @Override
    public void onCameraButtonOk() {
        takePhoto(TakePhotoHelper.TYPE_CAMERA);
    }

    @Override
    public void onPhotoButtonOk() {
        takePhoto(TakePhotoHelper.TYPE_ALBUM);
    }

    @Override
    public void onPhotoRemove() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's state together with the activity's own, so it can be handed back in
        // onRestoreInstanceState.
        getTakePhotoHelper().saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getTakePhotoHelper().restoreState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper receives every result, whatever the request code; it is left to the helper to
        // pick out its own.
        getTakePhotoHelper().onActivityResult(requestCode, resultCode, data);
    }
}
