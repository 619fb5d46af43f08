/*
 * Lets a user create or edit an offline course and submit it: cover image, name, price, class
 * time, location, category, promotion and a rich-text description. afterCreate adds a header view
 * to the superclass's adapter. When a CourseDetailEntity arrives in the intent, it fills that
 * header from it; it also wires up the toolbar save button. Pickers for time, site, category,
 * description and promotion are opened through JumpReality. Their results return in
 * onActivityResult, which stores them in fields the save path reads. Saving checks the fields in a
 * fixed order, gathers the description, and sends everything through one lazily created
 * CourseSubmitRequest whose callback closes the screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baby.wheelview.WheelSelectTime;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.dot.NewDotView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CountEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.MyCommissionEntity;
import com.elnovio.woxiaoyun.edu.bean.TutionCycleBean;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.bean.VipActivityBean;
import com.elnovio.woxiaoyun.edu.bean.WXVipBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.CourseSubmitRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.EditCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

/**
 * <p/>
 * 线下发布课程类
 */
public class ReleaseCourseActivity extends EditCourseActivity implements View.OnClickListener {

    private View headView;
    private RelativeLayout rl_tution_time;
    private RelativeLayout rl_tution_adderss;
    private RelativeLayout rl_series;
    private RelativeLayout rl_curriculum_expand;
    private ImageView ivCover;
    private LinearLayout llCoverNull;

    private RemoverStyleEditText etCourseName;
    private EditText etPrice;

    private TextView tvTutionTime;
    private TextView tvTutionAdderss;
    private TextView tvCurriculumExpand;
    private TextView tvSeries;
    private RelativeLayout rlCourseDesc;
    private TextView tvDesc;
    private NewDotView ndvCourseDesc;
    private WheelSelectTime mWheelSelectTime;

    /**
     * Holds the picked class type and time text; null until the time picker returns or an edited
     * course fills it, and save refuses while it is null.
     */
    private TutionCycleBean tutionCycleBean;
    /**
     * Only its id and address are used here; save refuses while it is null.
     */
    private TutionSiteBean tutionSiteBean;
    /**
     * Category text with ASCII commas as submitted; the labels show full-width commas instead.
     */
    private String checkedSeries;

    /**
     * Description JSON; the description picker sets it, and save overwrites it with detailData
     * after getContent().
     */
    private String textImgDetails;

    /**
     * Null for a brand-new course until the promotion screen or the promotion click creates one,
     * so its being non-null does not mean the course already exists.
     */
    private CourseDetailEntity courseDetail;

    VipActivityBean mVipActivityBean;

    /**
     * fileId and coverUrl are set together in loadImgView; save requires coverUrl to be non-blank.
     */
    private long fileId;
    private String coverUrl, courseName, money;
    private CourseSubmitRequest courseSubmitRequest;

    @Bind(R.id.ll_edit_add_module)
    LinearLayout ll_edit_add_module;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_course;
    }

    /**
     * Records whether the screen opened without a course. This stays fixed even after courseDetail
     * is created later, and the submit callback uses it to pick which id to open.
     */
    private boolean courseDetailIsNull = false;
    /**
     * False only while editing an existing course, so the price setText in initDataView does not
     * wipe its promotion; it becomes true on the first price change.
     */
    private boolean editChangeOne = false;
    private boolean toShowDetail = false;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registered before super so WXVipBean events reach onEventMainThread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        super.afterCreate(savedInstanceState);

        // This must run before the courseDetail branch below and before initDataView. getHeadView
        // is what assigns tvCurriculumExpand, etPrice and the other header fields those steps use.
        mEditCourseAdapter.addHeaderView(getHeadView());
        if (null != recyclerView) {
            recyclerView.addOnScrollListener(new RvScrollListener());
        }
        //正常编辑
        courseDetail = getIntent().getParcelableExtra("courseDetail_Key");
        toShowDetail = getIntent().getBooleanExtra("toShowDetail", false);

        // The promotion label follows a fixed priority: brokerage above zero, then a discount,
        // then help params. onActivityResult repeats this order for request 2102.
        if (null == courseDetail) {
            courseDetailIsNull = true;
            editChangeOne = true;
        } else {
            if (courseDetail.getBrokerage().floatValue() > 0) {
                tvCurriculumExpand.setVisibility(View.VISIBLE);
                tvCurriculumExpand.setText(getString(R.string.course_distribution_text));
            } else if (!StringUtil.isBlank(courseDetail.getDiscount())) {
                tvCurriculumExpand.setVisibility(View.VISIBLE);
                tvCurriculumExpand.setText(getString(R.string.discounts_title));
            } else if (!StringUtil.isBlank(courseDetail.getHelpParams())) {
                tvCurriculumExpand.setVisibility(View.VISIBLE);
                tvCurriculumExpand.setText(getString(R.string.pump_title));
            }
        }
        steToolBarTitle(R.string.release_course_text);
        steToolbarRightText(R.string.save);

        // Checks run in this order and stop at the first failure: login, cover, name, category,
        // time, site, then description.
        setToolbarRightTextOnClickListener(view -> {
            if (!GobalVariable.isLogin()) {
                JumpReality.jumpLogin(context);
            } else if (StringUtil.isBlank(coverUrl)) {
                UIUtils.shortToast(R.string.upload_image_null_text);
            } else {
                courseName = etCourseName.getText().toString().trim();
                if (StringUtil.isBlank(courseName)) {
                    UIUtils.shortToast(R.string.course_name_null_text);
                } else {
                    String mStr = etPrice.getText().toString().trim();
                    // A blank price or a lone "." is saved as "0.00" rather than parsed.
                    if (!StringUtil.isBlank(mStr) && !".".equals(mStr)) {
                        float mFloat = Float.valueOf(mStr);
                        money = FloatDecimalUtil.getFormatValue(mFloat);
                    } else {
                        money = "0.00";
                    }

                    if (null == checkedSeries) {
                        UIUtils.shortToast("您还未选择课程分类哦~");
                    } else if (null == tutionCycleBean) {
                        UIUtils.shortToast(R.string.tution_time_null_text);
                    } else if (null == tutionSiteBean) {
                        UIUtils.shortToast(R.string.tution_adderss_null_text);
                    } else if (null == mEditCourseAdapter.getData() || mEditCourseAdapter.getData().size() == 1) {
                        UIUtils.shortToast(R.string.course_input_desc_null_text_t);
                    } else {

                        // With exactly one real entry at index 1, a blank text in it also counts
                        // as an empty description.
                        if (mEditCourseAdapter.getData().size() == 2) {
                            EditArticleDataEntity _editArticleDataText = mEditCourseAdapter.getData().get(1);
                            if (StringUtil.isBlank(_editArticleDataText.getFileText())) {
                                UIUtils.shortToast(R.string.course_input_desc_null_text_t);
                                return;
                            }
                        }
                        // textImgDetails is read from detailData right after getContent(), so the
                        // adapter's current content replaces any earlier description result.
                        getContent();
                        textImgDetails = detailData;
                        submitCourseRequest();
                    }
                }
            }
        });

        int displayWidth = MeasureUtil.displayWidth(context);
        // The cover area is 0.6 of the screen width, for example 1080 px wide gives 648 px high.
        // This matches the 500:300 crop ratio in createCropOptions.
        float bannerViewHeight = displayWidth * 0.6f;
        ivCover.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));
        llCoverNull.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));

        // IME actions deliver no key event
        etCourseName.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        initDataView();
        vipInfo();
    }

    /**
     * Asks for the COURSE commission scale and formats it as a percentage, for example a scale of
     * 10.50 becomes "10.5%" after stripTrailingZeros, then refreshes the VIP info.
     */
    private void myCommission() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("scaleType", "COURSE");
        UnifyApiRequest.getInstance(context).request("my.commission", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                MyCommissionEntity entity = GsonUtil.parserTFromJson(bodyJson, MyCommissionEntity.class);
                mCoverCharge = entity.getScale().stripTrailingZeros().toPlainString() + "%";
                vipInfo();
            }
        });
    }

    private String mCoverCharge = "";


    TextView tv_platform_for;
    TextView tv_upgrade_vip_free;

    /**
     * Asynchronously replaces mVipActivityBean with the parsed vip.info response. It runs once at
     * startup and again on each WXVipBean event.
     */
    private void vipInfo() {
        UnifyApiRequest.getInstance(context).request("vip.info", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                mVipActivityBean = GsonUtil.parserTFromJson(bodyJson, VipActivityBean.class);
            }
        });
    }

    /**
     * Shows the VIP popup centred on the first child of the content view, and toggleBright is
     * called right after it is shown.
     */
    final void vipOpen(String type) {
        PopVipOpen mPopVipOpen = new PopVipOpen(this, type);
        mPopVipOpen.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0),
                Gravity.CENTER, 0, 0);
        mPopVipOpen.toggleBright();
    }


    /**
     * Inflates the header once and caches it, so repeated calls return the same view and do not
     * rebind fields. Every header field used later is assigned here.
     */
    private View getHeadView() {
        if (null == headView) {
            headView = UIUtils.inflate(context, R.layout.head_release_course);

            rl_tution_time = (RelativeLayout) headView.findViewById(R.id.rl_tution_time);
            rl_tution_time.setOnClickListener(this);
            rl_tution_adderss = (RelativeLayout) headView.findViewById(R.id.rl_tution_adderss);
            rl_tution_adderss.setOnClickListener(this);
            tv_platform_for = (TextView) headView.findViewById(R.id.tv_platform_for);
            tv_upgrade_vip_free = (TextView) headView.findViewById(R.id.tv_upgrade_vip_free);

            rl_series = (RelativeLayout) headView.findViewById(R.id.rl_series);
            rl_series.setOnClickListener(this);
            rl_curriculum_expand = (RelativeLayout) headView.findViewById(R.id.rl_curriculum_expand);
            rl_curriculum_expand.setOnClickListener(this);

            ivCover = (ImageView) headView.findViewById(R.id.iv_cover);
            ivCover.setOnClickListener(this);
            llCoverNull = (LinearLayout) headView.findViewById(R.id.ll_cover_null);

            etCourseName = (RemoverStyleEditText) headView.findViewById(R.id.et_course_name);
            etPrice = (EditText) headView.findViewById(R.id.et_price);
            etPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When editing, this fires once for the setText in initDataView while
                    // editChangeOne is still false, so the loaded promotion survives. Any later
                    // price change clears brokerage, discount and help params and hides the label.
                    if (courseDetail != null && editChangeOne) {
                        tvCurriculumExpand.setVisibility(View.GONE);
                        courseDetail.setDiscount("");
                        courseDetail.setBrokerage(new BigDecimal("0"));
                        courseDetail.setHelpParams(null);
                    }
                    editChangeOne = true;
                    String temp = s.toString();
                    // 判断小数点后只能输入两位
                    int posDot = temp.indexOf(".");
                    // Only a dot after at least one digit is checked. When it is followed by more
                    // than two digits, the character at dot+3 is deleted; for example "12.345"
                    // becomes "12.34".
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            });


            tvTutionTime = (TextView) headView.findViewById(R.id.tv_tution_time);
            tvTutionAdderss = (TextView) headView.findViewById(R.id.tv_tution_adderss);
            // tvCurriculumExpand is bound to the view with id tv_series, and tvSeries to
            // tv_series_.
            tvCurriculumExpand = (TextView) headView.findViewById(R.id.tv_series);
            tvSeries = (TextView) headView.findViewById(R.id.tv_series_);
            rlCourseDesc = (RelativeLayout) headView.findViewById(R.id.rl_course_desc);
            rlCourseDesc.setOnClickListener(this);
            tvDesc = (TextView) headView.findViewById(R.id.tv_hint_desc);
            tvDesc.setOnClickListener(this);
            ndvCourseDesc = (NewDotView) headView.findViewById(R.id.ndv_course_desc);
        }
        return headView;
    }

    /**
     * Must run after getHeadView. A new course only gets the default category; an edited course
     * fills every header field and the description list from courseDetail.
     */
    private void initDataView() {
        if (null == courseDetail) {
            checkedSeries = getString(R.string.activity_course_text);
            tvSeries.setText(checkedSeries);
        } else {
            loadImgView(courseDetail.getFileId(), courseDetail.getPic());
            etCourseName.setText(courseDetail.getTitle());
            // This triggers the price watcher while editChangeOne is false, so the promotion is
            // kept.
            etPrice.setText(courseDetail.getMoney());

            // Reuses any existing bean; only the class type and time are copied across from the
            // course.
            if (null == tutionCycleBean)
                tutionCycleBean = new TutionCycleBean();
            tutionCycleBean.setClassType(courseDetail.getClassType());
            tutionCycleBean.setTime(courseDetail.getClassTime());
            tvTutionTime.setText(tutionCycleBean.getTime());

            if (null == tutionSiteBean)
                tutionSiteBean = new TutionSiteBean();
            tutionSiteBean.setId(courseDetail.getAid());
            tvTutionAdderss.setText(courseDetail.getAddress());

            checkedSeries = courseDetail.getSeries();
            if (!StringUtil.isBlank(checkedSeries)) {
                // The full-width comma is for display only; checkedSeries keeps the original text
                // for submission.
                tvSeries.setText(checkedSeries.replace(",", "，"));
            }

            loadCourseDescView(courseDetail.getDetails());
            detailData = courseDetail.getDetails();
            if (!StringUtil.isBlank(detailData)) {
                // The placeholder at index 0 keeps the save checks consistent: they treat index 0
                // as non-content and index 1 as the first real entry.
                listEditArticleData = GsonUtil.parserListTFromJson(detailData, EditArticleDataEntity.class);
                EditArticleDataEntity _editArticleDataText = new EditArticleDataEntity();
                _editArticleDataText.setFileType("type");
                listEditArticleData.add(0, _editArticleDataText);
            }
            initDraftView();
            mEditCourseAdapter.setNewData(listEditArticleData);
            mEditCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-blank description shows the edit row with its dot and hides the hint; a blank one does
     * the reverse.
     */
    private void loadCourseDescView(String details) {
        if (!StringUtil.isBlank(details)) {
            rlCourseDesc.setVisibility(View.VISIBLE);
            ndvCourseDesc.showDotDesc(R.string.y_edit_text);
            tvDesc.setVisibility(View.GONE);
        } else {
            rlCourseDesc.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.tv_course_add_text,
            R.id.tv_course_add_photo,
            R.id.rl_course_add_voice,
            R.id.rl_course_add_video})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_add_text:
                Intent intent = new Intent();
                intent.putExtra("edit_art_text_key", "");
                intent.setClass(context, WritingArticleActivity.class);
                startActivityForResult(intent, 2001);
                break;
            case R.id.tv_course_add_photo:
                JumpReality.jumpEditSelectedImage(this, 2);
                break;
            case R.id.rl_course_add_voice:
                ToastUtils.showToast(context, "暂未开放~");
                break;
            case R.id.rl_course_add_video:
                ToastUtils.showToast(context, "暂未开放~");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles the click first; the cases below only react to ids from this
        // header.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_upgrade_vip_free:
                PopVipOpen popPayVip = new PopVipOpen(this, "vip_open_month");
                popPayVip.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0),
                        Gravity.CENTER, 0, 0);
                popPayVip.toggleBright();
                break;
            case R.id.rl_tution_time:
                // The last wheel state from the time picker is passed back so the picker can
                // reopen where it was.
                JumpReality.jumpTutionCycle(this, tutionCycleBean, mWheelSelectTime);
                break;
            case R.id.rl_tution_adderss:
                // The address count decides which screen opens next, so nothing opens until the
                // request answers.
                getAddressCountRequest();
                break;
            case R.id.rl_series:
                JumpReality.jumpSeries(this, checkedSeries);
                break;
            case R.id.rl_course_desc:
            case R.id.tv_hint_desc:
                String courseDetailData = null;
                // Prefers the description the user edited in this session. If there is none, it
                // falls back to the loaded course's details, and otherwise passes null.
                if (StringUtil.isBlank(textImgDetails)) {
                    if (courseDetail != null)
                        courseDetailData = courseDetail.getDetails();
                } else
                    courseDetailData = textImgDetails;
                JumpReality.jumpEditCourseIntroduce(this, 0, courseDetailData);
                break;
            case R.id.rl_curriculum_expand:
                // A promotion needs a price that formats to something other than "0.00". The
                // formatted price is written into courseDetail, creating it if needed, before it
                // is handed to the promotion screen.
                String mStr = etPrice.getText().toString().trim();
                if (!StringUtil.isBlank(mStr) && !".".equals(mStr)) {
                    float mFloat = Float.valueOf(mStr);
                    money = FloatDecimalUtil.getFormatValue(mFloat);
                    if ("0.00".equals(money)) {
                        UIUtils.shortToast("设置的价格太低啦~");
                        return;
                    }
                    if (null == courseDetail)
                        courseDetail = new CourseDetailEntity();
                    courseDetail.setMoney(money);
                    JumpReality.jumpCurriculumExpand(this, courseDetail);
                } else {
                    money = "0.00";
                    UIUtils.shortToast("输入价格后才能选择优惠活动");
                }
                break;
            case R.id.iv_cover:
                InputMethodUitle.hideSoftKeyboard(ReleaseCourseActivity.this);//隐藏输入法
                // With isEdit false, photoUploadSuccess will put the next uploaded image into the
                // cover slot.
                uploadType = 1;
                isEdit = false;
                pictureUploadingWayPop();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier picks stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1601) { //上课周期
                tutionCycleBean = data.getParcelableExtra("tutioncycle_key");
                mWheelSelectTime = data.getParcelableExtra("WheelSelectTime");

                tvTutionTime.setText(tutionCycleBean.getTime());
            } else if (requestCode == 1605) { //课程地点
                tutionSiteBean = data.getParcelableExtra("tutionsite_key");
                tvTutionAdderss.setText(tutionSiteBean.getAddress());
            } else if (requestCode == 1701) { //所属系列
                checkedSeries = data.getStringExtra("checked_series_key");
                tvSeries.setText(checkedSeries.replace(",", "，"));
            } else if (requestCode == 1709) {//课程详情
                textImgDetails = data.getStringExtra("detailData_key");
                loadCourseDescView(textImgDetails);
            } else if (requestCode == 2102) {//优惠活动
                // The returned entity replaces courseDetail entirely, including the promotion
                // fields that save sends.
                courseDetail = data.getParcelableExtra("courseDetail_Key");
                tvCurriculumExpand.setVisibility(View.VISIBLE);
                if (courseDetail.getBrokerage().floatValue() > 0) {
                    tvCurriculumExpand.setText(getString(R.string.course_distribution_text));
                } else if (!StringUtil.isBlank(courseDetail.getDiscount())) {
                    tvCurriculumExpand.setText(getString(R.string.discounts_title));
                } else if (!StringUtil.isBlank(courseDetail.getHelpParams())) {
                    tvCurriculumExpand.setText(getString(R.string.pump_title));
                }
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Keeps crops at 5:3 (500 by 300), the same shape as the cover area sized in afterCreate.
        return new CropOptions.Builder()
                .setAspectX(500).setAspectY(300).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Uploads made while isEdit is true do not change the cover.
        if (!isEdit)
            loadImgView(fileUploadData.getId(), fileUploadData.getUrl());
    }

    private void loadImgView(long id, String url) {
        // A blank url leaves the previous fileId, coverUrl and placeholder untouched.
        if (!StringUtil.isBlank(url)) {
            fileId = id;
            coverUrl = url;
            llCoverNull.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(coverUrl, ivCover,
                    MyApplication.getDisplayImageStyle().transDisplayImageOptions(),
                    new AnimateFirstDisplayListener());
        }
    }

    /**
     * With at least one saved address it opens the site picker; with a zero count or an unparsed
     * response it opens the map to add one.
     */
    private void getAddressCountRequest() {
        UnifyApiRequest.getInstance(context).request("user.has.address", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                CountEntity countEntity = GsonUtil.parserTFromJson(bodyJson, CountEntity.class);
                if (null != countEntity && countEntity.getCount() > 0)
                    JumpReality.jumpTutionSite(ReleaseCourseActivity.this);
                else
                    JumpReality.jumpAddAddressMap(ReleaseCourseActivity.this, 1, null); //转到地图
            }
        }, true);
    }

    /**
     * The request object and its callback are built once and reused on later saves. The brokerage,
     * discount and help params come from courseDetail, or null when there is none.
     */
    private void submitCourseRequest() {
        if (null == courseSubmitRequest)
            courseSubmitRequest = new CourseSubmitRequest(context, new CourseSubmitRequest.CourseSubmitCallback() {
                @Override
                public void onCourseSubmitResults(long id) {
                    if (null == courseDetail)
                        courseDetail = new CourseDetailEntity();
                    // An edited course keeps its own id, while a new course uses the id the server
                    // returns. courseDetailIsNull decides which, since courseDetail may have been
                    // created along the way.
                    long _id = courseDetail.getId();
                    if (courseDetailIsNull)
                        _id = id;
                    // The result is set before going back so the caller receives RESULT_OK, and
                    // the detail screen opens afterwards only when toShowDetail was requested.
                    setResult(RESULT_OK);
                    onBackPressed();
                    if (toShowDetail)
                        JumpReality.jumpMicroDetail(context, _id);
                }
            });
        courseSubmitRequest.offlineCourseRequest(null == courseDetail ? 0 : courseDetail.getId(), fileId, coverUrl,
                courseName, money, tutionCycleBean.getTime(), tutionCycleBean.getClassType(),
                tutionSiteBean.getId(), checkedSeries, textImgDetails, null == courseDetail ? null : courseDetail.getBrokerage().toString(),
                null == courseDetail ? null : courseDetail.getDiscount(),
                null == courseDetail ? null : courseDetail.getHelpParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * de.greenrobot EventBus delivers WXVipBean posts to this method on the main thread, and each
     * one refetches the VIP info.
     */
    public void onEventMainThread(WXVipBean messageEvent) {
        vipInfo();
    }

    // 监听RecyclerView控件滚动事件，判断是否滑动到头部
    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = linearLayoutManager.findFirstVisibleItemPosition();

            if (position > 0) {
                ll_edit_add_module.setVisibility(View.VISIBLE);
            } else {
                ll_edit_add_module.setVisibility(View.GONE);
            }
        }
    }
}
