/*
 * Drives one photo pick through to a ready file. takePhoto starts either the camera or the in-app
 * album picker, and onActivityResult routes the three request codes back. cropOrUpload then either
 * hands the path straight to Callback.onPhotoReady or opens ImageCropActivity, whose result ends
 * at the same callback. The camera flow creates a media-store row before the camera opens, so
 * cameraUri and cameraPath must outlive that round trip. The host therefore has to call saveState
 * and restoreState and forward every onActivityResult; the returned boolean says whether the
 * request code was handled here.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImageCropActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.imagepicker.ImagesGridActivity;

import java.io.File;
import java.util.List;

/**
 * 拍照/相册选图 -> 裁剪 -> 交给上传，TakePhotoBaseActivity 与 WebTakePhotoBaseActivity 共用。
 * 相机拍的照片存进相册（媒体库），相册选图用应用自己的图片选择界面，裁剪用 ImageCropActivity。
 */
class TakePhotoHelper {

    /** 请求码，避开各个界面自己用的 1xxx/2xxx */
    static final int REQUEST_CAMERA = 6601;
    static final int REQUEST_ALBUM = 6602;
    static final int REQUEST_CROP = 6603;

    /** 拍照 */
    static final int TYPE_CAMERA = 1;
    /** 相册 */
    static final int TYPE_ALBUM = 2;

    /**
     * Implemented by the host. cropOptions is asked again each time a taken or picked photo is
     * ready, not once up front.
     */
    interface Callback {
        /** 裁剪前的配置，null 表示不裁剪 */
        CropOptions cropOptions();

        /** 得到最终图片（file: uri 字符串） */
        void onPhotoReady(String fileUri);
    }

    private final Activity activity;
    private final Callback callback;
    /**
     * Uri of the media row passed to the camera as EXTRA_OUTPUT; it is set to null after each
     * camera result, whether or not a photo was taken.
     */
    private Uri cameraUri;
    /**
     * Absolute path read from the row's DATA column; on RESULT_OK the photo is checked through
     * this file, not through the returned Intent.
     */
    private String cameraPath;

    TakePhotoHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Any type other than TYPE_CAMERA opens the album, e.g. 0 or 3 both go to openAlbum.
     */
    void takePhoto(int type) {
        if (type == TYPE_CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app that handles ACTION_IMAGE_CAPTURE, it stops here, before any media row is
        // created.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            UIUtils.shortToast("没有可用的相机");
            return;
        }
        // 照片存进相册：先在媒体库建一条记录，相机把照片写到它的 uri，文件路径从记录里读出
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each shot its own display name unless two happen within
        // the same millisecond.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri;
        try {
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            uri = null;
        }
        String path = null;
        if (uri != null) {
            // Only the DATA column is queried; it holds the file path the camera will write to.
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) path = cursor.getString(0);
                cursor.close();
            }
        }
        // Both the row and its path are needed, because the path is what onActivityResult later
        // checks and uploads.
        if (uri == null || StringUtil.isBlank(path)) {
            UIUtils.shortToast("无法保存照片");
            return;
        }
        cameraUri = uri;
        cameraPath = path;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** 相机打开期间界面可能重建：记下照片的 uri 和路径，新界面的 helper 再取回 */
    void saveState(Bundle outState) {
        // Null fields are stored as null, so restoreState gets nulls back when no camera was
        // opened.
        outState.putParcelable("takePhoto_cameraUri", cameraUri);
        outState.putString("takePhoto_cameraPath", cameraPath);
    }

    void restoreState(Bundle savedState) {
        cameraUri = savedState.getParcelable("takePhoto_cameraUri");
        cameraPath = savedState.getString("takePhoto_cameraPath");
    }

    private void openAlbum() {
        Intent intent = new Intent();
        // 非 1 的跳转类型：选好后 ImagesGridActivity 以 RESULT_OK 返回，选中的图片留在 AndroidImagePicker 里
        intent.putExtra("key_pic_selected_jump", 2);
        intent.setClass(activity, ImagesGridActivity.class);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * @return 是否是这里发起的请求
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes owned by the host return false, so the host can still handle them itself.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return false;
        }
        // The camera cancel is handled before the general non-OK check because only it has a row
        // to remove; album and crop cancels return true with nothing to undo.
        if (requestCode == REQUEST_CAMERA && resultCode != Activity.RESULT_OK) {
            // 没拍：删掉事先建的媒体库记录
            if (cameraUri != null) activity.getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return true;
        }
        if (resultCode != Activity.RESULT_OK) return true;
        switch (requestCode) {
            case REQUEST_CAMERA:
                File photo = cameraPath == null ? null : new File(cameraPath);
                // A missing or zero-length file means the camera reported OK without writing the
                // photo.
                if (photo != null && photo.exists() && photo.length() > 0) {
                    cropOrUpload(photo.getAbsolutePath());
                } else {
                    UIUtils.shortToast("拍照失败");
                }
                cameraUri = null;
                break;
            case REQUEST_ALBUM:
                // The picker is a singleton that holds the selection after ImagesGridActivity
                // returns; only the first selected item is used.
                List<ImageItem> selected = AndroidImagePicker.getInstance().getSelectedImages();
                if (selected != null && selected.size() > 0 && !StringUtil.isBlank(selected.get(0).path)) {
                    cropOrUpload(selected.get(0).path);
                }
                break;
            case REQUEST_CROP:
                // The cropped file's path comes back as a string extra; a null Intent or a blank
                // path ends the flow without a callback.
                String cropPath = data == null ? null : data.getStringExtra(ImageCropActivity.RESULT_PATH_KEY);
                if (!StringUtil.isBlank(cropPath)) {
                    callback.onPhotoReady(Uri.fromFile(new File(cropPath)).toString());
                }
                break;
        }
        return true;
    }

    private void cropOrUpload(String path) {
        CropOptions cropOptions = callback.cropOptions();
        if (cropOptions == null) {
            callback.onPhotoReady(Uri.fromFile(new File(path)).toString());
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ImageCropActivity.class);
        intent.putExtra("key_pic_path", path);
        // Only the aspect x and y are taken from CropOptions.
        intent.putExtra(ImageCropActivity.ASPECT_X_KEY, cropOptions.getAspectX());
        intent.putExtra(ImageCropActivity.ASPECT_Y_KEY, cropOptions.getAspectY());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
