/*
 * Lists course series by name and shows a check icon on the entries whose isChecked flag is true.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseSeriesBean;

public class SeriesSelectAdapter extends BaseQuickAdapter<CourseSeriesBean, BaseViewHolder> {

    public SeriesSelectAdapter() {
        super(R.layout.layout_series_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseSeriesBean courseSeries) {
        holder.setText(R.id.tv_name, courseSeries.getName());
        // Both the name and the icon state are set on each bind, so a recycled row never keeps an
        // old check mark.
        holder.setGone(R.id.iv_single_course, courseSeries.isChecked());
    }
}
