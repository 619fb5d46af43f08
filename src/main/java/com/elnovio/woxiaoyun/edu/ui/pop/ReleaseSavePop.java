/*
 * Popup for setting the group-buy terms of a course. It shows the course's picture, title, start
 * time and price, and collects the group size, the group price and how many groups may be opened.
 * The two constructors differ only in isModify: true prefills the fields from the course's
 * existing param, and false only suggests a price. An image toggles a brokerage section.
 * Confirming checks the fields, builds an ExtendEntity, passes it to PopCallback and then
 * dismisses.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ExtendEntity;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.widget.edittext.PriceEditText;

import java.math.BigDecimal;

/**
 * Description：保存选择课程
 */
public class ReleaseSavePop extends BasePopupWindow {

    private MyCourseListEntity mMyCourseListEntity;

    /**
     * Toggle state of the brokerage image. It starts false and is flipped by each tap.
     */
    private boolean isChecked;
    private PopCallback mPopCallback;

    /**
     * Creates the popup for a new entry, with isModify false.
     */
    public ReleaseSavePop(Activity context, MyCourseListEntity myCourseListEntity, PopCallback popCallback) {
        mPopCallback = popCallback;
        initView(context, myCourseListEntity, false);
    }

    public ReleaseSavePop(Activity context, MyCourseListEntity myCourseListEntity, PopCallback popCallback, boolean isModify) {
        mPopCallback = popCallback;
        initView(context, myCourseListEntity, isModify);
    }

    private void initView(final Activity context, final MyCourseListEntity myCourseListEntity, boolean isModify) {

        mMyCourseListEntity = myCourseListEntity;

        getLayoutId(context, R.layout.popup_release_save);

        final LinearLayout ll_brokerage = (LinearLayout) view.findViewById(R.id.ll_brokerage);
        final ImageView iv_brokerage = (ImageView) view.findViewById(R.id.rb_brokerage);
        iv_brokerage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and keeps the icon and the section in step with it:
                // checked shows the section, unchecked hides it.
                if (isChecked) {
                    iv_brokerage.setImageDrawable(context.getResources().getDrawable(R.drawable.collage_select_no));
                    isChecked = false;
                    ll_brokerage.setVisibility(View.GONE);
                } else {
                    iv_brokerage.setImageDrawable(context.getResources().getDrawable(R.drawable.collage_select));
                    isChecked = true;
                    ll_brokerage.setVisibility(View.VISIBLE);
                }

            }
        });

        view.findViewById(R.id.iv_pop_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        final ImageView iv_select_course = (ImageView) view.findViewById(R.id.iv_select_course);
        TextView tv_select_course_title = (TextView) view.findViewById(R.id.tv_select_course_title);
        TextView tv_select_course_time = (TextView) view.findViewById(R.id.tv_select_course_time);
        TextView tv_select_course_money = (TextView) view.findViewById(R.id.tv_select_course_money);

        ImageLoader.getInstance().displayImage(mMyCourseListEntity.getPic(), iv_select_course, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        tv_select_course_title.setText(mMyCourseListEntity.getTitle());

        // A blank start time shows the label with nothing after it.
        String time = StringUtil.isBlank(mMyCourseListEntity.getClass_time()) ? "" : mMyCourseListEntity.getClass_time();
        tv_select_course_time.setText("开课时间：" + time);

        tv_select_course_money.setText("¥" + mMyCourseListEntity.getMoney().toString());

        final EditText et_pop_release_people = (EditText) view.findViewById(R.id.et_pop_release_people);// 参团人数
        final PriceEditText et_pop_release_money = (PriceEditText) view.findViewById(R.id.et_pop_release_money);//拼团价
        final EditText et_pop_release_number = (EditText) view.findViewById(R.id.et_pop_release_number);//可拼团数量

        // Edit mode fills all three fields from the saved param. The price uses toPlainString, so
        // a value stored as 1E+1 shows as 10.
        if (isModify) {//修改拼团

            et_pop_release_people.setText(String.valueOf(mMyCourseListEntity.getParam().getPerson()));
            et_pop_release_money.setText(mMyCourseListEntity.getParam().getMoney().toPlainString());
            et_pop_release_number.setText(String.valueOf(mMyCourseListEntity.getParam().getCount()));

        } else {//保存拼团
            // New entries suggest 9.9, or 0.01 when the course price is below 9.9, so the
            // suggestion never goes over the price the save check compares against. For example, a
            // price of 5.00 gives 0.01, and a price of 9.90 compares equal and gives 9.9.
            BigDecimal bd = new BigDecimal("9.9");
            if (bd.compareTo(mMyCourseListEntity.getMoney()) > 0) {
                et_pop_release_money.setText("0.01");
            } else {
                et_pop_release_money.setText("9.9");
            }
        }

        // Places the cursor at the end of the group-size text and opens the keyboard on that
        // field.
        et_pop_release_people.setSelection(et_pop_release_people.getText().length());
        InputMethodUitle.showSoftKeyboard(et_pop_release_people);

        TextView tv_pop_release_save_sure = (TextView) view.findViewById(R.id.tv_pop_release_save_sure);
        tv_pop_release_save_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ExtendEntity extendEntity = new ExtendEntity();

                final String people = et_pop_release_people.getText().toString();
                final String money = et_pop_release_money.getStringPrice();
                final String number = et_pop_release_number.getText().toString();

                // Checks run in this order: size, price, price ceiling, count. The first failure
                // shows a toast and returns, so the popup stays open.
                if (StringUtil.isBlank(people)) {
                    UIUtils.shortToast("成团人数未填写哦~");
                    return;
                }

                if (StringUtil.isBlank(money)) {
                    UIUtils.shortToast("拼团价未填写哦~");
                    return;
                }

                //判断不大于原始价格
                BigDecimal bd = new BigDecimal(money);
                // A group price equal to the course price is accepted. Only a higher one is
                // rejected, for example 12.00 against 10.00.
                if (bd.compareTo(mMyCourseListEntity.getMoney()) > 0) {
                    UIUtils.shortToast("拼团价不能大于原始价格哦~");
                    return;
                }

                if (StringUtil.isBlank(number)) {
                    UIUtils.shortToast("可拼团数量未填写哦~");
                    return;
                }

                // Values are parsed only after every check has passed.
                extendEntity.setPerson(Integer.parseInt(people));
                extendEntity.setMoney(new BigDecimal(money));
                extendEntity.setCount(Integer.parseInt(number));

                // The callback gets the entity before the popup closes.
                mPopCallback.onClick(extendEntity);
                dismiss();

            }
        });

    }


    /**
     * Receives the confirmed terms: group size, group price and group count.
     */
    public interface PopCallback {
        void onClick(ExtendEntity extendEntity);
    }
}
