/*
 * Edits the avatar, nickname and sync flag of the PosterSettingBean passed under "poster_jump_key"
 * and returns it as the result. afterCreate reads the bean, makes the toolbar save text call
 * back(), and fills the views. Tapping the head row starts a photo pick; a successful upload
 * stores the new avatar URL. back() requires a non-blank name before writing the edits into the
 * bean and closing with RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;

/**
 * 海报用户数据修改页面
 */
public class PosterUserDataActivity extends TakePhotoBaseActivity {


    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.cb_switch)
    CheckBox cb_switch;

    /**
     * Null when the extra is missing; back() then just closes.
     */
    private PosterSettingBean posterSettingBean;

    /**
     * 头像
     */
    private String avatar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_user_data;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        posterSettingBean = this.getIntent().getParcelableExtra("poster_jump_key");
        steToolBarTitle(R.string.setting_text);
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

            }
        });

        initView();
    }

    private void initView() {
        if (posterSettingBean != null) {
            loadImgView(posterSettingBean.getAvatar(), ivUserLogo);
            etName.setText(posterSettingBean.getNickName());
            // Only an isSync of exactly 1 checks the box; 0 or any other value leaves it
            // unchecked.
            cb_switch.setChecked(posterSettingBean.getIsSync() != 1 ? false : true);
        }
    }

    @OnClick(R.id.rl_head)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                pictureUploadingWayPop();
                break;
        }
    }

    private void back() {
        // Without a bean there is nothing to return, so the screen closes without setting a
        // result.
        if (posterSettingBean == null) {
            onBackPressed();
            return;
        }
        // The avatar is copied even when the name check below fails and the screen stays open.
        if (avatar != null) {
            posterSettingBean.setAvatar(avatar);
        }

        String name = etName.getText().toString().trim();
        // A blank name shows a toast, and nothing else in the bean changes.
        if (StringUtil.isBlank(name)) {
            UIUtils.shortToast(R.string.please_write_name);
        } else {
            posterSettingBean.setNickName(name);
            // Writes the flag back as 1 or 0, the same encoding initView reads.
            posterSettingBean.setIsSync(cb_switch.isChecked() ? 1 : 0);


            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("poster_jump_key", posterSettingBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Requests a square 500:500 crop for the avatar.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Updates the preview at once, but the bean gets the URL only in back().
        avatar = fileUploadData.getUrl();
        loadImgView(avatar, ivUserLogo);
    }

    /**
     * 加载图片
     */
    private void loadImgView(String url, ImageView ivUserLogo) {
        ImageLoader.getInstance().displayImage(url, ivUserLogo, MyApplication.getDisplayImageStyle()
                .transDisplayImageOptions());
    }
}
