/*
 * Runs the screen for creating or editing an enrollment advertisement: a banner image, a slogan, a
 * rich-text description, an optional fee, an optional limit on people and a sign-up form.
 * afterCreate builds a header view on the inherited article adapter and wires the listeners. It
 * then either seeds a default form (new ad, enrollId 0) or fetches the stored ad with enroll.query
 * and fills the widgets through loadView. The toolbar button checks the inputs in a fixed order
 * and calls formRequest, which posts everything to enroll.save. Widgets, listeners and the network
 * callbacks share state through the fields person, costMoney, fileUploadData, textImgDetails and
 * leafletInputBean.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.TagCloudView;
import com.net.framework.help.widget.dot.NewDotView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.EnrollBean;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.FormBean;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.bean.LeafletInputBean;
import com.elnovio.woxiaoyun.edu.bean.MyCommissionEntity;
import com.elnovio.woxiaoyun.edu.bean.WXVipBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.EditCourseIntroduceActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.leaflet.AddFormActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 设置招生广告活动类
 */
public class SettingEnrollAdNewActivity extends EditCourseIntroduceActivity implements View.OnClickListener {

    private ImageView ivBanner;
    private LinearLayout llAddImg;
    private EditText etSlogan;

    private CheckBox cbShareRedpacket;
    private LinearLayout llRedCb;

    private RelativeLayout rlEditCost;
    private CheckBox cbEnrollCost;
    private EditText etEnrollCost;
    private RelativeLayout ll_platform_for;
    private TextView tv_platform_for;
    private TextView tv_upgrade_vip_free;

    private CheckBox cbSunOnly;
    private EditText etNumber;
    private RelativeLayout rlInputSunOnly;
    private RelativeLayout rlRedpacket;


    private NewDotView ndvEnrollDesc;
    /**
     * Id of the ad being edited; 0 means a new ad, which selects the default-form path and leaves
     * the id out of the save request.
     */
    private long enrollId;
    private String mSchoolType;
    private TextView tvMoney;
    private TextView tvNumber;
    private LinearLayout llRedpacketMoney;
    private TextView tvRedpacketTitle;
    private TextView tvRedpacketDesc;

    /**
     * Must be true together with RedPacketActivity.isHongbaoPayS for onResume to show the red
     * packet summary.
     */
    private boolean isClickHongbao;
    private ImageView iv_add;
    private ImageView iv_minus;
    private TextView tv_save;
    private RelativeLayout rl_enroll_form_set;
    private TagCloudView tagFormView;

    /**
     * Banner image sent on save; a null value blocks saving, and it is filled by an upload or
     * rebuilt from the queried ad.
     */
    private FileUploadBean fileUploadData;
    private String showText;
    private String textImgDetails;
    /**
     * Limit on people, kept in step with etNumber by its watcher; 0 means no limit and is sent as
     * such.
     */
    private int person;
    private List<String> tagList = new ArrayList<>();
    /**
     * Form definition (title, button and fields) shown as tags and serialized into the save
     * request.
     */
    private LeafletInputBean leafletInputBean;
    /**
     * Fee text, read from etEnrollCost only at submit time and cleared whenever the fee checkbox
     * toggles; null or blank is sent as "0".
     */
    private String costMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_enroll_ad_new;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The EventBus registration comes before super.afterCreate, so a WXVipBean posted during
        // setup can already reach onEventMainThread; onDestroy removes it.
        EventBus.getDefault().register(SettingEnrollAdNewActivity.this);
        super.afterCreate(savedInstanceState);
        // The header holds every form widget, so initView and the listeners below depend on it
        // being built at this point.
        editArticleAdapter.setHeaderView(getHeadView());

        // The keyboard resize workaround is applied on KITKAT and newer, except on the ColorOS
        // ROM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS) {
            AndroidBug5497Workaround.assistActivity(this);
        }

        // A missing extra gives 0, which is treated as a new ad.
        enrollId = getIntent().getLongExtra("enrollId_Key", 0);
        mSchoolType = getIntent().getStringExtra("school_type");

        // The static payment flag is reset so that a red packet paid on an earlier screen does not
        // show up in onResume here.
        RedPacketActivity.isHongbaoPayS = false;
        steToolBarTitle(R.string.enroll_text);

        // Any school type other than exactly "enroll" (null and blank included) labels the button
        // Save; "enroll" labels it Release and, after saving, also skips the jump to the detail
        // page.
        if (StringUtils.isBlank(mSchoolType) || !"enroll".equals(mSchoolType)) {
            steToolbarRightText(R.string.save);
        } else {
            steToolbarRightText(R.string.release_text);
        }
        // Checks run in order (login, banner, slogan, description, fee, people limit) and stop at
        // the first failure with a toast; only when all pass is formRequest called.
        setToolbarRightTextOnClickListener(v -> {
            if (!GobalVariable.isLogin()) {
                JumpReality.jumpLogin(context);
                return;
            }

            if (fileUploadData == null) {
                UIUtils.shortToast(R.string.enroll_image_null_text_n);
                return;
            }
            showText = etSlogan.getText().toString().trim();
            if (StringUtil.isBlank(showText)) {
                UIUtils.shortToast(getString(R.string.enroll_ad_text_n));
                return;
            }
            // An empty description is rejected; a single block is rejected when its text is blank,
            // but two or more blocks pass without their text being checked.
            if (editArticleAdapter.getData() == null || editArticleAdapter.getData().size() == 0) {
                UIUtils.shortToast(getString(R.string.enroll_desc_null_text_t));
                return;
            }
            if (editArticleAdapter.getData().size() == 1) {
                EditArticleDataEntity editArticleDataEntity = editArticleAdapter.getData().get(0);
                if (StringUtil.isBlank(editArticleDataEntity.getFileText())) {
                    UIUtils.shortToast(getString(R.string.enroll_desc_null_text_t));
                    return;
                }
            }
            getContent();
            // textImgDetails is replaced by the inherited detailData right after getContent(), so
            // any value stored earlier by loadDescView or onActivityResult is overwritten at
            // submit time.
            textImgDetails = detailData;

            // The fee is read only when its checkbox is checked; otherwise costMoney keeps
            // whatever the toggle listener left, normally null, so "0" is sent.
            if (cbEnrollCost.isChecked()) {
                costMoney = etEnrollCost.getText().toString();
                if (StringUtil.isBlank(costMoney)) {
                    UIUtils.shortToast(UIUtils.getString(R.string.input_enroll_cost_hint) + "~");
                    return;
                }
            }
            if (cbSunOnly.isChecked()) {
                if (person == 0) {
                    UIUtils.shortToast(UIUtils.getString(R.string.se_people_text) + "~");
                    return;
                }
            }
            formRequest();
        });
        initView();

        // A new ad needs a default form before loadTagView can read leafletInputBean; an existing
        // one gets both from the query callback.
        if (enrollId == 0) {
            initDefaultLeafletInputData();
            loadTagView();
        } else {
            getFormRequest();
        }

        // Every toggle clears costMoney; checking also empties the fee field, which is why
        // loadView sets the stored fee only after calling setChecked(true).
        cbEnrollCost.setOnCheckedChangeListener((compoundButton, bl) -> {
            costMoney = null;
            if (bl) {
                rlEditCost.setVisibility(View.VISIBLE);
                ll_platform_for.setVisibility(View.VISIBLE);
                etEnrollCost.setText("");
            } else {
                rlEditCost.setVisibility(View.GONE);
                ll_platform_for.setVisibility(View.GONE);
            }
        });

        // Unchecking sets person to 0 but leaves etNumber's text, so the saved value is 0 even if
        // a number is still visible.
        cbSunOnly.setOnCheckedChangeListener((compoundButton, bl) -> {
            // Checking resets the limit to 5; unchecking clears it to 0.
            person = bl ? 5 : 0;
            if (bl) {
                rlInputSunOnly.setVisibility(View.VISIBLE);
                etNumber.setText("5");
            } else {
                rlInputSunOnly.setVisibility(View.GONE);
            }
        });
        myCommission();
    }

    /**
     * Fetches the platform commission rate for enrollment discounts and shows it beside the fee
     * field.
     */
    private void myCommission() {
        Map<String, Object> map = new HashMap<>();

        map.put("scaleType", "ENROLL_DISCOUNT");
        UnifyApiRequest.getInstance(context).request("my.commission",
                                                     map,
                                                     new UnifyApiObserver() {
                                                         @Override
                                                         public void onResults(String bodyJson) {
                                                             MyCommissionEntity entity = GsonUtil.parserTFromJson(bodyJson, MyCommissionEntity.class);
                                                             // The rate is formatted with
                                                             // stripTrailingZeros().toPlainString(), so 10.00
                                                             // becomes "10%" and 10.50 becomes "10.5%".
                                                             tv_platform_for.setText(KCStringUtils.getTextString(context, R.string.platform_for_, entity.getScale().stripTrailingZeros().toPlainString() + "%"));
                                                         }
                                                     });
    }


    /**
     * Inflates the header, looks up every widget, and attaches this activity as the click listener
     * for the banner, add-image, form, VIP, plus and minus controls.
     */
    private View getHeadView() {
        View headView = UIUtils.inflate(context, R.layout.head_setting_enroll_ad_new);
        tv_save = (TextView) headView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(SettingEnrollAdNewActivity.this);
        iv_add = (ImageView) headView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(SettingEnrollAdNewActivity.this);
        iv_minus = (ImageView) headView.findViewById(R.id.iv_minus);
        iv_minus.setOnClickListener(SettingEnrollAdNewActivity.this);
        rl_enroll_form_set = (RelativeLayout) headView.findViewById(R.id.rl_enroll_form_set);
        rl_enroll_form_set.setOnClickListener(SettingEnrollAdNewActivity.this);
        llAddImg = (LinearLayout) headView.findViewById(R.id.ll_add_img);
        llAddImg.setOnClickListener(this);
        ivBanner = (ImageView) headView.findViewById(R.id.iv_banner);
        ivBanner.setOnClickListener(this);
        etSlogan = (EditText) headView.findViewById(R.id.et_slogan);
        // Returning true for the Enter key consumes it, so the Enter key does not go on to add a
        // line break to the slogan.
        etSlogan.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        });

        tvRedpacketTitle = ((TextView) headView.findViewById(R.id.tv_redpacket_title));
        tvMoney = ((TextView) headView.findViewById(R.id.tv_money));
        tvNumber = ((TextView) headView.findViewById(R.id.tv_number));
        llRedpacketMoney = ((LinearLayout) headView.findViewById(R.id.ll_redpacket_money));
        tvRedpacketDesc = ((TextView) headView.findViewById(R.id.tv_redpacket_desc));

        cbShareRedpacket = (CheckBox) headView.findViewById(R.id.cb_share_redpacket);
        llRedCb = ((LinearLayout) headView.findViewById(R.id.ll_red_cb));
        llRedCb.setOnClickListener(this);
        rlRedpacket = (RelativeLayout) headView.findViewById(R.id.rl_redpacket);

        cbEnrollCost = (CheckBox) headView.findViewById(R.id.cb_enroll_cost);
        etEnrollCost = (EditText) headView.findViewById(R.id.et_enroll_cost);
        rlEditCost = (RelativeLayout) headView.findViewById(R.id.rl_edit_cost);
        ll_platform_for = (RelativeLayout) headView.findViewById(R.id.ll_platform_for);
        tv_platform_for = (TextView) headView.findViewById(R.id.tv_platform_for);
        tv_upgrade_vip_free = (TextView) headView.findViewById(R.id.tv_upgrade_vip_free);
        // A VIP member sees the free-fee text with the commission rate hidden; anyone else gets a
        // tap target that opens the VIP popup.
        if (GobalVariable.memberInfo != null && GobalVariable.memberInfo.getIsVip().equals("Y")) {
            tv_upgrade_vip_free.setText(R.string.vip_free_text);
            tv_platform_for.setVisibility(View.GONE);
        } else {
            tv_upgrade_vip_free.setOnClickListener(SettingEnrollAdNewActivity.this);
        }
        cbSunOnly = (CheckBox) headView.findViewById(R.id.cb_sun_only);
        etNumber = (EditText) headView.findViewById(R.id.et_number);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String person = s.toString();
                int number = s.toString().length();
                // A leading zero is removed only when more text follows it: "05" becomes "5",
                // while a lone "0" stays. The replace starts a nested afterTextChanged that parses
                // the new text, and the outer call then parses it again.
                if (number > 1 && person.startsWith("0")) {
                    //如果第一个是0，就删除
                    s.replace(0, 1, "");
                }
                person = s.toString();
                if (!StringUtil.isBlank(person)) {
                    SettingEnrollAdNewActivity.this.person = Integer.parseInt(person);
                } else {
                    SettingEnrollAdNewActivity.this.person = 0;
                }
            }
        });
        rlInputSunOnly = (RelativeLayout) headView.findViewById(R.id.rl_input_sun_only);

        ndvEnrollDesc = (NewDotView) headView.findViewById(R.id.ndv_enroll_desc);
        tagFormView = (TagCloudView) headView.findViewById(R.id.tag_form_view);
        return headView;
    }

    /**
     * 初始化默认的表单提交数据
     */
    private void initDefaultLeafletInputData() {

        List<FormBean> formList = new ArrayList<>();
        leafletInputBean = new LeafletInputBean();
        EnrollBean enrollBean = new EnrollBean();

        enrollBean.setButtonColor("#38ACFE");
        enrollBean.setTitle(getString(R.string.apply_text));
        enrollBean.setButtonName(getString(R.string.s_enroll_text));


        FormBean formBeanName = new FormBean();
        formBeanName.setName(getString(R.string.name_text));
        formBeanName.setIsRequired(1);
        formBeanName.setAllowEdit(true);

        FormBean formBeanCall = new FormBean();
        formBeanCall.setName(getString(R.string.call_text));
        formBeanCall.setIsRequired(1);
        formBeanCall.setAllowEdit(true);

        formList.add(formBeanName);
        formList.add(formBeanCall);
        enrollBean.setForm(formList);
        leafletInputBean.setForm(enrollBean);
    }

    /**
     * load数据
     */
    private void loadView() {
        loadImageView(leafletInputBean.getLitpic());
        etSlogan.setText(leafletInputBean.getSlogan());
        loadDescView(leafletInputBean.getDetail());
        // getFormatMoney is parsed as a float, so "0" or "0.00" leaves the fee section hidden,
        // while any positive value checks the box and restores the text.
        if (Float.valueOf(leafletInputBean.getFormatMoney()) > 0) {
            cbEnrollCost.setChecked(true);
            etEnrollCost.setText(leafletInputBean.getFormatMoney());
            rlEditCost.setVisibility(View.VISIBLE);
            ll_platform_for.setVisibility(View.VISIBLE);
        } else {
            rlEditCost.setVisibility(View.GONE);
            ll_platform_for.setVisibility(View.GONE);
        }

        // A stored limit above 0 checks the box; that fires the toggle listener, which sets person
        // and the field to 5, and both are then overwritten with the stored number.
        if (leafletInputBean.getPerson() > 0) {
            cbSunOnly.setChecked(true);
            rlInputSunOnly.setVisibility(View.VISIBLE);
            person = leafletInputBean.getPerson();
            etNumber.setText("" + person);
        } else {
            rlInputSunOnly.setVisibility(View.GONE);
        }
        loadTagView();
    }

    /**
     * Stores the description and switches the dot marker between its edited and not-edited labels
     * based on whether the text is blank.
     */
    private void loadDescView(String details) {
        textImgDetails = details;
        if (!StringUtil.isBlank(details)) {
            ndvEnrollDesc.showDotDesc(R.string.y_edit_text);
        } else {
            ndvEnrollDesc.showDotDesc(R.string.n_edit_text);
        }
    }

    /**
     * Rebuilds the tag list from the field names of the current form; it is called again whenever
     * the form changes.
     */
    private void loadTagView() {
        tagList.clear();
        for (FormBean formBean : leafletInputBean.getForm().getForm()) {
            tagList.add(formBean.getName());
        }
        tagFormView.setTags(tagList);
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own views first; ids not listed here fall through to default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_minus:
                modifyNumber(0, 1);
                break;
            case R.id.iv_add:
                modifyNumber(1, 1);
                break;
            case R.id.iv_banner://图片
                // uploadType 1 with isEdit false marks the coming upload as the banner, so
                // photoUploadSuccess stores it.
                uploadType = 1;
                isEdit = false;
                pictureUploadingWayPop();
                break;
            case R.id.tv_upgrade_vip_free:
                PopVipOpen popPayVip = new PopVipOpen(this, "vip_open_month");
                popPayVip.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                popPayVip.toggleBright();
                break;
            case R.id.ll_add_img://添加图片
                uploadType = 1;
                isEdit = false;
                pictureUploadingWayPop();
                break;
            case R.id.rl_enroll_form_set://表单设置
                // Request code 101 is matched in onActivityResult, where the edited form comes
                // back as JSON.
                JumpReality.jumpLeafletInput(this, AddFormActivity.class, leafletInputBean, 101);
                break;
            default:
                break;
        }
    }

    /**
     * i selects the direction (0 subtracts, 1 adds) and j is the step. A subtraction happens only
     * while person is above j, so with a step of 1 the value stops at 1: 5 becomes 4, and 1 stays
     * 1.
     */
    private void modifyNumber(int i, int j) {
        if (i == 0) {
            if (person <= j) {
                return;
            }
            person = person - j;
        } else if (i == 1) {
            person += j;
        }
        // Writing to etNumber runs its watcher, which parses the same value back into person.
        etNumber.setText("" + person);
    }

    private void initView() {
        // The banner and its placeholder get a height of 0.4 times the screen width, matching the
        // 500:200 crop ratio; for example, 1080 px wide gives 432 px tall.
        int displayWidth = MeasureUtil.displayWidth(this);
        float bannerViewHeight = displayWidth * 0.4f;
        ivBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));
        llAddImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));
    }

    /**
     * Returns the slogan as typed, with surrounding whitespace trimmed.
     */
    public String getShowText() {
        return etSlogan.getText().toString().trim();
    }

    private void loadImageView(String url) {
        // Showing the image hides the add-image placeholder, and this switch happens every time an
        // image is set.
        ivBanner.setVisibility(View.VISIBLE);
        llAddImg.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(url, ivBanner, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    @Override
    protected CropOptions createCropOptions() {
        // A 500:200 (5:2) aspect ratio keeps cropped uploads the same shape as the banner view.
        return new CropOptions.Builder().setAspectX(500).setAspectY(200).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // An upload that arrives with isEdit true is not handled here, so it never replaces the
        // banner.
        if (!isEdit) {
            this.fileUploadData = fileUploadData;
            loadImageView(fileUploadData.getUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1709 returns the edited description under detailData_key; request 101 returns
        // the form from AddFormActivity, which replaces leafletInputBean and refreshes the tags.
        if (resultCode == RESULT_OK && requestCode == 1709 && data != null) {
            textImgDetails = data.getStringExtra("detailData_key");

            loadDescView(textImgDetails);
        } else if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            String json = data.getStringExtra("inputContenKey");
            leafletInputBean = new Gson().fromJson(json, LeafletInputBean.class);
            loadTagView();
        }
    }

    /**
     * Loads an existing ad by enrollId and fills the screen from the response.
     */
    private void getFormRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", enrollId);
        UnifyApiRequest.getInstance(context).request("enroll.query",
                                                     map,
                                                     new UnifyApiObserver() {
                                                         @Override
                                                         public void onResults(String bodyJson) {
                                                             leafletInputBean = GsonUtil.parserTFromJson(bodyJson, LeafletInputBean.class);
                                                             // fileUploadData is rebuilt from the stored image id
                                                             // and URL, so an edited ad passes the banner check
                                                             // without a new upload.
                                                             fileUploadData = new FileUploadBean();
                                                             fileUploadData.setId(leafletInputBean.getImagesId());
                                                             fileUploadData.setUrl(leafletInputBean.getLitpic());
                                                             textImgDetails = leafletInputBean.getDetail();
                                                             // The stored detail string is parsed as a JSON list
                                                             // of article blocks and added to the adapter, which
                                                             // fills the description that the save check
                                                             // inspects.
                                                             List<EditArticleDataEntity> listEdit = GsonUtil.parserListTFromJson(textImgDetails, EditArticleDataEntity.class);
                                                             editArticleAdapter.addData(listEdit);
                                                             loadView();
                                                         }
                                                     },
                                                     true);
    }

    /**
     * 提交报名表单
     */
    private void formRequest() {
        Map<String, Object> map = new HashMap<>();
        // The id is included only when an existing ad is being edited.
        if (enrollId != 0) {
            map.put("id", enrollId);
        }
        map.put("imagesId", fileUploadData.getId());
        map.put("litpic", fileUploadData.getUrl());
        map.put("person", person);
        map.put("slogan", showText);
        map.put("detail", textImgDetails);
        map.put("money", StringUtil.isBlank(costMoney) ? "0" : costMoney);

        Map<String, Object> formSubject = new HashMap<>();
        // With no form definition it only shows a toast and sends nothing.
        if (leafletInputBean == null) {
            UIUtils.shortToast("请设置表单");
        } else {
            formSubject.put("title", leafletInputBean.getForm().getTitle());
            formSubject.put("buttonName", leafletInputBean.getForm().getButtonName());
            formSubject.put("buttonColor", leafletInputBean.getForm().getButtonColor());

            List<Map<String, Object>> formList = new ArrayList<>();
            // Each field sends only its name and isRequired; allowEdit is not included.
            for (FormBean formBean : leafletInputBean.getForm().getForm()) {
                Map<String, Object> formMap = new HashMap<>();
                formMap.put("name", formBean.getName());
                formMap.put("isRequired", formBean.getIsRequired());
                formList.add(formMap);
            }
            formSubject.put("form", formList);
            map.put("form",
                    new Gson().toJson(formSubject));

            UnifyApiRequest.getInstance(context).request("enroll.save",
                                                         map,
                                                         new UnifyApiObserver() {
                                                             @Override
                                                             public void onResults(String bodyJson) {
                                                                 IdBean idBean = GsonUtil.parserTFromJson(bodyJson, IdBean.class);
                                                                 // Outside "enroll" mode a saved ad sets the
                                                                 // enroll_course_show_dialog preference and opens its
                                                                 // detail page by the returned id; the screen is
                                                                 // closed in both modes.
                                                                 if (StringUtils.isBlank(mSchoolType) || !"enroll".equals(mSchoolType)) {
                                                                     SharedPreferencesHelp.getInstance(MyApplication.getInstance()).setValue("enroll_course_show_dialog", "enroll_course_show_dialog");
                                                                     JumpReality.jumpEnrollDetail(context, idBean.getId());
                                                                 }
                                                                 onBackPressed();
                                                             }
                                                         },
                                                         true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared before the summary is drawn, so one payment shows it only once.
        if (isClickHongbao && RedPacketActivity.isHongbaoPayS) {
            isClickHongbao = false;
            RedPacketActivity.isHongbaoPayS = false;
            loadRedPacketView(StringUtil.cancelZero(RedPacketActivity.payMoney), RedPacketActivity.redpacketNumber);
        }
    }

    /**
     * 显示红包金额和数量
     */
    private void loadRedPacketView(String payMoney, String redpacketNumber) {
        tvMoney.setText(payMoney);
        tvNumber.setText(KCStringUtils.getTextString(context, R.string.redpacket_num_text, redpacketNumber));
        llRedpacketMoney.setVisibility(View.VISIBLE);
        cbShareRedpacket.setChecked(true);
        llRedCb.setEnabled(false);
        llRedCb.setClickable(false);
    }

    /**
     * Called through EventBus when a WXVipBean is posted; it switches the fee row to the VIP-free
     * state and disables the upgrade link.
     */
    public void onEventMainThread(WXVipBean messageEvent) {
        tv_upgrade_vip_free.setText(R.string.vip_free_text);
        tv_platform_for.setVisibility(View.GONE);
        tv_upgrade_vip_free.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in afterCreate, so events are no longer delivered
        // to this destroyed activity.
        EventBus.getDefault().unregister(SettingEnrollAdNewActivity.this);
    }
}
