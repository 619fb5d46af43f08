/*
 * Shows CourseClassEntity items as rows with a name and an icon loaded by URL through the shared
 * ImageLoader. getView inflates layout_course_class_item only when no recycled view is given.
 * Otherwise it reads the ViewHolder stored in the view's tag, then rebinds both fields.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CourseClassEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class CourseClassAdapter extends BaseAdapter {
	private List<CourseClassEntity> courseClassList;
	private Context context;
	
	public CourseClassAdapter(Context context,List<CourseClassEntity> courseClassList) {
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
		// Every row reports id 0, so click callbacks cannot use the id to identify a class and
		// have to use the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = UIUtils.inflate(context, R.layout.layout_course_class_item);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CourseClassEntity		courseClass = (CourseClassEntity) getItem(position);
		holder.tv_name.setText(courseClass.getName());
		// The load is asynchronous and uses the garyDisplayImageOptions settings with an
		// AnimateFirstDisplayListener. A recycled row is given the new URL on every bind.
		ImageLoader.getInstance().displayImage(courseClass.getPic(), holder.iv_icon, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(),new AnimateFirstDisplayListener());
		return convertView;
	}

	class ViewHolder{
		private TextView tv_name;
		private ImageView iv_icon;
	}

}
