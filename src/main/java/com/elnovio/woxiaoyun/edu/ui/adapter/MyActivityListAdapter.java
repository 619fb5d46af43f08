/*
 * Lists the user's activities in one RecyclerView that mixes three row kinds, each tied to its own
 * layout. Type 0 rows are activity headers, type 1 rows are the course inside an activity, and
 * type 2 rows are success summaries. convert checks the row's view type and casts the item to the
 * matching entity class. The item's item type must therefore agree with its class: rows of type 0
 * and 2 must be MyActivityEntity and rows of type 1 must be MyActivityChildEntity, or the cast
 * fails. Taps on ll_click and on the state label are reported through the library's child click
 * listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.BaseItemRecyclerEntity;
import com.elnovio.woxiaoyun.edu.bean.MyActivityChildEntity;
import com.elnovio.woxiaoyun.edu.bean.MyActivityEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

/**
 * 描述:我的活动列表
 */

public class MyActivityListAdapter extends BaseMultiItemQuickAdapter<BaseItemRecyclerEntity, BaseViewHolder> {
    /**
     * Each item's type picks one of these layouts. A type with no registered layout here has no
     * matching row.
     */
    public MyActivityListAdapter(List<BaseItemRecyclerEntity> data) {
        super(data);
        addItemType(0, R.layout.recycler_my_activity);
        addItemType(1, R.layout.recycler_activity);
        addItemType(2, R.layout.recycler_activity2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseItemRecyclerEntity item) {
        // Header row: shows the name and the date range "start  至  end". The free tag shows only
        // when getWeekFree is "Y".
        if (helper.getItemViewType() == 0) {
            final MyActivityEntity entity = (MyActivityEntity) item;
            helper.setText(R.id.tv_my_activity_name, entity.getName())
                    .setText(R.id.tv_end_time, entity.getStartTime() + "  至  " + entity.getEndTime())
                    .setGone(R.id.tv_home_free, "Y".equals(entity.getWeekFree()))
                    .addOnClickListener(R.id.ll_click);
            // State 2, 3 and 1 each get their own badge. Any other state leaves the image a reused
            // row already had.
            if (entity.getState() == 2) {
                helper.setImageResource(R.id.iv_activity_state, R.drawable.activity_going);
            } else if (entity.getState() == 3) {
                helper.setImageResource(R.id.iv_activity_state, R.drawable.activity_end);
            } else if (entity.getState() == 1) {
                helper.setImageResource(R.id.iv_activity_state, R.drawable.activity_not_start);
            }

            // Only types 0 and 2 set the corner image. Other types keep the previous row's image.
            if (entity.getType() == 0) {
                helper.setImageResource(R.id.iv_activity_type, R.drawable.activity_list_right_top);
            } else if (entity.getType() == 2) {
                helper.setImageResource(R.id.iv_activity_type, R.drawable.activity_list_right_top_bargain);
            }
        } else if (helper.getItemViewType() == 1) {
            final MyActivityChildEntity myActivityChildEntity = (MyActivityChildEntity) item;
            final ImageView imageView = helper.getView(R.id.iv_select_course);
            ImageLoader.getInstance().displayImage(myActivityChildEntity.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
            helper.setText(R.id.tv_select_course_title, myActivityChildEntity.getTitle());
            if (myActivityChildEntity.getType() == 0) {
                // The remaining groups are getCount minus getTotal. For example, count 10 and
                // total 3 give "剩余7组". Types other than 0 and 2 leave this text untouched.
                helper.setText(R.id.tv_activity_people, "已有" + myActivityChildEntity.getOrderNum() + "人参团" + "|" + "剩余" + (myActivityChildEntity.getCount()-myActivityChildEntity.getTotal()) + "组");
            } else if (myActivityChildEntity.getType() == 2) {
                helper.setText(R.id.tv_activity_people, "已有" + myActivityChildEntity.getOrderNum() + "人砍价" + "|" + "剩余" + (myActivityChildEntity.getCount()-myActivityChildEntity.getTotal()) + "组");
            }
            TextView tvSelectCoursePeople2 = helper.getView(R.id.tv_select_course_people2);
            if (myActivityChildEntity.getType() == 0) {
                // The two branches differ only in spacing: type 0 puts two spaces between the
                // counts and type 2 puts three.
                helper.setText(R.id.tv_select_course_count, myActivityChildEntity.getBrowsNum() + " 浏览" + "  " + myActivityChildEntity.getForwardNum() + " 转发" + "  " + myActivityChildEntity.getOrderNum() + " 下单");
            } else if (myActivityChildEntity.getType() == 2) {
                helper.setText(R.id.tv_select_course_count, myActivityChildEntity.getBrowsNum() + " 浏览" + "   " + myActivityChildEntity.getForwardNum() + " 转发" + "   " + myActivityChildEntity.getOrderNum() + " 下单");
            }

            TextView tv_select_course_money_old = helper.getView(R.id.tv_select_course_money_old);
            // setFlags replaces the whole flag set, so the existing flags (anti-aliasing etc.)
            // are OR-ed in to add only the strike-through.

            tv_select_course_money_old.getPaint().setFlags(tv_select_course_money_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            // getMoney is called on an object, so a null money value throws here instead of
            // printing "null".
            tv_select_course_money_old.setText("¥" + myActivityChildEntity.getMoney().toString());
            helper.setText(R.id.tv_select_course_money, "¥" + myActivityChildEntity.getDiscount())
                    .addOnClickListener(R.id.ll_click);
        } else if (helper.getItemViewType() == 2) {
            // Summary row: shows the number of successful groups and the income. The label depends
            // on the activity type.
            final MyActivityEntity myActivityEntity = (MyActivityEntity) item;
            helper.setText(R.id.tv_activity_total, String.valueOf(myActivityEntity.getSuccessGroupNum()));
            helper.setText(R.id.tv_activity_money, String.valueOf(myActivityEntity.getSuccessGroupMoney()));
            helper.addOnClickListener(R.id.tv_my_activity_list_state).addOnClickListener(R.id.ll_click);
            // This default label stays only when the type is neither 0 nor 2. Otherwise one of the
            // branches below overwrites it.
            helper.setText(R.id.tv_activity_total_text, " 人拼团成功 ");
            if(myActivityEntity.getType() == 0) {
                helper.setText(R.id.tv_activity_total_text, " 人拼团成功，收入 ");
            }else if(myActivityEntity.getType() == 2) {
                helper.setText(R.id.tv_activity_total_text, " 人砍价成功，收入");
            }
        }
    }
}
