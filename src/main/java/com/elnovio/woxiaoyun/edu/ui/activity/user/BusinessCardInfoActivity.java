/*
 * Shows and edits the user's business card. It fills its views from the shared
 * GobalVariable.cardInfo and lets each row open an edit screen or an image picker. Single-field
 * changes go to the server through UpdateUserInfoRequest. Each resume redraws from the cached
 * card, then fetches "user.card", replaces the cache and redraws again. A TextWatcher compares the
 * ad box with the loaded text (dataContent), which decides whether the save button sends the ad
 * before opening the card web page. Uploads use the TakePhotoBaseActivity hooks, with
 * uploadImageType recording which picture was requested.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CardInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UpdateUserInfoRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.TransparentTitleWebActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 名片信息
 */
public class BusinessCardInfoActivity extends TakePhotoBaseActivity implements TextWatcher {
    @Bind(R.id.fl_card_image)
    FrameLayout flCardImage;
    @Bind(R.id.iv_add_upload_auth)
    ImageView ivAddUploadAuth;
    @Bind(R.id.iv_businesscard)
    ImageView ivBusinesscard;
    @Bind(R.id.iv_edit_businesscard)
    ImageView ivEditBusinesscard;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_post)
    TextView tvPost;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.et_ad)
    EditText etAd;
    @Bind(R.id.tv_ad_number)
    TextView tvAdNumber;
    @Bind(R.id.tv_weixin_c)
    TextView tvWeixinC;
    @Bind(R.id.tv_weixin_qr)
    TextView tvWeixinQr;
    @Bind(R.id.iv_wx_qr)
    ImageView ivWxQr;
    @Bind(R.id.cb_switch)
    CheckBox cbSwitch;
    @Bind(R.id.ll_detail)
    LinearLayout ll_detail;
    /**
     * Created lazily by updateUserInfoRequest() and shared by the switch, detail and image
     * updates; the save button builds its own instance.
     */
    private UpdateUserInfoRequest updateUserInfoRequest;
    /**
     * Passed to the first cardInfoRequest call and then cleared.
     */
    private boolean isFirst = true;
    /**
     * Set once the detail editor returns text, so later loadView calls keep mDetail rather than
     * overwrite it from the cache.
     */
    private boolean isEditDetail = false;
    /**
     * True when the ad text differs from dataContent; it decides what the save button does.
     */
    private boolean isEdit;
    /**
     * 10 selects the card image and 11 the QR image. It must be assigned before
     * pictureUploadingWayPop, because createCropOptions and photoUploadSuccess read it back later.
     */
    private int uploadImageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The keyboard workaround applies on KitKat and later, except when RomUtil reports the
        // COLOROS target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS) {
            AndroidBug5497Workaround.assistActivity(this);
        }

        steToolBarTitle(R.string.businesscard_info_text);
        steToolbarRightText(R.string.save);
        // With no edit, the button only closes screens and opens the card page. With an edit, it
        // sends the new ad first and navigates only inside onUpdateSucceed.
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    activityStackManager.killActivity(TransparentTitleWebActivity.class);
                    activityStackManager.killActivity(BusinessCardInfoActivity.class);
                    String cardUrl = "https://m.campus-card.example/card/index.htm";
                    JumpReality.jumpAppWeb(context, cardUrl);
                } else {
                    UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest(BusinessCardInfoActivity.this, new UpdateUserInfoRequest.UpdateUserInfoCallback() {
                        @Override
                        public void onUpdateSucceed() {
                            activityStackManager.killActivity(WebCustomActivity.class);
                            String cardUrl = "https://m.campus-card.example/card/index.htm";
                            JumpReality.jumpAppWeb(context, cardUrl);

                            activityStackManager.killActivity(BusinessCardInfoActivity.class);
                        }
                    });
                    updateUserInfoRequest.updateCardAd(newContent, false);
                }
            }
        });
        // loadView runs before the switch listener is attached, so the initial setChecked here
        // sends no update.
        loadView();
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // "Y" and "N" are the same values that loadView compares getIsPublic against.
                String updateStatus = b ? "Y" : "N";
                updateUserInfoRequest().updatePublicCardRequest(updateStatus, false);
            }
        });
        etChangedListener();
    }

    /**
     * Attaches the watcher and sets up the counter. For example, a loaded ad of 10 characters puts
     * the cursor at the end and shows "10/26".
     */
    private void etChangedListener() {
        etAd.addTextChangedListener(this);
        if (StringUtil.isBlank(dataContent)) {
            tvAdNumber.setText("0/26");
        } else {
            etAd.setText(dataContent);
            etAd.setSelection(dataContent.length());
            tvAdNumber.setText(dataContent.length() + "/26");
        }

        etAd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 屏蔽回车换行
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Consuming the Enter key event keeps the ad on one line; returning false
                    // leaves other editor actions to their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_add_upload_auth, R.id.iv_businesscard, R.id.rl_company, R.id.rl_post, R.id.rl_name, R.id.rl_phone, R.id.rl_address, R.id.rl_weixin_c, R.id.rl_weixin_qr, R.id.rl_email, R.id.ll_card_detail, R.id.rl_change_card_style})
    public void onClick(View view) {
        // Text rows pass their trimmed current text and a numeric edit type to jumpAlterUi. Both
        // card image views share upload type 10.
        switch (view.getId()) {
            case R.id.iv_add_upload_auth:
            case R.id.iv_businesscard:
                uploadImageType = 10;
                pictureUploadingWayPop();
                break;
            case R.id.rl_company:
                jumpAlterUi(3, tvCompany.getText().toString().trim());
                break;
            case R.id.rl_post:
                jumpAlterUi(4, tvPost.getText().toString().trim());
                break;
            case R.id.rl_name:
                jumpAlterUi(2, tvName.getText().toString().trim());
                break;
            case R.id.rl_phone:
                jumpAlterUi(13, tvPhone.getText().toString().trim());
                break;
            case R.id.rl_address:
                jumpAlterUi(8, tvAddress.getText().toString().trim());
                break;
            case R.id.rl_weixin_c:
                jumpAlterUi(11, tvWeixinC.getText().toString().trim());
                break;
            case R.id.rl_weixin_qr:
                // Without a stored QR image this starts a type 11 upload; once one exists it opens
                // WeixinQrActivity instead.
                if (GobalVariable.cardInfo == null || StringUtil.isBlank(GobalVariable.cardInfo.getWechatCodeImg())) {
                    uploadImageType = 11;
                    pictureUploadingWayPop();
                } else {
                    JumpManager.getInstance().jumpFromTo(context, WeixinQrActivity.class);
                }
                break;
            case R.id.rl_email:
                jumpAlterUi(6, tvEmail.getText().toString().trim());
                break;
            case R.id.ll_card_detail:
                // The editor's result is read back in onActivityResult.
                JumpReality.jumpEditCourseIntroduce(this, 2, mDetail, 1);
                break;
            case R.id.rl_change_card_style:
                startActivity(new Intent(context, ChangeCardStyleActivity.class));
                break;
            default:
                break;
        }
    }

    private void loadImageView(final ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView,
                MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    /**
     * The ad text as last loaded from the card; afterTextChanged compares typed text against it.
     */
    private String dataContent;

    private void loadView() {
        // The card area is 0.6 of the screen width, so 1080 px wide gives 648 px. This matches the
        // 500:300 crop in createCropOptions.
        int width = MeasureUtil.displayWidth(context);
        float bannerViewHeight = width * (0.6f);
        flCardImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));

        // With no cached card, only the height is set and the views keep their previous content.
        if (GobalVariable.cardInfo == null) {
            return;
        }
        String cardImg = GobalVariable.cardInfo.getCardImg();
        loadCardView(cardImg);

        tvCompany.setText(GobalVariable.cardInfo.getCompany());
        tvPost.setText(GobalVariable.cardInfo.getPosition());
        tvName.setText(GobalVariable.cardInfo.getName());

        // A blank card phone falls back to the member's phone. If both are blank, tvPhone keeps
        // its previous text.
        if (StringUtil.isBlank(GobalVariable.cardInfo.getMobile())) {
            if (GobalVariable.memberInfo != null && !StringUtil.isBlank(GobalVariable.memberInfo.getMobile())) {
                tvPhone.setText(GobalVariable.memberInfo.getMobile());
            }
        } else {
            tvPhone.setText(GobalVariable.cardInfo.getMobile());
        }

        tvAddress.setText(GobalVariable.cardInfo.getAddress());
        tvEmail.setText(GobalVariable.cardInfo.getEmail());

        dataContent = GobalVariable.cardInfo.getAd();
        // Once a watcher is attached, this setText fires afterTextChanged with text equal to
        // dataContent, which resets isEdit to false.
        etAd.setText(dataContent);
        etChangedListener();

        tvWeixinC.setText(GobalVariable.cardInfo.getWechatNumber());
        loadWeixinQrView(GobalVariable.cardInfo.getWechatCodeImg());

        // After the first load, setChecked reaches the switch listener whenever it changes the
        // state, which sends that value back as an update.
        cbSwitch.setChecked("Y".equals(GobalVariable.cardInfo.getIsPublic()));

        if (!isEditDetail) {
            mDetail = GobalVariable.cardInfo.getDetail();
        }

        // The detail section is shown only when the member's getIsCation() is 3, and stays hidden
        // when there is no member info.
        ll_detail.setVisibility(GobalVariable.memberInfo != null && GobalVariable.memberInfo.getIsCation() == 3 ? View.VISIBLE : View.GONE);
    }

    private void jumpAlterUi(int editAlterType, String dataContent) {
        JumpReality.jumpAlterUi(this, 1, editAlterType, dataContent);
    }

    /**
     * Cached values appear at once and are redrawn when the server response arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadView();

        cardInfoRequest();
    }

    /**
     * A URL shows the card and its edit overlay, and no URL shows only the add button. The URL is
     * then written into the shared cardInfo, which is created if missing, so the cache matches the
     * screen after an upload.
     */
    private void loadCardView(String cardImg) {
        // 加载并设置名片正面
        if (StringUtil.isBlank(cardImg)) {
            ivBusinesscard.setVisibility(View.GONE);
            ivEditBusinesscard.setVisibility(View.GONE);
            ivAddUploadAuth.setVisibility(View.VISIBLE);
        } else {
            loadImageView(ivBusinesscard, cardImg);
            ivBusinesscard.setVisibility(View.VISIBLE);
            ivEditBusinesscard.setVisibility(View.VISIBLE);
            ivAddUploadAuth.setVisibility(View.GONE);
        }
        if (GobalVariable.cardInfo == null) {
            GobalVariable.cardInfo = new CardInfoEntity();
        }
        GobalVariable.cardInfo.setCardImg(cardImg);
    }

    /**
     * This follows the same visibility-and-cache pattern as loadCardView, for the QR image.
     */
    private void loadWeixinQrView(String wxQr) {
        if (StringUtil.isBlank(wxQr)) {
            tvWeixinQr.setVisibility(View.VISIBLE);
            ivWxQr.setVisibility(View.GONE);
        } else {
            tvWeixinQr.setVisibility(View.GONE);
            ivWxQr.setVisibility(View.VISIBLE);
        }
        if (GobalVariable.cardInfo == null) {
            GobalVariable.cardInfo = new CardInfoEntity();
        }
        GobalVariable.cardInfo.setWechatCodeImg(wxQr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // For 1709, a null extra still sets mDetail to null but sends nothing and leaves
        // isEditDetail unchanged.
        if (requestCode == 1709) {
            mDetail = data.getStringExtra("detailData_key");
            if (mDetail != null) {
                isEditDetail = true;
                updateUserInfoRequest().updateDetail(data.getStringExtra("detailData_key"), false);
            }
        }
    }

    private String mDetail;

    @Override
    protected CropOptions createCropOptions() {
        // The card image is cropped to 500:300; every other upload type gets null.
        if (uploadImageType == 10) {
            return new CropOptions.Builder().setAspectX(500).setAspectY(300).setWithOwnCrop(false).create();
        }
        return null;
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The view and cache update before the server call, so the new image appears without
        // waiting for the update.
        if (uploadImageType == 10) {
            loadCardView(fileUploadData.getUrl());
            updateUserInfoRequest().updateCardImgRequest(fileUploadData.getUrl(), false);
        } else if (uploadImageType == 11) {
            loadWeixinQrView(fileUploadData.getUrl());
            updateUserInfoRequest().updateWechatCodeRequest(fileUploadData.getUrl(), false);
        }
    }

    /**
     * The callback is empty, so the updates sent through this instance trigger no navigation or
     * refresh.
     */
    private UpdateUserInfoRequest updateUserInfoRequest() {
        if (updateUserInfoRequest == null) {
            updateUserInfoRequest = new UpdateUserInfoRequest(this, new UpdateUserInfoRequest.UpdateUserInfoCallback() {
                @Override
                public void onUpdateSucceed() {
                }
            });
        }
        return updateUserInfoRequest;
    }

    private void cardInfoRequest() {
        UnifyApiRequest.getInstance(context).request("user.card", null, new UnifyApiObserver() {
            @Override
            public void onResults(String body) {
                // The whole body is parsed into a new CardInfoEntity that replaces the cache, and
                // the view is redrawn.
                MainActivity.isQueryMemberData = true;
                GobalVariable.cardInfo = GsonUtil.parserTFromJson(body, CardInfoEntity.class);
                loadView();
            }
        }, isFirst);
        isFirst = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, but only the home item leads to back().
        if (item.getItemId() == android.R.id.home) {
            back();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * RESULT_OK is set before leaving, so the caller sees success from both the home button and
     * the back key.
     */
    private void back() {
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * 名片个人介绍输入
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private String newContent;

    @Override
    public void afterTextChanged(Editable s) {
        // For example, with dataContent "abc", typing "abcd" sets isEdit true and deleting back to
        // "abc" sets it false. With a blank dataContent, any non-blank text counts as an edit.
        newContent = s.toString();

        if (StringUtil.isBlank(dataContent)) {
            if (StringUtil.isBlank(newContent)) {
                isEdit = false;
            } else {
                isEdit = true;
            }
        } else {
            if (dataContent.equals(newContent)) {
                isEdit = false;
            } else {
                isEdit = true;
            }
        }
        // Blank text shows "0/26"; otherwise the counter uses the raw length, so "abcd" shows
        // "4/26".
        if (StringUtil.isBlank(s.toString())) {
            tvAdNumber.setText("0/26");
        } else {
            newContent = s.toString();
            tvAdNumber.setText(s.length() + "/26");
        }
    }
}
