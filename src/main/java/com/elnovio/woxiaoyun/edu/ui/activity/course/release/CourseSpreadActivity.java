/*
 * Lets a user set promotion options for a course before releasing it: tags, a distribution amount,
 * a free password and a discount. The course detail arrives as an intent extra, fills in the form,
 * and is passed on to the tag and discount screens. Their results come back through
 * onActivityResult, which rebuilds the tags or replaces courseDetail. The toolbar release button
 * checks the distribution amount against the original price. submitCourseRequest then sends the
 * tag string, amount, password and discount JSON, and on success closes the release screens and
 * opens the course detail.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.TagCloudView;
import com.net.framework.help.widget.dot.NewDotView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseDiscountEntity;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.CourseSubmitRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.ReleaseCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.video.VideoCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice.VoiceCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分销
 */
public class CourseSpreadActivity extends BaseActivity {
    @Bind(R.id.tag_view)
    TagCloudView tagView;
    @Bind(R.id.tv_original)
    TextView tvOriginal;
    @Bind(R.id.et_dist)
    EditText etDist;
    @Bind(R.id.et_free_pwd)
    EditText etFreePwd;
    @Bind(R.id.ndv_discounts_set)
    NewDotView ndvDiscountsSet;
    @Bind(R.id.ll_money_set)
    LinearLayout llMoneySet;
    /**
     * tagList holds the editable tags. tags and tag are derived from it only in loadTagView, so
     * they go stale whenever tagList changes without that call.
     */
    private List<TagBean> tagList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Stays 0 when the course has no price, and the money section is then hidden.
     */
    private double originalMoney;
    /**
     * distMoney and pwd are read from the inputs by the release button just before each submit. An
     * empty distMoney means no amount was entered.
     */
    private String distMoney;
    private String pwd;
    private CourseDetailEntity courseDetail;
    private String tag;
    private CourseSubmitRequest courseSubmitRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_spread;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        courseDetail = getIntent().getParcelableExtra("courseDetail_Key");
        steToolBarTitle(R.string.promotion_set_text);
        steToolbarRightText(R.string.release_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with originalMoney 10, "12.5" is rejected with a toast and nothing is
                // sent, while "10" passes because only a strictly larger amount fails. Text that
                // is not a number gets the same toast.
                String mStr = etDist.getText().toString().trim();
                if (!StringUtil.isBlank(mStr)) {
                    float mFloat;
                    try {
                        mFloat = Float.valueOf(mStr);
                    } catch (NumberFormatException e) {
                        UIUtils.shortToast(R.string.distribution_d_error_hint);
                        return;
                    }
                    if (mFloat > (float) originalMoney) {
                        UIUtils.shortToast(R.string.distribution_d_error_hint);
                        return;
                    }
                    distMoney = FloatDecimalUtil.getFormatValue(mFloat);
                } else {
                    distMoney = "";
                }
                pwd = etFreePwd.getText().toString().trim();
                submitCourseRequest();
            }
        });
        // Tags load before the price check, so they show even when the money section is hidden.
        initDataList();
        if (StringUtil.isBlank(courseDetail.getMoney())) {
            llMoneySet.setVisibility(View.GONE);
        } else {
            // Example: money "0" gives originalMoney 0, which hides the section below just like a
            // blank price.
            originalMoney = Double.valueOf(courseDetail.getMoney());
            if (originalMoney <= 0) {
                llMoneySet.setVisibility(View.GONE);
            } else {
                tvOriginal.setText(KCStringUtils.getTextString(context, R.string.original_price_text, StringUtil.isBlank(courseDetail.getMoney()) ? "0.00" : courseDetail.getMoney()));
                // The brokerage is shown only when it is positive, so a zero brokerage leaves the
                // field empty.
                if (courseDetail.getBrokerage().floatValue() > 0) {
                    etDist.setText(courseDetail.getBrokerage().toString());
                } else {
                    etDist.setText("");
                }
                etFreePwd.setText(StringUtil.isBlank(courseDetail.getFreePwd()) ? "" : courseDetail.getFreePwd());
                // The stored discount JSON is parsed here only to show its discounted price on the
                // discount row.
                if (courseDetail.getDiscount() != null && !StringUtil.isBlank(courseDetail.getDiscount())) {
                    CourseDiscountEntity courseDiscount = GsonUtil.parserTFromJson(courseDetail.getDiscount(), CourseDiscountEntity.class);
                    ndvDiscountsSet.showDotDesc(KCStringUtils.getTextString(context, R.string.unit_rmb_text, courseDiscount.getDisPrice()));
                }
            }
        }
    }

    private void initDataList() {
        // Each name in the stored tag string becomes a TagBean in tagList before the tag view is
        // drawn.
        if (!StringUtil.isBlank(courseDetail.getTag())) {
            List<String> listTagData = StringUtil.getList(courseDetail.getTag());
            for (String str : listTagData) {
                TagBean tagBean = new TagBean();
                tagBean.setName(str);
                tagList.add(tagBean);
            }
            loadTagView();
        }
    }

    private void loadTagView() {
        tags.clear();
        for (TagBean tag : tagList) {
            tags.add(tag.getName());
        }
        tagView.setTags(tags);
        // tag is the single-string form of the names, and it is the value that submitCourseRequest
        // sends.
        tag = StringUtil.listToString(tags);
    }

    @OnClick({R.id.rl_add_tag, R.id.rl_discounts_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_tag:
                // The current tagList is handed over so the tag screen starts from the tags
                // already chosen.
                JumpReality.jumpSettingTag(this, 2, tagList);
                break;
            case R.id.rl_discounts_set:
                JumpReality.jumpDiscountsSetting(this, courseDetail);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the tags and the course detail untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1202) {
                if (data != null) {
                    // Replaces the whole list, then loadTagView rebuilds the names and the
                    // submitted tag string.
                    tagList = data.getParcelableArrayListExtra("tagListkey");
                    loadTagView();
                }
            } else if (requestCode == 2101) {
                // The returned courseDetail carries the new discount JSON, which the next submit
                // reads.
                courseDetail = data.getParcelableExtra("courseDetail_Key");
                if (!StringUtil.isBlank(courseDetail.getDiscount())) {
                    CourseDiscountEntity courseDiscount = GsonUtil.parserTFromJson(courseDetail.getDiscount(), CourseDiscountEntity.class);
                    ndvDiscountsSet.showDotDesc(KCStringUtils.getTextString(context, R.string.unit_rmb_text, courseDiscount.getDisPrice()));
                }
            }
        }
    }

    /**
     * 发布课程
     */
    private void submitCourseRequest() {
        // The request and its callback are built once and reused by later release taps.
        if (courseSubmitRequest == null) {
            courseSubmitRequest = new CourseSubmitRequest(context, new CourseSubmitRequest.CourseSubmitCallback() {
                @Override
                public void onCourseSubmitResults(long id) {
                    // On success the earlier release screens are closed and this one goes back.
                    // The detail for the returned course id then opens.
                    activityStackManager.killActivity(ReleaseCourseActivity.class);
                    activityStackManager.killActivity(VideoCourseActivity.class);
                    activityStackManager.killActivity(VoiceCourseActivity.class);
                    onBackPressed();
                    JumpReality.jumpMicroDetail(context, id);
                }
            });
        }
        // The discount goes out as the raw JSON string held in courseDetail.
        courseSubmitRequest.popularizeCourseRequest(courseDetail.getId(), tag, distMoney, pwd, courseDetail.getDiscount());
    }
}
