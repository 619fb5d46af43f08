/*
 * Edits a course's discount: a discounted price and a people count, either a preset of 3, 5 or 10
 * or a typed number. The course detail arrives as an intent extra, and any existing discount JSON
 * fills in the form. sNumber tracks the chosen preset and editNumber the typed count, with 0
 * meaning none. Save uses editNumber when it is positive and sNumber otherwise, writes a new
 * discount JSON into courseDetail and returns it with RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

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

import com.google.gson.Gson;
import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseDiscountEntity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 折扣设置
 */
public class DiscountsSettingActivity extends BaseActivity {

    @Bind(R.id.tv_original)
    TextView tvOriginal;
    @Bind(R.id.et_discounts_price)
    EditText etDiscountsPrice;
    @Bind(R.id.iv_front_3)
    ImageView ivFront3;
    @Bind(R.id.iv_front_5)
    ImageView ivFront5;
    @Bind(R.id.iv_front_10)
    ImageView ivFront10;
    @Bind(R.id.et_pep_number)
    EditText etPepNumber;
    /**
     * number is the count finally saved, sNumber is the selected preset, and editNumber is the
     * typed count, where 0 means the preset is used.
     */
    private int number;
    private int sNumber;
    private CourseDetailEntity courseDetail;
    private int editNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discounts_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        courseDetail = getIntent().getParcelableExtra("courseDetail_Key");
        steToolBarTitle(R.string.discounts_set_text);
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = etDiscountsPrice.getText().toString();
                // A lone "." is rejected here because it would not parse as a number.
                if (StringUtil.isBlank(price) || ".".equals(price.trim())) {
                    UIUtils.shortToast(R.string.discounts_price_null_text);
                } else {
                    float originalPrice;
                    if (StringUtil.isBlank(courseDetail.getMoney())) {
                        originalPrice = 0;
                    } else {
                        // A blank price counts as 0, so any discount of 0 or more is then
                        // rejected. Example: with price 99, a discount of 99 is refused and 80 is
                        // accepted.
                        originalPrice = Float.valueOf(courseDetail.getMoney());
                    }
                    float disPrice = Float.valueOf(price);
                    if (disPrice >= originalPrice) {
                        UIUtils.shortToast(R.string.discounts_price_l_error_text);
                    } else {
                        price = FloatDecimalUtil.getFormatValue(disPrice);
                        // Example: preset 5 with 8 typed saves 8, and with the field cleared it
                        // saves 5.
                        if (editNumber > 0) {
                            number = editNumber;
                        } else {
                            number = sNumber;
                        }
                        CourseDiscountEntity courseDiscount = new CourseDiscountEntity();
                        courseDiscount.setDisPrice(price);
                        courseDiscount.setNumber(number);
                        // Replaces any earlier discount. The caller reads it from the courseDetail
                        // sent back in the result intent.
                        courseDetail.setDiscount(new Gson().toJson(courseDiscount));
                        Intent intent = new Intent();
                        intent.putExtra("courseDetail_Key", courseDetail);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                }
            }
        });
        etPepNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field selects the preset kept in sNumber again. Typing a value
                // hides every mark, so the typed count is what save uses.
                String content = s.toString();
                if (StringUtil.isBlank(content)) {
                    changePeopleNumberView(sNumber);
                } else {
                    editNumber = Integer.valueOf(content);
                    noSelectedNumberView();
                }
            }
        });
        tvOriginal.setText(KCStringUtils.getTextString(context, R.string.original_price_text, StringUtil.isBlank(courseDetail.getMoney()) ? "0.00" : courseDetail.getMoney()));
        if (!StringUtil.isBlank(courseDetail.getDiscount())) {
            CourseDiscountEntity courseDiscount = GsonUtil.parserTFromJson(courseDetail.getDiscount(), CourseDiscountEntity.class);
            etDiscountsPrice.setText(courseDiscount.getDisPrice());
            number = courseDiscount.getNumber();
            // A stored count outside the presets, such as 7, goes into the typed field with 3 as
            // the fallback preset. Its setText also fires the watcher, which sets editNumber to 7
            // again and hides the marks.
            if (number == 3 || number == 5 || number == 10) {
                changePeopleNumberView(number);
            } else {
                sNumber = 3;
                editNumber = number;
                etPepNumber.setText(editNumber + "");
                noSelectedNumberView();
            }
        } else {
            changePeopleNumberView(3);
        }
    }

    @OnClick({R.id.rl_front_3, R.id.rl_front_5, R.id.rl_front_10})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_front_3:
                changePeopleNumberView(3);
                // Clearing the field fires the watcher with blank text, which reapplies sNumber.
                // The preset just chosen stays marked and editNumber stays 0.
                etPepNumber.setText("");
                break;
            case R.id.rl_front_5:
                changePeopleNumberView(5);
                etPepNumber.setText("");
                break;
            case R.id.rl_front_10:
                changePeopleNumberView(10);
                etPepNumber.setText("");
                break;
        }
    }

    /**
     * Hides all marks, then shows the one matching the given count. Any other value leaves none
     * shown. Setting editNumber to 0 makes save use the preset. The parameter shadows the number
     * field, which this method does not change.
     */
    private void changePeopleNumberView(int number) {
        sNumber = number;
        noSelectedNumberView();
        editNumber = 0;
        if (number == 3) {
            ivFront3.setVisibility(View.VISIBLE);
        } else if (number == 5) {
            ivFront5.setVisibility(View.VISIBLE);
        } else if (number == 10) {
            ivFront10.setVisibility(View.VISIBLE);
        }
    }

    private void noSelectedNumberView() {
        ivFront3.setVisibility(View.GONE);
        ivFront5.setVisibility(View.GONE);
        ivFront10.setVisibility(View.GONE);
    }
}
