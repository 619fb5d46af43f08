/*
 * Displays CourseEntity items in a BaseAdapter with a cover image, title, price and either an
 * address or a media-type badge. getView reuses each row through its ViewHolder tag and rebinds
 * every field on each call.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class CourseChoicenessAdapter extends BaseAdapter {
	private List<CourseEntity> courseList;
	private Context context;
	
	public CourseChoicenessAdapter(Context context,List<CourseEntity> courseList) {
		this.context = context;
		this.courseList = courseList;
	}

	@Override
	public int getCount() {
		return courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the entity's own id instead of a constant, so item-click callbacks receive the
		// course id as their id argument.
		return courseList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = UIUtils.inflate(context, R.layout.layout_course_choiceness_item);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_image = (BlackShadeImgeView) convertView.findViewById(R.id.tv_image);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CourseEntity		course = (CourseEntity) getItem(position);
		holder.tv_name.setText(course.getTitle());
		// The cover loads asynchronously into the BlackShadeImgeView with the
		// garyDisplayImageOptions settings and an AnimateFirstDisplayListener.
		ImageLoader.getInstance().displayImage(course.getPic(), holder.tv_image, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(),new AnimateFirstDisplayListener());
		// Prices above zero use the unit_rmb_text format with getMoneyStr; zero or negative
		// amounts show the free label.
		holder.tv_price.setText(course.getMoney() > 0 ? KCStringUtils.getTextString(context, R.string.unit_rmb_text, course.getMoneyStr()):UIUtils.getString(R.string.free_text));
		// Type 0 shows the address text and hides the badge. Every other type hides the address
		// and shows a badge: the video icon for 1 and the voice icon for any other value, such as
		// 2 or 5. Both views get a visibility on every bind because the row may be recycled from
		// the other branch.
		if (course.getType() == 0) {
			holder.iv_tag.setVisibility(View.GONE);
			holder.tv_address.setVisibility(View.VISIBLE);
			holder.tv_address.setText(course.getAddress());
		} else {
			holder.iv_tag.setVisibility(View.VISIBLE);
			holder.tv_address.setVisibility(View.GONE);
			holder.iv_tag.setImageResource(course.getType() == 1 ? R.drawable.ic_tj_g_video : R.drawable.ic_tj_g_voice);
		}
		return convertView;
	}

	class ViewHolder{
		
		private BlackShadeImgeView tv_image;
		
		private ImageView iv_tag;
		
		private TextView tv_name;
		
		private TextView tv_address;
		
		private TextView tv_price;
		
	}

}
