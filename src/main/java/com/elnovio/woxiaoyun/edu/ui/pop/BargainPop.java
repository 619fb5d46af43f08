/*
 * Collects the settings for a bargain offer on one course: the average number of helpers, the
 * floor price and the sellable count. It shows the course's picture, title, start time and price.
 * It prefills the fields either from the course's saved parameters or with a default floor price,
 * then opens the keyboard on the price field. On confirm it checks the input in a fixed order, and
 * only when every check passes does it hand an ExtendEntity to PopCallback and dismiss.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.elnovio.woxiaoyun.edu.utils.DoubleUtil;
import com.elnovio.woxiaoyun.edu.widget.edittext.PriceEditText;

import java.math.BigDecimal;

public class BargainPop extends BasePopupWindow
{
    private PopCallback mPopCallback;
    private MyCourseListEntity mMyCourseListEntity;

    /**
     * Creates the pop for a new offer, with the floor price set to a default instead of read from
     * saved parameters.
     */
    public BargainPop(Activity context, MyCourseListEntity myCourseListEntity, PopCallback popCallback)
    {
        mPopCallback = popCallback;
        initView(context, myCourseListEntity, false);
    }

    /**
     * isModify true prefills all three fields from getParam(), so the course must already carry
     * saved parameters.
     */
    public BargainPop(Activity context, MyCourseListEntity myCourseListEntity, PopCallback popCallback, boolean isModify)
    {
        mPopCallback = popCallback;
        initView(context, myCourseListEntity, isModify);
    }

    private void initView(Activity context, MyCourseListEntity myCourseListEntity, boolean isModify)
    {
        this.mMyCourseListEntity = myCourseListEntity;

        // Inflates the layout; every findViewById call below depends on view being set here.
        getLayoutId(context, R.layout.popup_bargain);
        view.findViewById(R.id.iv_pop_cancle).setOnClickListener(v -> dismiss());
        ImageView iv_select_course = (ImageView) view.findViewById(R.id.iv_select_course);
        TextView tv_select_course_title = (TextView) view.findViewById(R.id.tv_select_course_title);
        TextView tv_select_course_time = (TextView) view.findViewById(R.id.tv_select_course_time);
        TextView tv_select_course_money = (TextView) view.findViewById(R.id.tv_select_course_money);

        ImageLoader.getInstance().displayImage(mMyCourseListEntity.getPic(), iv_select_course,
                MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        tv_select_course_title.setText(mMyCourseListEntity.getTitle());
        String time;
        // A blank start time leaves only the label prefix visible.
        if (StringUtil.isBlank(mMyCourseListEntity.getClass_time()))
        {
            time = "";
        } else
        {
            time = mMyCourseListEntity.getClass_time();
        }
        tv_select_course_time.setText("开课时间：" + time);
        tv_select_course_money.setText("¥" + mMyCourseListEntity.getMoney().toString());

        EditText et_pop_release_people = (EditText) view.findViewById(R.id.et_pop_release_people);
        PriceEditText et_pop_release_money = (PriceEditText) view.findViewById(R.id.et_pop_release_money);
        EditText et_pop_release_number = (EditText) view.findViewById(R.id.et_pop_release_number);

        if (isModify)
        {
            et_pop_release_people.setText(String.valueOf(mMyCourseListEntity.getParam().getPerson()));
            et_pop_release_money.setText(mMyCourseListEntity.getParam().getMoney().toPlainString());
            et_pop_release_number.setText(String.valueOf(mMyCourseListEntity.getParam().getCount()));
        } else
        {
            // Default floor price is 9.9 when the course costs 9.9 or more, otherwise 0.01. For a
            // 5.00 course, 9.9 compares greater, so 0.01 is used; for a 20.00 course the default
            // is 9.9.
            BigDecimal bd = new BigDecimal("9.9");
            if (bd.compareTo(mMyCourseListEntity.getMoney()) > 0)
            {
                et_pop_release_money.setText("0.01");
            } else
            {
                et_pop_release_money.setText("9.9");
            }
        }

        // Moves the cursor past the prefilled price so typing appends to it.
        et_pop_release_money.setSelection(et_pop_release_money.getText().length());
        InputMethodUitle.showSoftKeyboard(et_pop_release_money);

        TextView tv_pop_release_save_sure = (TextView) view.findViewById(R.id.tv_pop_release_save_sure);
        tv_pop_release_save_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ExtendEntity extendEntity = new ExtendEntity();

                String people = et_pop_release_people.getText().toString();
                // Read through getStringPrice, not getText, so the price field's own formatting
                // decides the string parsed below.
                String money = et_pop_release_money.getStringPrice();
                String number = et_pop_release_number.getText().toString();

                // Checks run in this order: helpers filled, price filled, price below the course
                // price, count filled, then the cut per helper. The first failure shows a toast
                // and nothing is sent.
                if (StringUtil.isBlank(people))
                {
                    UIUtils.shortToast("平均砍价人数未填写哦~");
                } else if (StringUtil.isBlank(money))
                {
                    UIUtils.shortToast("课程底价未填写哦~");
                } else
                {
                    BigDecimal bd = new BigDecimal(money);
                    // A floor price equal to the course price is also rejected, so some amount
                    // must always be cut.
                    if (bd.compareTo(mMyCourseListEntity.getMoney()) >= 0)
                    {
                        UIUtils.shortToast("课程底价应小于原始价格哦~");
                    } else if (StringUtil.isBlank(number))
                    {
                        UIUtils.shortToast("可售课程数量未填写哦~");
                    } else
                    {
                        double _people = Double.parseDouble(people);
                        double _money = Double.parseDouble(money);
                        double price = mMyCourseListEntity.getMoney().doubleValue();
                        double small = 0.01d;
                        //里面的5表示，保留5位小数
                        double result = DoubleUtil.divide(DoubleUtil.sub(price, _money), _people, 5);
                        if (result < small)
                        {
                            UIUtils.shortToast("砍价人数过多哦~");
                        } else
                        {
                            extendEntity.setPerson(Integer.parseInt(people));
                            extendEntity.setMoney(new BigDecimal(money));
                            extendEntity.setCount(Integer.parseInt(number));

                            // The callback fires before dismiss, with person, money and count set
                            // on a new ExtendEntity.
                            mPopCallback.onClick(extendEntity);
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the validated offer settings.
     */
    public interface PopCallback
    {
        void onClick(ExtendEntity extendEntity);
    }
}
