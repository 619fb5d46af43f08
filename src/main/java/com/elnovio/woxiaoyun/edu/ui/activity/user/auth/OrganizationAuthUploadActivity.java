/*
 * Lets an organization attach a license image and an agreement image and submit them for
 * institution authentication. afterCreate reads an optional entity from the intent and draws the
 * screen. onResume then calls "institution.query" on every resume, replaces the entity, copies its
 * image URLs into licenseImg and agreementImg, and redraws. Tapping an image records uploadImgType
 * and opens the photo picker. photoUploadSuccess then shows the uploaded image, stores its URL,
 * and saves both URLs in the background through submitInfo(false). The submit button checks both
 * URLs and the authentication state before calling submitInfo(true), whose success closes the info
 * screen and opens the results screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AuthenticationInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OrganizationAuthUploadActivity extends TakePhotoBaseActivity {

    @Bind(R.id.iv_license)
    ImageView ivLicense;
    @Bind(R.id.tv_upload_license)
    TextView tvUploadLicense;
    @Bind(R.id.iv_license_succeed)
    ImageView ivLicenseSucceed;
    @Bind(R.id.iv_protocol)
    ImageView ivProtocol;
    @Bind(R.id.tv_upload_protocol)
    TextView tvUploadProtocol;
    @Bind(R.id.iv_protocol_succeed)
    ImageView ivProtocolSucceed;
    @Bind(R.id.tv_submit_real)
    TextView tvSubmitReal;
    @Bind(R.id.rl_n_real)
    RelativeLayout rlNReal;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_identity_code)
    TextView tvIdentityCode;
    @Bind(R.id.rl_y_real)
    RelativeLayout rlYReal;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.iv_s)
    ImageView ivS;
    @Bind(R.id.tv_audit_wait)
    TextView tvAuditWait;
    /**
     * Latest authentication record, which stays null until the intent supplies one or the query
     * returns. isAuthentication values 0 and 2 show the not-authenticated panel; 1 and every other
     * value show the name panel.
     */
    private AuthenticationInfoEntity authenticationInfoEntity;
    /**
     * Tells which image the next upload is for: 1 for the license, 2 for the agreement. onClick
     * sets it before the picker opens, and photoUploadSuccess reads it when the result arrives.
     */
    private int uploadImgType;
    private long id;
    /**
     * These URLs are sent by submitInfo. They are filled either from the query result in initParam
     * or from a finished upload, and submitInfo leaves out any that are blank.
     */
    private String licenseImg;
    private String agreementImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_auth_upload;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // getLongExtra returns 0 when the extra is absent. getParcelableExtra returns null in that
        // case, and initView then draws nothing until the query replies.
        id = getIntent().getLongExtra("Id_Key", 0);
        authenticationInfoEntity = getIntent().getParcelableExtra("info_Key");
        steToolBarTitle(R.string.institution_authentication_text);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // initView runs both after creation and after every query reply, so it has to tolerate a
        // null entity and redraw over its earlier state.
        if (authenticationInfoEntity != null) {
            loadLicenseView(authenticationInfoEntity.getLicense());
            loadAgreementView(authenticationInfoEntity.getAgreement());
            // With value 0 or 2 only the panel with the real-authentication button shows.
            // Otherwise the name and card panel shows instead.
            if (authenticationInfoEntity.getIsAuthentication() == 0 || authenticationInfoEntity.getIsAuthentication() == 2) {
                rlNReal.setVisibility(View.VISIBLE);
                rlYReal.setVisibility(View.GONE);
            } else {
                // Inside the authenticated branch, 1 shows the tappable tvAuditWait. Any other
                // value, for example 3, shows ivS instead.
                if (authenticationInfoEntity.getIsAuthentication() == 1) {
                    tvAuditWait.setVisibility(View.VISIBLE);
                    ivS.setVisibility(View.GONE);
                } else {
                    ivS.setVisibility(View.VISIBLE);
                    tvAuditWait.setVisibility(View.GONE);
                }
                rlNReal.setVisibility(View.GONE);
                rlYReal.setVisibility(View.VISIBLE);
                tvName.setText(authenticationInfoEntity.getNickName());
                tvIdentityCode.setText(authenticationInfoEntity.getCard());
            }
        }
    }

    /**
     * 营业执照
     */
    private void loadLicenseView(String imgUrl) {
        // A blank URL leaves the placeholder and upload prompt untouched. A non-blank one loads
        // the image, hides the prompt and shows the success mark, and nothing here switches them
        // back.
        if (!StringUtil.isBlank(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, ivLicense, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
            tvUploadLicense.setVisibility(View.GONE);
            ivLicenseSucceed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 协议
     */
    private void loadAgreementView(String imgUrl) {
        if (!StringUtil.isBlank(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, ivProtocol, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
            tvUploadProtocol.setVisibility(View.GONE);
            ivProtocolSucceed.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_submit, R.id.iv_license, R.id.tv_send_email, R.id.iv_protocol, R.id.tv_submit_real, R.id.tv_audit_wait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_license:
                // The type has to be stored before the picker opens, because the upload result
                // only arrives later in photoUploadSuccess, which reads it there.
                uploadImgType = 1;
                pictureUploadingWayPop();
                break;
            case R.id.iv_protocol:
                uploadImgType = 2;
                pictureUploadingWayPop();
                break;
            case R.id.tv_send_email:
                JumpManager.getInstance().jumpFromTo(context, ProtocolSendActivity.class);
                break;
            case R.id.tv_submit:
                // The checks run in order: license, then agreement, then state. For example, with
                // both URLs present but isAuthentication equal to 2, only the n_real_auth_msg_text
                // toast appears and no request is sent.
                if (StringUtil.isBlank(licenseImg)) {
                    UIUtils.shortToast(R.string.license_null_text);
                } else if (StringUtil.isBlank(agreementImg)) {
                    UIUtils.shortToast(R.string._protocol_null_text);
                } else if (authenticationInfoEntity == null || authenticationInfoEntity.getIsAuthentication() == 0 || authenticationInfoEntity.getIsAuthentication() == 2) {
                    UIUtils.shortToast(R.string.n_real_auth_msg_text);
                } else {
                    submitInfo(true);
                }
                break;
            case R.id.tv_submit_real:
                JumpReality.jumpRealAuth(this, false);
                break;
            case R.id.tv_audit_wait:
                JumpReality.jumpAuthResults(context, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, including the first one after afterCreate and on return
        // from the picker or the authentication screens, so the panels reflect the server's latest
        // record.
        organizationAuthRequest();
    }

    @Override
    protected CropOptions createCropOptions() {
        return null;
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {

        // Any other value of uploadImgType, such as 0 when no image was tapped, updates neither
        // URL, but submitInfo still runs with the stored ones.
        if (uploadImgType == 1) {
            loadLicenseView(fileUploadData.getUrl());
            licenseImg = fileUploadData.getUrl();
        } else if (uploadImgType == 2) {
            loadAgreementView(fileUploadData.getUrl());
            agreementImg = fileUploadData.getUrl();
        }
        // Saving right after each upload with isSubmit false stores the image on the server
        // without the toast, the navigation or closing the screen.
        submitInfo(false);
    }

    /**
     * 提交修改图片
     */
    private void submitInfo(final boolean isSubmit) {
        // id is added only for an existing record with a positive id, and blank URLs are left out.
        // For example, after uploading only the license on a new record, the request carries just
        // {license}.
        Map<String, Object> parameter = new HashMap<>();
        if (authenticationInfoEntity != null && authenticationInfoEntity.getId() > 0) {
            parameter.put("id", authenticationInfoEntity.getId());
        }
        if (!StringUtil.isBlank(licenseImg)) {
            parameter.put("license", licenseImg);
        }
        if (!StringUtil.isBlank(agreementImg)) {
            parameter.put("agreement", agreementImg);
        }
        UnifyApiRequest.getInstance(context).
                request("institution.authentication.save",
                        parameter, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                // Only a real submit shows the toast, removes
                                // OrganizationAuthInfoActivity from the stack, opens the results
                                // screen and leaves this one. Background saves ignore the reply.
                                if (isSubmit) {
                                    UIUtils.shortToast(R.string.submit_auth_s_text);
                                    activityStackManager.killActivity(OrganizationAuthInfoActivity.class);
                                    JumpReality.jumpAuthResults(context, 2);
                                    onBackPressed();
                                }
                            }
                        }, true);
    }

    /**
     * 请求机构认证
     */
    private void organizationAuthRequest() {
        UnifyApiRequest.getInstance(context).
                request("institution.query",
                        null, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                // The parsed reply replaces whatever entity came in the intent.
                                authenticationInfoEntity = GsonUtil.parserTFromJson(bodyJson, AuthenticationInfoEntity.class);
                                // initParam runs before initView so that the URLs held locally
                                // match the server's. As a result, a later submit sends the stored
                                // images even if nothing was uploaded on this visit.
                                initParam();
                                initView();
                            }
                        }, false);
    }

    /**
     * Overwrites any URL kept from an earlier upload with the values from the server's record.
     */
    private void initParam() {
        licenseImg = authenticationInfoEntity.getLicense();
        agreementImg = authenticationInfoEntity.getAgreement();
    }
}
