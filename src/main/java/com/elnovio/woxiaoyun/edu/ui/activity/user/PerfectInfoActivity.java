/*
 * Has a member set an avatar and a nickname before going on to the main screen. Tapping the avatar
 * row opens the photo picker from TakePhotoBaseActivity. When an upload finishes, its URL is
 * stored in the global member info, shown again and sent to the server. Tapping submit sends the
 * trimmed nickname instead. isSubmit records which request was started last, and onUpdateSucceed
 * acts only after the nickname request, saving the account and moving on to the main screen. The
 * back key is blocked on this page.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.BgAnim;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AccountBean;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UpdateUserInfoRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends TakePhotoBaseActivity implements UpdateUserInfoRequest.UpdateUserInfoCallback {
     @Bind(R.id.iv_bg)
     ImageView ivBg;
     @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
     @Bind(R.id.et_nickname)
    ClearEditText etNickname;

    /**
     * Created on first use by updateUserInfoRequest(), with this activity serving as both the
     * context and the callback.
     */
    private UpdateUserInfoRequest updateUserInfoRequest;
    private boolean isUploadHead;
    /**
     * True after submit and false after the avatar row is tapped; onUpdateSucceed uses it to
     * ignore the success of an avatar update.
     */
    private boolean isSubmit;
    private String avatar;
    private String nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        StatusBarTextColorUtil.StatusBarDarkMode(this);
        new BgAnim(context).getAnim(ivBg);
    }

    private void loadUserLogoView() {
        ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getAvatar(), ivUserLogo, MyApplication.getDisplayImageStyle().userDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    @OnClick({R.id.rl_logo, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_logo:
                isSubmit = false;
                pictureUploadingWayPop();
                break;
            case R.id.btn_submit:
                isSubmit = true;
                // Spaces are trimmed first, so a nickname made only of spaces becomes empty,
                // counts as blank and sends no request.
                nickname = etNickname.getText().toString().trim();
                if (StringUtil.isBlank(nickname)) {
                    UIUtils.shortToast(R.string.nickname_null_text);
                    return;
                }
                updateUserInfoRequest().updateMemberNameRequest(nickname,true);
                break;
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // An aspect ratio of 500 by 500 gives a square crop for the round avatar view.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        isUploadHead = true;
        // The global avatar is updated before the server call because loadUserLogoView reads it
        // from GobalVariable.memberInfo, so the new image shows at once.
        GobalVariable.memberInfo.setAvatar(fileUploadData.getUrl());
        loadUserLogoView();
        updateUserInfoRequest().updateMemberImgRequest(fileUploadData.getUrl(),true);
    }

    private UpdateUserInfoRequest updateUserInfoRequest() {
        if (null == updateUserInfoRequest) {
            updateUserInfoRequest = new UpdateUserInfoRequest(this, this);
        }
        return updateUserInfoRequest;
    }

    @Override
    public void onUpdateSucceed() {
        if(isSubmit) {
            // LoginActivity is removed from the stack first. The account is then built from the
            // login data, the member info and the submitted nickname and saved to the account
            // list. After that the main screen is started and this page closes.
            activityStackManager.killActivity(LoginActivity.class);
            AccountBean accountBean = new AccountBean();
            accountBean.setAuth(GobalVariable.loginData.isAuth());
            accountBean.setId(GobalVariable.loginData.getId());
            accountBean.setSid(GobalVariable.loginData.getSid());
            accountBean.setMobile(GobalVariable.memberInfo.getMobile());
            accountBean.setNickName(nickname);
            accountBean.setAvatar(GobalVariable.memberInfo.getAvatar());
            GobalVariable.saveAccountList(context, accountBean);
            JumpReality.startMainJump(context);

            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            UIUtils.shortToast(R.string.image_nickname_null_text);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
