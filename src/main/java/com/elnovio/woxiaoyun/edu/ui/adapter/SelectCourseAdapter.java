/*
 * Binds course rows for a course picker: cover image, title, start time, learner count, price and
 * a selected marker driven by each item's isSelect flag. When the type name is "activity", a
 * second badge marks courses whose id appears in the list given to the constructor. For those rows
 * it also swaps in type artwork when the type is 0 or 2.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class SelectCourseAdapter extends BaseQuickAdapter<MyCourseListEntity, BaseViewHolder> {
    //类型，判断是点评选择课程还是活动选择课程
    private String mTypeName;
    /**
     * Courses already chosen; only activity mode reads this list, to mark rows that match.
     */
    private List<MyCourseListEntity> mDataList;

    public SelectCourseAdapter(String typeName, List<MyCourseListEntity> dataList) {
        super(R.layout.recycle_select_course);
        mTypeName = typeName;
        mDataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_select_course);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        // setGone shows a view when its flag is true and hides it otherwise, so the select icon
        // appears only for items whose isSelect is true. Taps on ll_click go to the adapter's
        // child-click listener.
        helper.setText(R.id.tv_select_course_title, item.getTitle())
                .setText(R.id.tv_select_course_time, "开课时间：" + item.getClass_time())
                .setText(R.id.tv_select_course_people, item.getTotal() + "人学习")
                .setText(R.id.tv_select_course_money, "¥" + item.getMoney().toString())
                .setGone(R.id.iv_course_select_icon, item.isSelect())
                .addOnClickListener(R.id.ll_click);

        if ("activity".equals(mTypeName)) {
            // 默认隐藏，因为没选择为null
            helper.setGone(R.id.iv_select_course_type, item.getType() == null ? false : true);
            // 判断选择
            for (MyCourseListEntity entity : mDataList) {
                // A match on id shows the badge with the selected image. The type check below runs
                // afterwards and replaces that image for type 0 or 2.
                if (entity.getId() == item.getId()) {
                    helper.setGone(R.id.iv_select_course_type, true);
                    helper.setImageResource(R.id.iv_select_course_type, R.drawable.select_course_select);
                }
            }

            // 判断类型
            if (item.getType() != null) {
                // Example: an item of type 2 that is also in the chosen list ends with the badge
                // visible and select_course_type2 as its image, because the type branch runs last.
                if (item.getType() == 0) {
                    helper.setImageResource(R.id.iv_select_course_type, R.drawable.select_course_type);
                } else if (item.getType() == 2) {
                    helper.setImageResource(R.id.iv_select_course_type, R.drawable.select_course_type2);
                }
            }
        }
    }
}
