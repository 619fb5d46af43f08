/*
 * Lists CourseClassEntity names as text rows whose color marks the checked entry. Rows are reused
 * through a ViewHolder stored in the view tag.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseClassEntity;

import java.util.List;

public class CourseGeneraAdapter extends BaseAdapter {
	private List<CourseClassEntity> courseClassList;
	private Context context;
	
	public CourseGeneraAdapter(Context context,List<CourseClassEntity> courseClassList) {
		this.context = context;
		this.courseClassList = courseClassList;
	}

	@Override
	public int getCount() {
		return courseClassList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseClassList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are a constant 0, so the selected class has to be resolved by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = UIUtils.inflate(context, R.layout.layout_course_genera_item);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CourseClassEntity		courseClass = (CourseClassEntity) getItem(position);
		holder.tv_name.setText(courseClass.getName());
		// The color is recomputed from isCheck on every bind: blue when checked and deep gray
		// otherwise. Changing the check flags has no visible effect until the adapter is asked to
		// redraw the rows.
		holder.tv_name.setTextColor(UIUtils.getColor(courseClass.isCheck() ? R.color.blue : R.color.gray_deep_color));
		return convertView;
	}

	class ViewHolder{
		private TextView tv_name;
	}

}
