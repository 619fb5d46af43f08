/*
 * Shows a flat list of course categories as single text rows, coloring the checked entity blue and
 * every other one black. The check flags are only read here, so whatever changes them has to call
 * notifyDataSetChanged before the colors update.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseSortEntity;

import java.util.List;

/**
 * 课程分类Adapter
 *
 */

public class CourseSortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the next bind reads entities as the caller has edited them.
     */
    private List<CourseSortEntity> courseSortList;

    public CourseSortAdapter(Context context, List<CourseSortEntity> courseSortList) {
        this.context = context;
        this.courseSortList = courseSortList;
    }

    @Override
    public int getCount() {
        return courseSortList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = UIUtils.inflate(context, R.layout.layout_course_genera_item);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseSortEntity courseSortEntity = (CourseSortEntity) getItem(position);
        holder.tv_name.setText(courseSortEntity.getName());
        // The color is set on every bind, not only on inflate, so a recycled row that was blue
        // turns black again when its new entity is unchecked.
        holder.tv_name.setTextColor(UIUtils.getColor(courseSortEntity.isCheck() ? R.color.blue : R.color.black));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
    }
}
