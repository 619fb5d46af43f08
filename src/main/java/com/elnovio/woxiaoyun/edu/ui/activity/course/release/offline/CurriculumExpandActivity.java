/*
 * Lets the user choose one marketing mode for a course (distribution commission, discounted group
 * price, or the pump mode) and writes it back to the CourseDetailEntity passed in the intent.
 * afterCreate reads the entity, preselects the first stored mode it finds, and fills that mode's
 * inputs. It then wires the toolbar save button, three checkbox listeners and a watcher on the
 * group-size field. The checkbox listeners keep at most one mode checked. save validates the
 * checked mode's input, stores that mode on the entity, clears the other two, and returns the
 * entity with RESULT_OK under the same "courseDetail_Key".
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseDiscountEntity;
import com.elnovio.woxiaoyun.edu.bean.PumpEntity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.math.BigDecimal;

public class CurriculumExpandActivity extends BaseActivity{
    @Bind(R.id.cb_distribution)
    CheckBox cb_distribution;

    @Bind(R.id.cb_discounts)
    CheckBox cb_discounts;

    @Bind(R.id.cb_pump)
    CheckBox cb_pump;

    @Bind(R.id.rl_distribution_price)
    RelativeLayout rl_distribution_price;

    @Bind(R.id.ll_discounts)
    LinearLayout ll_discounts;

    @Bind(R.id.ll_pump)
    LinearLayout ll_pump;

    @Bind(R.id.iv_front_3)
    ImageView iv_front_3;

    @Bind(R.id.et_price_pump)
    EditText et_price_pump;

    @Bind(R.id.et_dist_distribution)
    EditText et_dist_distribution;

    @Bind(R.id.et_dist_discounts)
    EditText et_dist_discounts;

    @Bind(R.id.et_pump)
    EditText et_pump;

    @Bind(R.id.tv_original_distribution)
    TextView tv_original_distribution;

    @Bind(R.id.tv_original_discounts)
    TextView tv_original_discounts;

    @Bind(R.id.tv_marketing)
    TextView tv_marketing;

    /**
     * Course being edited. It is read from the intent in afterCreate, changed in place by save,
     * and returned as the result extra.
     */
    private CourseDetailEntity courseDetail;

    /**
     * number is the group size that save writes into the discount. editNumber holds the parsed
     * contents of et_price_pump. sNumber is the fallback size that save uses while iv_front_3 is
     * visible.
     */
    private int number, editNumber, sNumber = 3;

    /**
     * Formatted brokerage string built in save. It is cleared to "" when the distribution input is
     * invalid.
     */
    private String distMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_expand;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        courseDetail = getIntent().getParcelableExtra("courseDetail_Key");
        // The checks run in the order brokerage, discount, helpParams, so only the first stored
        // mode is shown. A brokerage of 0, which save writes for the other modes, is skipped.
        if(courseDetail.getBrokerage() != null&&courseDetail.getBrokerage().floatValue()>0.0f){
            cb_distribution.setChecked(true);
            rl_distribution_price.setVisibility(View.VISIBLE);
            et_dist_distribution.setText(courseDetail.getBrokerage().toString());
        }else if(!StringUtil.isBlank(courseDetail.getDiscount())){
            cb_discounts.setChecked(true);
            ll_discounts.setVisibility(View.VISIBLE);
            CourseDiscountEntity entity = GsonUtil.parseJsonWithGson(courseDetail.getDiscount(), CourseDiscountEntity.class);
            et_dist_discounts.setText(entity.getDisPrice());
            // If the stored group size equals sNumber, the custom field stays empty and iv_front_3
            // is left as the layout sets it. Any other size, for example 5, hides iv_front_3 and
            // puts "5" in et_price_pump.
            int peopleNumber = entity.getNumber();
            if(peopleNumber != sNumber){
                iv_front_3.setVisibility(View.GONE);
                et_price_pump.setText(String.valueOf(peopleNumber));
            }
        }else if(!StringUtil.isBlank(courseDetail.getHelpParams())){
            cb_pump.setChecked(true);
            ll_pump.setVisibility(View.VISIBLE);
            PumpEntity entity = GsonUtil.parseJsonWithGson(courseDetail.getHelpParams(), PumpEntity.class);
            et_pump.setText(entity.getPerson());
        }

        steToolbarRightText(R.string.save);
        steToolBarTitle(R.string.marketing_settings);

        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // A blank course price is shown as "0.00" in both original-price labels.
        tv_original_distribution.setText(KCStringUtils.getTextString(context,R.string.original_price_text, StringUtil.isBlank(courseDetail.getMoney()) ? "0.00" : courseDetail.getMoney()));
        tv_original_discounts.setText(KCStringUtils.getTextString(context,R.string.original_price_text, StringUtil.isBlank(courseDetail.getMoney()) ? "0.00" : courseDetail.getMoney()));

        // Checking one box unchecks the other two. Each setChecked(false) fires that box's own
        // listener with isChecked false, which hides its panel. The unchecked branch never touches
        // the other boxes, so the calls cannot loop. The preselection above runs before these
        // listeners exist, which is why it sets panel visibility itself.
        cb_distribution.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InputMethodUitle.hideSoftKeyboard(CurriculumExpandActivity.this);
                if(!isChecked){
                    rl_distribution_price.setVisibility(View.GONE);
                }else {
                    rl_distribution_price.setVisibility(View.VISIBLE);
                    if(cb_discounts.isChecked()||cb_pump.isChecked()){
                        tv_marketing.setVisibility(View.VISIBLE);
                        cb_discounts.setChecked(false);
                        cb_pump.setChecked(false);
                    }
                }
            }
        });

        cb_discounts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InputMethodUitle.hideSoftKeyboard(CurriculumExpandActivity.this);
                if(!isChecked){
                    ll_discounts.setVisibility(View.GONE);
                }else{
                    ll_discounts.setVisibility(View.VISIBLE);
                    if(cb_distribution.isChecked()||cb_pump.isChecked()){
                        tv_marketing.setVisibility(View.VISIBLE);
                        cb_distribution.setChecked(false);
                        cb_pump.setChecked(false);
                    }
                }
            }
        });

        cb_pump.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InputMethodUitle.hideSoftKeyboard(CurriculumExpandActivity.this);
                if(!isChecked){
                    ll_pump.setVisibility(View.GONE);
                }else {
                    ll_pump.setVisibility(View.VISIBLE);
                    if(cb_discounts.isChecked()||cb_distribution.isChecked()){
                        tv_marketing.setVisibility(View.VISIBLE);
                        cb_distribution.setChecked(false);
                        cb_discounts.setChecked(false);
                    }
                }
            }
        });

        // Any typed count hides iv_front_3, and clearing the field shows it again. editNumber is
        // not reset on clear, but save re-reads the field rather than relying on it.
        et_price_pump.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if(!StringUtil.isBlank(content)){
                    editNumber = Integer.valueOf(content);
                }
                if(s.length()>0){
                    iv_front_3.setVisibility(View.GONE);
                }else{
                    iv_front_3.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A tap on tv_marketing dismisses it. A tap on rl_front_3 toggles the default-size choice.
     */
    @OnClick({R.id.tv_marketing,R.id.rl_front_3})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_marketing:
                tv_marketing.setVisibility(View.GONE);
                break;
            case R.id.rl_front_3:
                if(iv_front_3.getVisibility()==View.GONE){
                    iv_front_3.setVisibility(View.VISIBLE);
                    // Clearing the text runs the watcher with an empty value, which keeps
                    // iv_front_3 visible and leaves save to fall back to sNumber.
                    et_price_pump.setText("");
                }else {
                    iv_front_3.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void save(){
        // The checks in save run in the same order as the checkbox states, with distribution
        // first. No boxes checked only shows a toast and nothing is returned.
        if(!cb_discounts.isChecked()&&!cb_distribution.isChecked()&&!cb_pump.isChecked()){
            UIUtils.shortToast(R.string.please_setting_marketing);
        }else if(cb_distribution.isChecked()){
            String mStr = et_dist_distribution.getText().toString().trim();
            // A lone "." is rejected here because Float.valueOf(".") would throw.
            if(!StringUtil.isBlank(mStr) && !".".equals(mStr)){
                float mFloat = Float.valueOf(mStr);
                Double originalMoney = StringUtil.isBlank(courseDetail.getMoney()) ? 0d : Double.valueOf(courseDetail.getMoney());
                // The commission may equal the course price but not exceed it. For example, 50
                // against a price of 40 shows the error toast, and 40 is accepted.
                if(mFloat>originalMoney.floatValue()){
                    UIUtils.shortToast(R.string.distribution_d_error_hint);
                }else{
                    distMoney = FloatDecimalUtil.getFormatValue(mFloat);
                    // Choosing distribution wipes any stored discount and helpParams, so the
                    // entity carries only one mode.
                    courseDetail.setBrokerage(new BigDecimal(distMoney));
                    courseDetail.setDiscount(null);
                    courseDetail.setHelpParams(null);
                    Intent intent = new Intent();
                    intent.putExtra("courseDetail_Key",courseDetail);
                    setResult(Activity.RESULT_OK,intent);
                    // setResult runs before onBackPressed so the caller receives the edited entity
                    // when this screen closes.
                    onBackPressed();
                }
            }else{
                distMoney = "";
                UIUtils.shortToast(R.string.input_distribution_hint);
            }
        }else if(cb_discounts.isChecked()){
            String price = et_dist_discounts.getText().toString();
            if(StringUtil.isBlank(price) || ".".equals(price.trim())){
                UIUtils.shortToast(R.string.input_discounts_price_hint);

            }else{
                float originalPrice;
                if(StringUtil.isBlank(courseDetail.getMoney())){
                    originalPrice = 0;
                }else{
                    originalPrice = Float.valueOf(courseDetail.getMoney());
                }
                float disPrice = Float.valueOf(price);
                // The discounted price must be strictly below the original price. With a price of
                // 99, an input of 99 is refused and 80 is saved.
                if(disPrice >= originalPrice){
                    UIUtils.shortToast(R.string.discounts_price_l_error_text);
                }else{
                    price = FloatDecimalUtil.getFormatValue(disPrice);
                    // The group size comes from the field when it holds a number above 0.
                    // Otherwise it falls back to sNumber if iv_front_3 is showing. Otherwise save
                    // shows a toast and returns without saving. For example, "5" gives 5, an empty
                    // field with the image shown gives 3, and "0" has hidden the image through the
                    // watcher and ends at the toast.
                    editNumber = StringUtil.isBlank(et_price_pump.getText().toString()) ? 0 : Integer.valueOf(et_price_pump.getText().toString());
                    if(editNumber>0){
                        number = editNumber;
                    }else if(iv_front_3.getVisibility()==View.VISIBLE){
                        number = sNumber;
                    }else{
                        UIUtils.shortToast(R.string.input_pep_number_hint);
                        return;
                    }
                    CourseDiscountEntity courseDiscount = new CourseDiscountEntity();
                    courseDiscount.setDisPrice(price);
                    courseDiscount.setNumber(number);
                    courseDetail.setDiscount(new Gson().toJson(courseDiscount));
                    // Brokerage is set to 0 rather than null so the >0 check in afterCreate skips
                    // distribution when the screen is reopened.
                    courseDetail.setBrokerage(new BigDecimal("0"));
                    courseDetail.setHelpParams(null);
                    Intent intent = new Intent();
                    intent.putExtra("courseDetail_Key",courseDetail);
                    setResult(Activity.RESULT_OK,intent);
                    onBackPressed();
                }
            }
        }else if(cb_pump.isChecked()){
            String mStr = et_pump.getText().toString().trim();
            if(StringUtil.isBlank(mStr)){
                UIUtils.shortToast(R.string.input_pump_text);
            }else{
                PumpEntity pumpEntity = new PumpEntity();
                pumpEntity.setPerson(mStr);
                // Only the trimmed text of et_pump is stored, as the person value of a PumpEntity
                // serialized to JSON.
                courseDetail.setHelpParams(new Gson().toJson(pumpEntity));
                courseDetail.setBrokerage(new BigDecimal("0"));
                courseDetail.setDiscount(null);
                Intent intent = new Intent();
                intent.putExtra("courseDetail_Key",courseDetail);
                setResult(Activity.RESULT_OK,intent);
                onBackPressed();
            }
        }
    }
}
