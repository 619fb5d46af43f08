/*
 * Binds a list of screening groups, each row showing the group name above a non-scrolling grid of
 * its options, with a bottom view shown on the last row only. Each bind gives the grid a new
 * ScreeningItemAdapter over that group's option list, plus a click handler that keeps at most one
 * option checked per group. The check flags live on the option entities, which are reached through
 * the caller's list held by reference. After every toggle the registered ScreenChangeListener, if
 * one is set, is told so the screen can read the new selection.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseScreeningEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseScreeningItemEntity;

import java.util.List;

/**
 * 课程筛选Adapter
 *
 */

public class CourseScreeningAdapter extends BaseAdapter {
    private Context context;
    private List<CourseScreeningEntity> courseScreeningList;
    /**
     * Optional; when it is null, option clicks still update the check flags but nothing is
     * notified.
     */
    private ScreenChangeListener screenChangeListener;

    public CourseScreeningAdapter(Context context, List<CourseScreeningEntity> courseScreeningList) {
        this.context = context;
        this.courseScreeningList = courseScreeningList;
    }

    public void setScreenChangeListener(ScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
    }

    @Override
    public int getCount() {
        return courseScreeningList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseScreeningList.get(position);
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
            convertView = UIUtils.inflate(context, R.layout.layout_course_screening_item);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.gv = convertView.findViewById(R.id.gv);
            holder.v_bottom = convertView.findViewById(R.id.v_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.gv.setTag(position);
        CourseScreeningEntity courseScreeningEntity = (CourseScreeningEntity) getItem(position);
        holder.tv_name.setText(courseScreeningEntity.getName());
        // The grid's adapter and click listener are rebuilt on every bind, so a recycled row never
        // keeps the previous group's options.
        loadScreeningItemView(holder.gv, courseScreeningEntity.getCourseScreeningItemList());
        // Only the final group shows the bottom view: with 3 groups, position 2 gets VISIBLE and
        // positions 0 and 1 get GONE.
        holder.v_bottom.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
        private NoScrollGridView gv;
        private View v_bottom;
    }

    private void loadScreeningItemView(NoScrollGridView gv, final List<CourseScreeningItemEntity> courseScreeningItemList) {
        ScreeningItemAdapter screeningItemAdapter = new ScreeningItemAdapter(context, courseScreeningItemList);
        gv.setAdapter(screeningItemAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-choice toggle within one group. Tapping an unchecked option clears every
                // option in the group and then checks it, while tapping the checked one unchecks
                // it, so the group ends with zero or one checked option.
                if (!courseScreeningItemList.get(position).isCheck()) {
                    for (CourseScreeningItemEntity courseScreeningItem : courseScreeningItemList) {
                        courseScreeningItem.setCheck(false);
                    }
                    courseScreeningItemList.get(position).setCheck(true);
                } else {
                    courseScreeningItemList.get(position).setCheck(false);
                }
                // Only this group's grid is refreshed; the outer list is not rebound.
                screeningItemAdapter.notifyDataSetChanged();
                if (screenChangeListener != null) {
                    screenChangeListener.onScreenChange();
                }
            }
        });
    }

    public interface ScreenChangeListener {
        void onScreenChange();
    }
}
