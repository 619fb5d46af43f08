/*
 * Shows the member's avatar, nickname and account, and the WeChat QR image, all read once at
 * creation from the shared GobalVariable memberInfo and cardInfo. Tapping the replace text opens
 * the photo picker inherited from TakePhotoBaseActivity. When the upload succeeds, the new QR
 * image is shown from its URL and the URL is sent through a lazily created UpdateUserInfoRequest,
 * whose success callback does nothing. Both objects in GobalVariable must be set before this
 * screen is created.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.request.UpdateUserInfoRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

public class WeixinQrActivity extends TakePhotoBaseActivity {

    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.iv_qr)
    ImageView ivQr;

    private UpdateUserInfoRequest updateUserInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin_qr;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.weixin_qr_text);

        tvNickname.setText(GobalVariable.memberInfo.getNickName());
        // The mobile number is formatted into the account_c_text string resource through
        // KCStringUtils.
        tvAccount.setText(KCStringUtils.getTextString(context, R.string.account_c_text, GobalVariable.memberInfo.getMobile()));
        ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getAvatar(), ivUserLogo, MyApplication.getDisplayImageStyle().userDisplayImageOptions(), new AnimateFirstDisplayListener());
        // The QR image uses the trans display options, while the avatar above uses the user
        // options.
        ImageLoader.getInstance().displayImage(GobalVariable.cardInfo.getWechatCodeImg(), ivQr, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    @OnClick(R.id.tv_replace_qr)
    public void onClick() {
        pictureUploadingWayPop();
    }

    @Override
    protected CropOptions createCropOptions() {
        // Square like the avatar crop, but with the library's own crop tool turned off.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The new image is shown from the uploaded URL before the update request is sent.
        ImageLoader.getInstance().displayImage(fileUploadData.getUrl(), ivQr, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
        updateUserInfoRequest().updateWechatCodeRequest(fileUploadData.getUrl(), false);
    }


    private UpdateUserInfoRequest updateUserInfoRequest() {
        if (updateUserInfoRequest == null)
            updateUserInfoRequest = new UpdateUserInfoRequest(this, new UpdateUserInfoRequest.UpdateUserInfoCallback() {
                @Override
                public void onUpdateSucceed() {
                    // the new code is already shown, nothing more to do
                }
            });
        return updateUserInfoRequest;
    }
}
