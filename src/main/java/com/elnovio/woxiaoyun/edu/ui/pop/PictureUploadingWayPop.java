/*
 * Offers a choice of picture source: camera, photo album, or removing the current picture. The
 * constructor loads the layout and wires every button to onClick, which maps the tapped view to
 * one method of PictureUploadingWayCallback and then closes the popup. The camera path first asks
 * for the CAMERA permission through RxPermissions and reports to the callback only once that is
 * granted. The title can be set as text or as a string resource, with a default used for blank
 * text.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.http.TransformUtils;

/**
 * 选择图片方式
 */
public class PictureUploadingWayPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_title, tv_cancel, tv_photograph, tv_photo;
    private LinearLayout ll_remove;
    /**
     * Receives the user's choice; it is set before initView so it is in place before any button is
     * clickable.
     */
    private PictureUploadingWayCallback pictureUploadingWayCallback;

    public PictureUploadingWayPop(Activity context, PictureUploadingWayCallback pictureUploadingWayCallback) {
        this.pictureUploadingWayCallback = pictureUploadingWayCallback;
        initView(context);
    }

    private void initView(Activity context) {

        // The layout is loaded before any findViewById call below, since those lookups search the
        // inflated view.
        getLayoutId(context, R.layout.popup_picture_uploading_way);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_photograph = (TextView) view.findViewById(R.id.tv_photograph);
        tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        ll_remove = (LinearLayout) view.findViewById(R.id.ll_remove);
        tv_cancel.setOnClickListener(this);
        tv_photograph.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        ll_remove.setOnClickListener(this);
    }

    public void setTitle(String title) {
        // A blank title, as StringUtil.isBlank judges it, falls back to the default string
        // resource: setTitle("  ") shows R.string.select_image_text.
        if (StringUtil.isBlank(title))
            setTitle(R.string.select_image_text);
        else
            tv_title.setText(title);
    }

    public void setTitle(int title) {
        tv_title.setText(title);
    }

    public void setRemoveVisibility(int visibility) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_photograph:
                // 获取相机权限
                RxPermissions rxPermission = new RxPermissions(context);
                // The permission result arrives asynchronously on the schedulers from
                // TransformUtils.defaultSchedulers(). The callback fires only when the emitted
                // Boolean is true; a refusal shows a toast instead.
                rxPermission.request(Manifest.permission.CAMERA).compose(TransformUtils.defaultSchedulers()).subscribe(aBoolean -> {
                    if (aBoolean) {
                        pictureUploadingWayCallback.onCameraButtonOk();
                    } else {
                        UIUtils.shortToast("获取相机权限失败");
                    }
                });

                // Runs right after subscribing, so the popup closes before the permission answer
                // comes back; the subscription still delivers the result.
                dismiss();
                break;
            case R.id.tv_photo:
                pictureUploadingWayCallback.onPhotoButtonOk();
                dismiss();
                break;
            case R.id.ll_remove:
                pictureUploadingWayCallback.onPhotoRemove();
                dismiss();
                break;
        }
    }

    public interface PictureUploadingWayCallback {
        void onCameraButtonOk();          //相机按钮

        void onPhotoButtonOk();             //相册按钮

        void onPhotoRemove();               //移除按钮
    }
}
