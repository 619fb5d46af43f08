/*
 * Shows, submits and withdraws the user's real-name identity verification. On create,
 * authInfoRequest fetches any existing record, initParam copies it into the card* fields, and
 * loadView sets up the screen according to the record's state. Tapping one of the three photo
 * slots records which slot was tapped in uploadImgType and opens the base class's picture flow.
 * photoUploadSuccess then files the returned URL under that slot. Submit checks the card* values
 * in a fixed order and posts them to "user.my.authentication.save". Undo asks for confirmation in
 * a dialog, calls "user.my.authentication.delete" and turns the form back into an editable one.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.RealAuthInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class RealAuthActivity extends TakePhotoBaseActivity implements CustomSimpleDialog.DialogCallback {

    /**
     * The view fields are package-private so the matching ViewBinder can assign them in bind and
     * clear them in unbind.
     */
    @Bind(R.id.iv_identity_front)
    ImageView ivIdentityFront;
    @Bind(R.id.tv_upload_front)
    TextView tvUploadFront;
    @Bind(R.id.iv_front_succeed)
    ImageView ivFrontSucceed;
    @Bind(R.id.iv_identity_reverse)
    ImageView ivIdentityReverse;
    @Bind(R.id.tv_upload_reverse)
    TextView tvUploadReverse;
    @Bind(R.id.iv_reverse_succeed)
    ImageView ivReverseSucceed;
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.et_identity_code)
    ClearEditText etIdentityCode;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_info_protect)
    TextView tvInfoProtect;
    @Bind(R.id.tv_undo_auth)
    TextView tvUndoAuth;
    @Bind(R.id.tv_audit_fail)
    TextView tvAuditFail;
    @Bind(R.id.iv_identity_handheld)
    ImageView ivIdentityHandheld;
    @Bind(R.id.tv_upload_handheld)
    TextView tvUploadHandheld;
    @Bind(R.id.iv_handheld_succeed)
    ImageView ivHandheldSucceed;

    /**
     * The server record. It is null before the fetch replies, when the reply cannot be parsed, and
     * after a successful undo. submitRequest sends its id only while it is set.
     */
    private RealAuthInfoEntity realAuthInfoEntity;

    /**
     * The values submitRequest sends. They are seeded from the server record by initParam, the
     * image URLs are replaced by photoUploadSuccess, and the name and number are re-read from the
     * inputs on each submit tap.
     */
    private String cardFrontImg;
    private String cardContraryImg;
    private String cardHandheldImg;
    private String cardName;
    private String cardNumber;

    //上传图片请求类型（1：正面照，2：背面照,3:手持照）
    private int uploadImgType;

    /**
     * The dialog is created on first use and reused afterwards. Because this activity is its
     * callback, the confirm button leads to onDialogButtonOk.
     */
    private CustomSimpleDialog customSimpleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_auth;
    }

    @Override
    protected void afterCreate(Bundle saveInstance) {
        // The title is set first. The form is then filled asynchronously once the authentication
        // fetch replies.
        steToolBarTitle(R.string.real_auth_text);
        authInfoRequest();
    }

    @OnClick({R.id.tv_undo_auth, R.id.tv_submit, R.id.iv_identity_front, R.id.iv_identity_reverse, R.id.iv_identity_handheld})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_undo_auth:
                //撤销认证
                undoAuthDialog();
                break;
            case R.id.tv_submit:
                //提交认证
                cardName = etName.getText().toString().trim();
                cardNumber = etIdentityCode.getText().toString().trim();

                // Only the first failing check shows its toast. For example, if the front image is
                // missing and the name is also blank, only identity_front_hint appears.
                if (StringUtil.isBlank(cardFrontImg)) {
                    UIUtils.shortToast(R.string.identity_front_hint);
                } else if (StringUtil.isBlank(cardContraryImg)) {
                    UIUtils.shortToast(R.string.identity_reverse_hint);
                } else if (StringUtil.isBlank(cardHandheldImg)) {
                    UIUtils.shortToast(R.string.identity_handheld_hint);
                } else if (StringUtil.isBlank(cardName)) {
                    UIUtils.shortToast(R.string.input_name_text);
                } else if (StringUtil.isBlank(cardNumber)) {
                    UIUtils.shortToast(R.string.input_identity_code_text);
                } else if (!StringUtil.isIDCard(cardNumber)) {
                    UIUtils.shortToast(R.string.input_identity_code_error_text);
                } else {
                    submitRequest();
                }
                break;
            case R.id.iv_identity_front:
                //上传正面照片
                uploadImgType = 1;
                // uploadImgType is set before the picker opens because photoUploadSuccess reads it
                // later to decide which slot receives the uploaded URL.
                pictureUploadingWayPop();
                break;
            case R.id.iv_identity_reverse:
                //上传反面照片
                uploadImgType = 2;
                pictureUploadingWayPop();
                break;
            case R.id.iv_identity_handheld:
                //上传手持照片
                uploadImgType = 3;
                pictureUploadingWayPop();
                break;
        }
    }

    /**
     * Does nothing while realAuthInfoEntity is null. For a state other than 1, 2 or 3, only the
     * images and the text fields are filled, and the buttons keep their layout defaults.
     */
    private void loadView() {
        if (realAuthInfoEntity != null) {
            //身份证正面照
            loadIdentityFrontView(realAuthInfoEntity.getIdentityPositiveImg());

            //身份证反面照
            loadIdentityReverseView(realAuthInfoEntity.getIdentityNegativeImg());

            //身份证手持照
            loadIdentityHandheldView(realAuthInfoEntity.getHoldNegativeImg());

            etName.setText(realAuthInfoEntity.getIdentityName());
            etIdentityCode.setText(realAuthInfoEntity.getIdentityNumber());

            if (realAuthInfoEntity.getState() == 1) {
                //审核中（1：审核中，2：审核失败， 3： 审核通过，不做任何响应)
                tvSubmit.setText(R.string.audit_text);
                // The button is greyed out and made unclickable, so the record cannot be
                // resubmitted while it is under review.
                tvSubmit.setClickable(false);
                tvSubmit.setTextColor(UIUtils.getColor(R.color.gray_secondly_color));
                tvSubmit.setBackgroundResource(R.drawable.radius_gray_bg_6dp);
                //隐藏掉信息保密
                tvInfoProtect.setVisibility(View.GONE);
                //显示撤销认证按钮
                tvUndoAuth.setVisibility(View.VISIBLE);
                tvAuditFail.setVisibility(View.GONE);

                //内容不可编辑
                etName.setFocusable(false);
                etName.setFocusableInTouchMode(false);
                etIdentityCode.setFocusable(false);
                etIdentityCode.setFocusableInTouchMode(false);
                ivIdentityFront.setClickable(false);
                ivIdentityReverse.setClickable(false);
                ivIdentityHandheld.setClickable(false);
            } else if (realAuthInfoEntity.getState() == 2) {
                //审核失败
                tvSubmit.setText(R.string.again_auth_text);
                tvInfoProtect.setVisibility(View.GONE);
                tvUndoAuth.setVisibility(View.GONE);
                tvAuditFail.setVisibility(View.VISIBLE);

                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etIdentityCode.setFocusable(true);
                etIdentityCode.setFocusableInTouchMode(true);
                ivIdentityFront.setClickable(true);
                ivIdentityReverse.setClickable(true);
            } else if (realAuthInfoEntity.getState() == 3) {
                //审核通过
                tvSubmit.setText(R.string.audit_succeed_text);
                tvSubmit.setClickable(false);
                tvSubmit.setTextColor(UIUtils.getColor(R.color.gray_secondly_color));
                tvSubmit.setBackgroundResource(R.drawable.radius_gray_bg_6dp);

                etName.setFocusable(false);
                etName.setFocusableInTouchMode(false);
                etIdentityCode.setFocusable(false);
                etIdentityCode.setFocusableInTouchMode(false);
                ivIdentityFront.setClickable(false);
                ivIdentityReverse.setClickable(false);
                ivIdentityHandheld.setClickable(false);

                // Once the audit has passed, the front and reverse success ticks are hidden.
                ivFrontSucceed.setVisibility(View.GONE);
                ivReverseSucceed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A blank URL leaves the slot showing its upload prompt. Otherwise the image is loaded into
     * the slot, the prompt is hidden and the success tick is shown. The two methods below follow
     * the same pattern for the reverse and handheld slots.
     */
    private void loadIdentityFrontView(String url) {
        if (!StringUtil.isBlank(url)) {
            ImageLoader.getInstance().displayImage(url, ivIdentityFront, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
            tvUploadFront.setVisibility(View.GONE);
            ivFrontSucceed.setVisibility(View.VISIBLE);
        }
    }

    private void loadIdentityReverseView(String url) {
        if (!StringUtil.isBlank(url)) {
            ImageLoader.getInstance().displayImage(url, ivIdentityReverse, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
            tvUploadReverse.setVisibility(View.GONE);
            ivReverseSucceed.setVisibility(View.VISIBLE);
        }
    }

    private void loadIdentityHandheldView(String url) {
        if (!StringUtil.isBlank(url)) {
            ImageLoader.getInstance().displayImage(url, ivIdentityHandheld, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
            tvUploadHandheld.setVisibility(View.GONE);
            ivHandheldSucceed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取认证信息
     */
    public void authInfoRequest() {
        // The request is sent with no parameters. On reply, a failed parse leaves the card* fields
        // unchanged, and loadView then returns without doing anything because the entity is null.
        UnifyApiRequest.getInstance(context).request("user.my.authentication", null, new UnifyApiObserver() {
            @Override
            public void onResults(String body) {
                realAuthInfoEntity = GsonUtil.parserTFromJson(body, RealAuthInfoEntity.class);
                if (realAuthInfoEntity != null) {
                    initParam();
                }
                loadView();
            }
        }, true);
    }

    /**
     * Requires a non-null realAuthInfoEntity. It overwrites all five card* values with the
     * record's fields.
     */
    private void initParam() {
        cardName = realAuthInfoEntity.getIdentityName();
        cardNumber = realAuthInfoEntity.getIdentityNumber();
        cardFrontImg = realAuthInfoEntity.getIdentityPositiveImg();
        cardContraryImg = realAuthInfoEntity.getIdentityNegativeImg();
        cardHandheldImg = realAuthInfoEntity.getHoldNegativeImg();
    }

    @Override
    protected CropOptions createCropOptions() {
        // Equal X and Y aspect values of 500 request a square crop for every identity photo.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The URL is routed by the slot most recently tapped. For example, after a tap on the
        // reverse slot, uploadImgType is 2, so the URL is shown in ivIdentityReverse and stored in
        // cardContraryImg. If no slot has been tapped, uploadImgType is 0 and the result is
        // ignored.
        if (uploadImgType == 1) {
            //身份证正面照
            loadIdentityFrontView(fileUploadData.getUrl());
            cardFrontImg = fileUploadData.getUrl();
        } else if (uploadImgType == 2) {
            //身份证反面照
            loadIdentityReverseView(fileUploadData.getUrl());
            cardContraryImg = fileUploadData.getUrl();
        } else if (uploadImgType == 3) {
            //身份证手持照
            loadIdentityHandheldView(fileUploadData.getUrl());
            cardHandheldImg = fileUploadData.getUrl();
        }
    }

    /**
     * 提交认证
     */
    private void submitRequest() {
        Map<String, Object> param = new HashMap<>();
        // The id is sent only for a loaded record with a positive id. For a new record, or after
        // an undo has set the entity to null, the save request has no id.
        if (realAuthInfoEntity!=null && realAuthInfoEntity.getId()>0) {
            param.put("id", realAuthInfoEntity.getId());
        }
        param.put("identityName", cardName);
        param.put("identityNumber", cardNumber);
        param.put("identityPositiveImg", cardFrontImg);
        param.put("identityNegativeImg", cardContraryImg);
        param.put("holdNegativeImg",cardHandheldImg);
        UnifyApiRequest.getInstance(context).request("user.my.authentication.save", param, new UnifyApiObserver() {
            @Override
            public void onResults(String body) {
                // On success, a toast is shown, the results screen is opened with argument 1, and
                // onBackPressed closes this screen.
                UIUtils.shortToast(R.string.submit_auth_s_text);
                JumpReality.jumpAuthResults(context, 1);
                onBackPressed();
            }
        }, true);
    }

    /**
     * 撤销认证
     */
    private void undoAuthDialog() {
        // undoAuthDialog is reached from the undo button, which loadView shows only for a record
        // under review.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, this);
        }
        customSimpleDialog.getSimpleTwoBtn(null, R.string.btn_confirm_text, R.string.undo_auth_msg_text, "");
    }

    @Override
    public void onDialogButtonOk(Object object) {
        undoAuthRequest();
    }

    private void undoAuthRequest() {
        // The delete is requested only while a record is loaded, and it sends no parameters.
        if (realAuthInfoEntity != null) {
            UnifyApiRequest.getInstance(context).request("user.my.authentication.delete", null, new UnifyApiObserver() {
                @Override
                public void onResults(String body) {
                    // initParam runs before the entity is cleared, so the card* values keep the
                    // deleted record's data for a possible resubmit.
                    initParam();
                    tvSubmit.setText(R.string.submit_auth_text);
                    tvSubmit.setTextColor(UIUtils.getColor(R.color.white));
                    tvSubmit.setBackgroundResource(R.drawable.radius_blue_bg_6dp);
                    tvSubmit.setClickable(true);

                    etName.setFocusable(true);
                    etName.setFocusableInTouchMode(true);
                    etIdentityCode.setFocusable(true);
                    etIdentityCode.setFocusableInTouchMode(true);
                    ivIdentityFront.setClickable(true);
                    ivIdentityReverse.setClickable(true);
                    ivIdentityHandheld.setClickable(true);

                    tvInfoProtect.setVisibility(View.VISIBLE);
                    tvUndoAuth.setVisibility(View.GONE);
                    tvAuditFail.setVisibility(View.GONE);
                    // Clearing the record makes the next submit a save without an id and stops a
                    // second undo from being sent.
                    realAuthInfoEntity = null;
                }
            }, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through back(). Every menu item is reported as handled
        // because the method always returns true.
        if (item.getItemId() == android.R.id.home) {
            back();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through back() and consumed. All other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // RESULT_OK is set before the activity finishes, so the calling screen receives OK
        // whenever the user leaves through the toolbar or the back key.
        setResult(RESULT_OK);
        onBackPressed();
    }
}
