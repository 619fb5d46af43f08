/*
 * Shows the sub-category names of a course as plain text rows, all in the same gray, using the
 * same row layout as the category list but without any selection highlight.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseClassSmallEntity;

import java.util.List;

/**
 * 课程子类Adapter
 *
 */

public class CourseSubclassAdapter extends BaseAdapter {
    private Context context;
    private List<CourseClassSmallEntity> courseClassSmallList;

    public CourseSubclassAdapter(Context context, List<CourseClassSmallEntity> courseClassSmallList) {
        this.context = context;
        this.courseClassSmallList = courseClassSmallList;
    }

    @Override
    public int getCount() {
        return courseClassSmallList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseClassSmallList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Uses the same layout as the category adapter; tv_name is the only view this holder
            // keeps.
            convertView = UIUtils.inflate(context, R.layout.layout_course_genera_item);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns an element of courseClassSmallList, so the cast always matches.
        CourseClassSmallEntity courseClassSmall = (CourseClassSmallEntity) getItem(position);
        holder.tv_name.setText(courseClassSmall.getName());
        // The gray does not depend on the entity, so every row is drawn alike.
        holder.tv_name.setTextColor(UIUtils.getColor(R.color.gray_secondly_color));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
    }
}
