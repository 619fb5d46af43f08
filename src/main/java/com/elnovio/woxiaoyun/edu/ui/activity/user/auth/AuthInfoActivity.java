/*
 * Shows a user's submitted authentication record in one of two modes, chosen by the "auth_Key"
 * intent extra. A value of 1 loads personal data from "user.my.authentication"; any other value
 * loads institution data from "institution.query". Each response is parsed into an entity. A
 * load*View method then sets the state icon and text, fills and shows the matching info block, and
 * passes three identity image URLs to initDataView, which builds the certificate list behind the
 * grid. The undo link opens a confirm dialog; on OK, a delete request typed by jumpType is sent
 * and the screen is left.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AuthCertificateBean;
import com.elnovio.woxiaoyun.edu.bean.AuthenticationInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.RealAuthInfoEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.AuthCertificateAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证资料
 */
public class AuthInfoActivity extends BaseActivity {

    @Bind(R.id.iv_auth_state)
    ImageView ivAuthState;
    @Bind(R.id.tv_auth_state)
    TextView tvAuthState;
    @Bind(R.id.tv_undo_auth)
    TextView tvUndoAuth;

    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_real_identity_code)
    TextView tvRealIdentityCode;
    @Bind(R.id.ll_real)
    LinearLayout llReal;

    @Bind(R.id.tv_o_name)
    TextView tvOName;
    @Bind(R.id.tv_identity_code)
    TextView tvIdentityCode;
    @Bind(R.id.tv_company_fullname)
    TextView tvCompanyFullname;
    @Bind(R.id.tv_legal_person)
    TextView tvLegalPerson;
    @Bind(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.ll_organization)
    LinearLayout llOrganization;

    @Bind(R.id.gv)
    NoScrollGridView gv;

    @Bind(R.id.ll_audit)
    LinearLayout llAudit;
    @Bind(R.id.ll_or_audit)
    LinearLayout llOrAudit;


    /**
     * Created on the first undo tap and reused afterwards, so its OK callback is wired only once.
     */
    private CustomSimpleDialog customSimpleDialog;

    /**
     * Set only in personal mode (jumpType 1), by the authInfoRequest response.
     */
    private RealAuthInfoEntity realAuthInfoEntity;
    /**
     * Set only when jumpType is not 1, by the organizationAuthRequest response. initDataView reads
     * it for the two extra items.
     */
    private AuthenticationInfoEntity authenticationInfoEntity;

    /**
     * The adapter is given this same list instance. initDataView only appends to it.
     */
    private List<AuthCertificateBean> authCertificateList = new ArrayList<>();
    private AuthCertificateAdapter authCertificateAdapter;

    /**
     * Taken from the "auth_Key" extra, defaulting to 0. A value of 1 selects personal mode and 2
     * selects institution mode with extra items; any other value loads institution data with the
     * three-item layout.
     */
    private int jumpType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // A missing extra yields 0, which takes the institution branches below but not the
        // jumpType == 2 extras.
        jumpType = getIntent().getIntExtra("auth_Key", 0);
        if (jumpType == 1) {
            steToolBarTitle(R.string.realname_authentication_text);
        } else {
            steToolBarTitle(R.string.institution_authentication_text);
        }

        gv.setFocusable(false);

        // Only one of the two requests is sent, so only one of the two entity fields is ever
        // filled.
        if (jumpType == 1) {
            authInfoRequest();
        } else {
            organizationAuthRequest();
        }
    }

    /**
     * Always adds three identity items, in the order front, reverse, handheld. Each item pairs a
     * default drawable and label with the given image URL.
     */
    private void initDataView(String IdentityPositiveImg, String IdentityNegativeImg, String HoldNegativeImg) {

        AuthCertificateBean authCertificateBean = new AuthCertificateBean();
        authCertificateBean.setDefaultImg(R.drawable.identity_front_img);
        authCertificateBean.setStrItem(R.string.identity_front_text);
        authCertificateBean.setImgUrl(IdentityPositiveImg);
        AuthCertificateBean authCertificateBean1 = new AuthCertificateBean();
        authCertificateBean1.setDefaultImg(R.drawable.identity_reverse_img);
        authCertificateBean1.setStrItem(R.string.identity_reverse_text);
        authCertificateBean1.setImgUrl(IdentityNegativeImg);
        AuthCertificateBean authCertificateBean2 = new AuthCertificateBean();
        authCertificateBean2.setDefaultImg(R.drawable.identity_handheld_img);
        authCertificateBean2.setStrItem(R.string.upload_identity_handheld_text);
        authCertificateBean2.setImgUrl(HoldNegativeImg);

        authCertificateList.add(authCertificateBean);
        authCertificateList.add(authCertificateBean1);
        authCertificateList.add(authCertificateBean2);

        // For example, jumpType 2 gives five grid items and shows llOrAudit, while jumpType 1
        // gives three items and shows llAudit. This branch reads authenticationInfoEntity, which
        // is only set on the institution path, and that path is always taken when jumpType is 2.
        if (jumpType == 2) {
            AuthCertificateBean authCertificateBean3 = new AuthCertificateBean();
            authCertificateBean3.setDefaultImg(R.drawable.license_img);
            authCertificateBean3.setStrItem(R.string.license_text);
            authCertificateBean3.setImgUrl(authenticationInfoEntity.getLicense());

            AuthCertificateBean authCertificateBean4 = new AuthCertificateBean();
            authCertificateBean4.setDefaultImg(R.drawable.license_img);
            authCertificateBean4.setStrItem(R.string.n_security_protocol_text);
            authCertificateBean4.setImgUrl(authenticationInfoEntity.getAgreement());

            authCertificateList.add(authCertificateBean3);
            authCertificateList.add(authCertificateBean4);
            // The two audit blocks are toggled as a pair, so exactly one of them is visible after
            // this call.
            llAudit.setVisibility(View.GONE);
            llOrAudit.setVisibility(View.VISIBLE);
        } else {
            llAudit.setVisibility(View.VISIBLE);
            llOrAudit.setVisibility(View.GONE);
        }

        bindAdapter();
    }

    /**
     * The adapter is created and attached only on the first call. Later calls do nothing, so items
     * appended afterwards are not announced to the adapter by this method.
     */
    private void bindAdapter() {
        if (authCertificateAdapter == null) {
            authCertificateAdapter = new AuthCertificateAdapter(context, authCertificateList);
            gv.setAdapter(authCertificateAdapter);
        }
    }

    /**
     * 撤销认证审核申请
     */
    @OnClick(R.id.tv_undo_auth)
    public void onClick() {
        undoAuthDialog();
    }


    /**
     * 个人认证信息
     */
    public void authInfoRequest() {
        // The request carries no parameters. The callback parses the raw result string and then
        // fills the view.
        UnifyApiRequest.getInstance(context).request("user.my.authentication", null, new UnifyApiObserver() {
            @Override
            public void onResults(String result) {
                realAuthInfoEntity = GsonUtil.parserTFromJson(result, RealAuthInfoEntity.class);
                loadRealAuthView();
            }
        }, true);
    }

    private void loadRealAuthView() {
        // Only states 1 and 3 change the header. State 1 shows the waiting icon and text with the
        // undo link visible; state 3 shows the success icon with the link hidden. Any other value
        // leaves the header as the layout set it.
        if (realAuthInfoEntity.getState() == 1) {
            ivAuthState.setImageResource(R.drawable.ic_art_sh);
            tvAuthState.setText(R.string.audit_wait_text);
            tvUndoAuth.setVisibility(View.VISIBLE);
        } else if (realAuthInfoEntity.getState() == 3) {
            ivAuthState.setImageResource(R.drawable.ic_auth_succeed);
            tvAuthState.setText(R.string.auth_c_msg_text);
            tvUndoAuth.setVisibility(View.GONE);
        }

        tvRealName.setText(realAuthInfoEntity.getIdentityName());
        tvRealIdentityCode.setText(realAuthInfoEntity.getIdentityNumber());

        // The personal block is shown and the institution block hidden; the institution path does
        // the reverse.
        llReal.setVisibility(View.VISIBLE);
        llOrganization.setVisibility(View.GONE);

        initDataView(realAuthInfoEntity.getIdentityPositiveImg(), realAuthInfoEntity.getIdentityNegativeImg(), realAuthInfoEntity.getHoldNegativeImg());
    }

    /**
     * 企业认证信息
     */
    private void organizationAuthRequest() {
        // Same endpoint and response type as the query in OrganizationAuthInfoActivity.
        UnifyApiRequest.getInstance(context).request("institution.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String result) {
                authenticationInfoEntity = GsonUtil.parserTFromJson(result, AuthenticationInfoEntity.class);
                loadOrganizationAuthView();
            }
        }, true);
    }

    private void loadOrganizationAuthView() {
        // Uses the same state mapping as loadRealAuthView: 1 shows the waiting header with the
        // undo link, 3 shows the success header without it.
        if (authenticationInfoEntity.getState() == 1) {
            ivAuthState.setImageResource(R.drawable.ic_art_sh);
            tvAuthState.setText(R.string.audit_wait_text);
            tvUndoAuth.setVisibility(View.VISIBLE);
        } else if (authenticationInfoEntity.getState() == 3) {
            ivAuthState.setImageResource(R.drawable.ic_auth_succeed);
            tvAuthState.setText(R.string.auth_c_msg_text);
            tvUndoAuth.setVisibility(View.GONE);
        }

        llReal.setVisibility(View.GONE);
        llOrganization.setVisibility(View.VISIBLE);

        tvOName.setText(authenticationInfoEntity.getNickName());
        tvIdentityCode.setText(authenticationInfoEntity.getCard());
        tvCompanyFullname.setText(authenticationInfoEntity.getCompany());
        tvLegalPerson.setText(authenticationInfoEntity.getLegalPerson());
        tvContactPhone.setText(authenticationInfoEntity.getMobile());
        tvCompanyAddress.setText(authenticationInfoEntity.getAddress());

        // The institution record supplies its own three identity images. initDataView adds the
        // license and agreement items only when jumpType is 2.
        initDataView(authenticationInfoEntity.getIdentityPositiveImg(), authenticationInfoEntity.getIdentityNegativeImg(), authenticationInfoEntity.getHoldNegativeImg());
    }

    /**
     * 撤销认证审核申请
     */
    private void undoAuthDialog() {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object obj) {
                    undoAuthRequest();
                }
            });
        }
        // The dialog is shown again on every tap. Its OK button calls undoAuthRequest through the
        // callback set when it was created.
        customSimpleDialog.getSimpleTwoBtn(null, R.string.btn_confirm_text, R.string.undo_auth_msg_text, "");
    }

    private void undoAuthRequest() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The type sent is 1 only when jumpType is 2. For example, jumpType 1 sends 0, jumpType 2
        // sends 1, and a missing extra (jumpType 0) sends 0 even though institution data was
        // shown.
        int type = 0;
        if (jumpType == 2) {
            type = 1;
        }
        map.put("type", type);

        UnifyApiRequest.getInstance(context).request("user.my.authentication.delete", map, new UnifyApiObserver() {
            @Override
            public void onResults(String result) {
                // Runs only on a successful response. It shows a toast and then closes this screen
                // through onBackPressed.
                UIUtils.shortToast(R.string.undo_auth_s_text);
                onBackPressed();
            }
        }, true);
    }
}
