/*
 * An edit form for institution authentication. On create it queries "institution.query" and
 * prefills four text fields from the result. On submit it trims the fields and checks each one is
 * non-blank, then sends them to "institution.authentication.save", adding the existing record id
 * when one was loaded. On a successful save it opens OrganizationAuthUploadActivity with the
 * returned id and the loaded entity. authenticationInfoEntity is the state shared between the
 * query response and the submit path.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AuthenticationInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业认证
 */
public class OrganizationAuthInfoActivity extends BaseActivity {

    @Bind(R.id.tv_company_fullname)
    EditText tvCompanyFullname;
    @Bind(R.id.tv_legal_person)
    EditText tvLegalPerson;
    @Bind(R.id.tv_contact_phone)
    EditText tvContactPhone;
    @Bind(R.id.tv_company_address)
    EditText tvCompanyAddress;

    /**
     * Stays null until the query response parses to an entity. It also stays null if the response
     * never arrives or parses to null.
     */
    private AuthenticationInfoEntity authenticationInfoEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_auth_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.institution_authentication_text);

        organizationAuthRequest();
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // Only tv_submit is bound to this handler, so the check passes for every click delivered
        // here.
        if (view.getId() == R.id.tv_submit) {
            String fullname = tvCompanyFullname.getText().toString().trim();
            String legalPerson = tvLegalPerson.getText().toString().trim();
            String contactPhone = tvContactPhone.getText().toString().trim();
            String companyAddress = tvCompanyAddress.getText().toString().trim();

            // Checks run in field order and stop at the first blank one. For example, if the name
            // and phone are both blank, only the company-name toast appears and nothing is sent.
            if (StringUtil.isBlank(fullname)) {
                UIUtils.shortToast(R.string.company_fullname_null_text);
                return;
            }

            if (StringUtil.isBlank(legalPerson)) {
                UIUtils.shortToast(R.string.legal_person_null_text);
                return;
            }

            if (StringUtil.isBlank(contactPhone)) {
                UIUtils.shortToast(R.string.contact_phone_null_text);
                return;
            }

            if (StringUtil.isBlank(companyAddress)) {
                UIUtils.shortToast(R.string.company_address_null_text);
                return;
            }

            submitInfo(fullname, legalPerson, contactPhone, companyAddress);
        }
    }

    private void organizationAuthRequest() {
        UnifyApiRequest.getInstance(context).request("institution.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String result) {
                authenticationInfoEntity = GsonUtil.parserTFromJson(result, AuthenticationInfoEntity.class);
                // On a null parse the fields keep whatever the user has typed.
                if (authenticationInfoEntity != null) {
                    tvCompanyFullname.setText(authenticationInfoEntity.getCompany());
                    tvLegalPerson.setText(authenticationInfoEntity.getLegalPerson());
                    tvContactPhone.setText(authenticationInfoEntity.getMobile());
                    tvCompanyAddress.setText(authenticationInfoEntity.getAddress());
                }
            }
        }, true);
    }

    private void submitInfo(String fullname, String legalPerson, String contactPhone, String companyAddress) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The id is sent only when a record was loaded with an id above 0. A submit made before
        // the query returns sends no id.
        if (authenticationInfoEntity != null && authenticationInfoEntity.getId() > 0) {
            map.put("id", authenticationInfoEntity.getId());
        }
        map.put("company", fullname);
        map.put("legalPerson", legalPerson);
        map.put("mobile", contactPhone);
        map.put("address", companyAddress);

        UnifyApiRequest.getInstance(context).request("institution.authentication.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String result) {
                IdBean idBean = GsonUtil.parserTFromJson(result, IdBean.class);
                Bundle bundle = new Bundle();
                // The id from the save response, when it parses, and the previously loaded entity go
                // to the upload screen. The entity is null if the query had not returned or had parsed
                // to null.
                if (idBean != null) {
                    // Only a parsed response adds "Id_Key". Otherwise the bundle carries just
                    // "info_Key".
                    bundle.putLong("Id_Key", idBean.getId());
                }
                bundle.putParcelable("info_Key", authenticationInfoEntity);
                JumpManager.getInstance().jumpFromTo(context, OrganizationAuthUploadActivity.class, bundle);
            }
        }, true);
    }

}
