/*
 * Collects a mini-site's name, logo, institution name, phone and address, then submits them with
 * open.school. If the intent carries a SchoolQueryEntity, the screen edits an existing site;
 * otherwise it creates one. On start, school.query prefills the form through initView, and when it
 * returns nothing, user.card fills only the company and phone. Company, phone and address are
 * edited on other screens whose results return through onActivityResult, while the logo comes from
 * the base class upload. Confirm runs verify and then sends the form; a create keeps the returned
 * id and moves on to style selection.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CardInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：开通小官网
 */
public class OfficialCreateActivity extends TakePhotoBaseActivity {
    @Bind(R.id.et_official_name)
    EditText et_official_name;
    @Bind(R.id.tv_official_company)
    TextView tv_official_company;
    @Bind(R.id.tv_official_phone)
    TextView tv_official_phone;
    @Bind(R.id.tv_tution_address)
    TextView tv_tution_address;
    @Bind(R.id.iv_official_create)
    ImageView iv_official_create;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Null until a prefill or an upload sets it, which verify checks; only its url is sent.
     */
    private FileUploadBean mFileUploadData;
    /**
     * The address with its lat and lng. The map screen's result replaces the whole object, and
     * openSchool sends its three fields separately.
     */
    private TutionSiteBean mTutionSiteBean;
    /**
     * Set only in edit mode. It changes the title, the button text and what a successful submit
     * does.
     */
    private SchoolQueryEntity mSchoolQueryEntity;
    /**
     * 0 means no site exists yet, so openSchool leaves "id" out; any other value makes the submit
     * target that site.
     */
    private long id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_official;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("开通小官网");

        mSchoolQueryEntity = getIntent().getParcelableExtra("SchoolQueryEntity");
        if (mSchoolQueryEntity != null) {
            tv_confirm.setText(getResources().getString(R.string.btn_confirm_text));
            steToolBarTitle("站点设置");
        }
        // The prefill runs in both modes, so a create still starts from any data the server
        // already holds.
        schoolQuery();
    }

    private void schoolQuery() {
        Map<String, Object> map = new HashMap<>();
        UnifyApiRequest.getInstance(context).request("school.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.i(bodyJson);
                SchoolQueryEntity entity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                initView(entity);
            }

            // When there is no site on record, the account's card supplies the company and phone,
            // and the card is also stored in GobalVariable.cardInfo.
            @Override
            public void onNull() {
                super.onNull();
                UnifyApiRequest.getInstance(context).request("user.card", null, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        GobalVariable.cardInfo = GsonUtil.parserTFromJson(bodyJson, CardInfoEntity.class);
                        tv_official_company.setText(GobalVariable.cardInfo.getCompany());
                        tv_official_phone.setText(GobalVariable.cardInfo.getMobile());
                    }
                });
            }
        });
    }

    private void initView(SchoolQueryEntity entity) {
        et_official_name.setText(entity.getTitle());
        tv_official_company.setText(entity.getName());
        tv_official_phone.setText(entity.getMobile());
        mTutionSiteBean = new TutionSiteBean();
        mTutionSiteBean.setAddress(entity.getAddress());
        mTutionSiteBean.setLat(entity.getLat());
        mTutionSiteBean.setLng(entity.getLng());
        tv_tution_address.setText(entity.getAddress());
        // 当给出id,非第一次创建 必须执行id
        id = entity.getId();
        //用来保存照片
        mFileUploadData = new FileUploadBean();
        // Seeding this with the stored logo lets verify pass on an edit without a new upload.
        mFileUploadData.setUrl(entity.getLogo());
        ImageLoader.getInstance().displayImage(entity.getLogo(), iv_official_create,
                MyApplication.getDisplayImageStyle().displayImageOptions(R.drawable.arc_trans_bg_gray_edge), new AnimateFirstDisplayListener());
    }

    @OnClick({R.id.rl_official_logo, R.id.ll_official_phone, R.id.ll_official_company, R.id.rl_official_address,
            R.id.tv_reprint_agreement, R.id.tv_confirm})
    public void onClick(View view) {
        // Hides the keyboard before any branch runs, whatever view was tapped.
        InputMethodUitle.hideSoftKeyboard(OfficialCreateActivity.this);
        switch (view.getId()) {
            case R.id.rl_official_logo:
                pictureUploadingWayPop();
                break;
            case R.id.ll_official_company:
                // Opens the shared edit screen with the current text. Request code 3 matches the
                // onActivityResult branch that writes back the company name.
                JumpReality.jumpAlterUi(OfficialCreateActivity.this, 3, 3, tv_official_company.getText().toString().trim());
                break;
            case R.id.ll_official_phone:
                // Request code 4 matches the onActivityResult branch that writes back the phone.
                JumpReality.jumpAlterUi(OfficialCreateActivity.this, 4, 16, tv_official_phone.getText().toString().trim());
                break;
            case R.id.rl_official_address:
                // Passes the current site, which is null before any prefill or pick; the result
                // comes back under request code 1605.
                JumpReality.jumpAddAddressMap(OfficialCreateActivity.this, 1, mTutionSiteBean);
                break;
            case R.id.tv_reprint_agreement:
                JumpReality.jumpAppWeb(context, "https://m.campus-portal.example/user/xcxAgreement.htm");
                break;
            case R.id.tv_confirm:
                // verify returns true when a field is missing, so the submit is skipped after its
                // toast.
                if (verify()) return;
                openSchool();
                break;
        }
    }

    private void openSchool() {
        Map<String, Object> map = new HashMap<>();
        // Sends "id" only once a site exists, so the same screen either updates that site or
        // creates a new one.
        if (id != 0) {
            map.put("id", id);
        }
        map.put("title", et_official_name.getText().toString().trim());
        map.put("name", tv_official_company.getText().toString().trim());
        map.put("logo", mFileUploadData.getUrl());
        map.put("mobile", tv_official_phone.getText().toString().trim());
        map.put("address", mTutionSiteBean.getAddress());
        map.put("lng", mTutionSiteBean.getLng());
        map.put("lat", mTutionSiteBean.getLat());
        UnifyApiRequest.getInstance(OfficialCreateActivity.this).request("open.school", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // In edit mode a success only confirms and closes the screen. On a create, the
                // reply is parsed as the new site.
                if (mSchoolQueryEntity != null) {
                    UIUtils.shortToast("修改成功");
                    onBackPressed();
                } else {
                    SchoolEntity entity = GsonUtil.parserTFromJson(bodyJson, SchoolEntity.class);
                    //保存id，再次提交时带上id
                    id = entity.getId();
                    JumpReality.jumpSchoolById(context, entity, SelectStyleActivity.class);
                }
            }
        }, true);
    }

    private boolean verify() {
        // The checks run in form order and stop at the first gap, so only one toast shows: a blank
        // name is reported even if the logo is missing too.
        if (StringUtil.isBlank(et_official_name.getText().toString().trim())) {
            UIUtils.shortToast("您还未填写小官网名称哦~");
        } else if (mFileUploadData == null) {
            UIUtils.shortToast("您还未上传LOGO哦~");
        } else if (StringUtil.isBlank(tv_official_company.getText().toString().trim())) {
            UIUtils.shortToast("您还未填写机构名称哦~");
        } else if (StringUtil.isBlank(tv_official_phone.getText().toString().trim())) {
            UIUtils.shortToast("您还未填写联系电话哦~");
        } else if (mTutionSiteBean == null || StringUtil.isBlank(mTutionSiteBean.getAddress())) {
            UIUtils.shortToast("您还未选择公司地点哦~");
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        //上传成功 用来添加图片
        mFileUploadData = fileUploadData;
        String url = mFileUploadData.getUrl();
        ImageLoader.getInstance().displayImage(url, iv_official_create,
                MyApplication.getDisplayImageStyle().displayImageOptions(R.drawable.arc_trans_bg_gray_edge), new AnimateFirstDisplayListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not OK or has no data, such as a cancelled edit, leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == 3) {
                    String name = bundle.getString("itemKey");
                    tv_official_company.setText(name);
                } else if (requestCode == 4) {
                    String phone = bundle.getString("itemKey");
                    tv_official_phone.setText(phone);
                } else if (requestCode == 1605) {
                    // The site from the map replaces the whole bean, coordinates included, before
                    // its address is shown.
                    mTutionSiteBean = data.getParcelableExtra("tutionsite_key");
                    tv_tution_address.setText(mTutionSiteBean.getAddress());
                }
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Logos crop to a square 500:500 aspect, unlike the 5:3 banners.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }
}
