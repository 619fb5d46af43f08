/*
 * Binds course rows for reordering: cover image, title, time, learner count and price. A sort
 * handle and a row area both report taps to the adapter's child-click listener.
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

public class SortCourseAdapter extends BaseQuickAdapter<MyCourseListEntity, BaseViewHolder> {

    public SortCourseAdapter() {
        super(R.layout.recycle_course_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_select_course);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        // Unlike the picker adapter, the time label reads getTime rather than getClass_time. The
        // money value is shown in its toString form after a ¥ sign.
        helper.setText(R.id.tv_select_course_title, item.getTitle())
                .setText(R.id.tv_select_course_time, "开课时间：" + item.getTime())
                .setText(R.id.tv_select_course_people, item.getTotal() + "人学习")
                .setText(R.id.tv_select_course_money, "¥" + item.getMoney().toString())
                .addOnClickListener(R.id.iv_course_sort)
                .addOnClickListener(R.id.ll_click);
    }
}
