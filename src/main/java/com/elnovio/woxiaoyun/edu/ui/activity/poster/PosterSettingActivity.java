/*
 * Lets the user edit a PosterSettingBean (avatar, name, slogan, contact, QR image) received under
 * "poster_jump_key" and returns the edited bean as the activity result. afterCreate reads the
 * bean, makes the toolbar save text call back(), and initView fills the fields. Tapping the head
 * row opens a photo pick whose upload ends in photoUploadSuccess, and the update-card button
 * fetches the member's card from the server and overwrites the fields. back() merges non-blank
 * edits into the bean, sets RESULT_OK and closes; if the member has no card yet, it also saves one
 * from the typed values.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CardInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

/**
 * 海报-设置页面
 */
public class PosterSettingActivity extends TakePhotoBaseActivity implements TextWatcher {

    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_slogan)
    EditText etSlogan;
    @Bind(R.id.et_contact_way)
    EditText etContactWay;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    @Bind(R.id.tv_ad_number)
    TextView tvAdNumber;
    /**
     * Null when the extra is missing; back() checks it before every write.
     */
    private PosterSettingBean posterSettingBean;
    /**
     * Null until an avatar upload succeeds, so back() leaves the bean's avatar alone otherwise.
     */
    private String avatar;//头像
    /**
     * Chooses which image photoUploadSuccess replaces: 1 for the avatar, 2 for the QR code; in
     * this class only the head-row click sets it, to 1.
     */
    private int uploadType;//上传类型
    @Bind(R.id.tv_create_card)
    TextView tv_create_card;//创建名片
    /**
     * True only for the first card request; it is passed as that request's last argument and then
     * cleared.
     */
    private boolean isFirst = true;
    /**
     * 二维码
     */
    private String qrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_setting;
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
        // A member who already has a card does not see the create-card view.
        if(GobalVariable.memberInfo.isCard()){
            tv_create_card.setVisibility(View.GONE);
        }
    }

    private void initView() {


        if (posterSettingBean != null) {
             /*头像*/
            loadImgView(posterSettingBean.getAvatar(), ivUserLogo);
            /*姓名*/
            etName.setText(posterSettingBean.getName());
            /*广告语*/
            etSlogan.setText(posterSettingBean.getSlogan());
            // The listener is added after setText, so the counter is set here by hand; for
            // example, a slogan "Learn" shows "5/26".
            tvAdNumber.setText(posterSettingBean.getSlogan().length() + "/26");
            etSlogan.addTextChangedListener(this);
            /*联系方式*/
            etContactWay.setText(posterSettingBean.getLinkMethod());
            /*二维码*/
            loadImgView(posterSettingBean.getQrCode(), ivQr);
        }

    }


    @OnClick({R.id.tv_update_card, R.id.rl_head})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_card://更新名片信息
                cardInfoRequest();
                break;
            case R.id.rl_head:
                uploadType = 1;
                pictureUploadingWayPop();
                break;
        }
    }


    /**
     * The response replaces the form fields and the QR image, and sets qrcode so back() stores the
     * new image in the bean.
     */
    private void cardInfoRequest() {
        UnifyApiRequest.getInstance(context).request("user.card", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Tells MainActivity to query member data again.
                MainActivity.isQueryMemberData = true;
                GobalVariable.cardInfo = GsonUtil.parserTFromJson(bodyJson, CardInfoEntity.class);
                loadView(GobalVariable.cardInfo);
                // The URL is built from the member id and replaces the wechat code image that
                // loadView just put into ivQr.
                qrcode = "https://m.poster-app.example/card/image/" + GobalVariable.memberInfo.getId();
                loadImgView("https://m.poster-app.example/card/image/" + GobalVariable.memberInfo.getId(), ivQr);

            }
        }, isFirst);
        // Cleared right after the request is sent, so every later refresh passes false.
        isFirst = false;
    }

    /**
     * Setting etSlogan fires the counter watcher, but only if initView attached it, which needs a
     * non-null bean.
     */
    private void loadView(CardInfoEntity cardInfo) {
        etName.setText(cardInfo.getName());
        etSlogan.setText(cardInfo.getAd());
        etContactWay.setText(cardInfo.getMobile());
        loadImgView(cardInfo.getWechatCodeImg(), ivQr);
        UIUtils.shortToast("更新成功");
    }

    @Override
    protected CropOptions createCropOptions() {
        // Asks for a square crop (500:500) for both the avatar and the QR image.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        if (uploadType == 1) {
            avatar = fileUploadData.getUrl();
            loadImgView(avatar, ivUserLogo);
        } else if (uploadType == 2) {
            qrcode = fileUploadData.getUrl();
            loadImgView(qrcode, ivQr);
        }

    }

    /**
     * 加载图片
     */
    private void loadImgView(String url, ImageView ivUserLogo) {
        ImageLoader.getInstance().displayImage(url, ivUserLogo, MyApplication.getDisplayImageStyle()
                .transDisplayImageOptions());
    }


    private void back() {
        // Only images uploaded or refreshed here replace the bean's; otherwise its values stay as
        // they were.
        if (avatar != null && posterSettingBean != null) {
            posterSettingBean.setAvatar(avatar);
        }
        if (qrcode != null && posterSettingBean != null) {
            posterSettingBean.setQrCode(qrcode);
        }
        String name = etName.getText().toString().trim();
        String slogan = etSlogan.getText().toString().trim();
        String contactWay = etContactWay.getText().toString().trim();

        // Blank fields keep the bean's earlier values, so clearing a field does not erase it from
        // the poster.
        if (!StringUtil.isBlank(name) && posterSettingBean != null) {
            posterSettingBean.setName(name);
        }
        if (!StringUtil.isBlank(slogan) && posterSettingBean != null) {
            posterSettingBean.setSlogan(slogan);
        }
        if (!StringUtil.isBlank(contactWay) && posterSettingBean != null) {
            posterSettingBean.setLinkMethod(contactWay);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poster_jump_key", posterSettingBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // Closing is requested first, and the card save below is still sent afterwards.
        onBackPressed();
        // The save uses the raw trimmed texts, which can be blank even when the bean kept its
        // earlier values.
        if(!GobalVariable.memberInfo.isCard()){
            Map<String, Object> formMap = new HashMap<>();
            formMap.put("name",name);
            formMap.put("mobile",contactWay);
            formMap.put("ad",slogan);
            UnifyApiRequest.getInstance(context).request("user.card.save", formMap, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    // Once saved, later visits hide the create-card view and skip this save.
                    GobalVariable.memberInfo.setCard(true);
                }
            }, false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as 0; otherwise the untrimmed length is shown, e.g. "  ab"
        // gives "4/26".
        if (StringUtil.isBlank(s.toString())) {
            tvAdNumber.setText("0/26");
        } else {
            tvAdNumber.setText(s.length() + "/26");
        }
    }
}
