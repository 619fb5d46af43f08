/*
 * Shows each course series by name with a remove button and a row click area, and draws a divider
 * under every row but the last.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseSeriesBean;

/**
 * 系列课程管理列表适配器
 */

public class SeriesManageAdapter extends BaseQuickAdapter<CourseSeriesBean, BaseViewHolder> {

    public SeriesManageAdapter() {
        super(R.layout.layout_series_manage_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseSeriesBean courseSeries) {
        // The divider ll_line_h is hidden when the layout position equals getItemCount() - 1. With
        // three rows, only row 2 loses it.
        holder.setText(R.id.tv_name, courseSeries.getName())
                .setGone(R.id.ll_line_h, holder.getLayoutPosition() != getItemCount() - 1)
                .addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.ll_click);
    }
}
