/*
 * Feeds a list or grid of checkbox rows, one per CourseScreeningItemEntity, showing each entry's
 * name as the checkbox label and its isCheck flag as the checked state. The adapter keeps the
 * caller's list by reference, so every count, lookup and bind reads that list as it stands at the
 * time of the call.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseScreeningItemEntity;

import java.util.List;

public class ScreeningItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount and getItem read it on every call, so its size sets the number
     * of rows.
     */
    private List<CourseScreeningItemEntity> courseScreeningItemList;

    public ScreeningItemAdapter(Context context, List<CourseScreeningItemEntity> courseScreeningItemList){
        this.context = context;
        this.courseScreeningItemList = courseScreeningItemList;
    }

    /**
     * 总数量
     */
    @Override
    public int getCount() {
        return courseScreeningItemList.size();
    }

    /**
     * 指定位置对象
     */
    @Override
    public Object getItem(int position) {
        return courseScreeningItemList.get(position);
    }

    /**
     * 指定位置id
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its ViewHolder in its tag, which saves repeating the findViewById
        // lookup.
        if (convertView == null) {
            // 创建并填充布局
            holder = new ViewHolder();
            convertView = UIUtils.inflate(context, R.layout.layout_screening_item);
            holder.cb = (CheckBox)convertView.findViewById(R.id.cb);

            // 缓存相应的视图控件
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取课程数据，并设置数据
        CourseScreeningItemEntity courseScreeningItemEntity = (CourseScreeningItemEntity)getItem(position);
        holder.cb.setText(courseScreeningItemEntity.getName());
        // The checked state is set on every bind, so a recycled checkbox never keeps the state of
        // the row it showed before.
        holder.cb.setChecked(courseScreeningItemEntity.isCheck());

        return convertView;
    }

    class ViewHolder {
        // 勾选框
        private CheckBox cb;
    }
}
