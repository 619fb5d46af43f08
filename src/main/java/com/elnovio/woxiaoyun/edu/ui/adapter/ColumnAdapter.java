/*
 * Lists LibraryTypeEntity columns in two modes chosen by the isMy flag and reports taps to a
 * ColumnAddCallback. In the isMy mode, only columns whose isDefault is "N" show a close icon,
 * which triggers onClose; the other columns are grayed and inert. In the other mode every name is
 * clickable and triggers onAddColumn. Each ViewHolder is its own click listener and stores the row
 * position written on every bind, so a tap resolves to the list entry currently shown.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;

import java.util.List;

public class ColumnAdapter extends BaseAdapter {
	private List<LibraryTypeEntity> libraryTypeList;
	private Context context;
	private boolean isMy;
	private ColumnAddCallback columnAddCallback;
	public ColumnAdapter(Context context,List<LibraryTypeEntity> libraryTypeList,ColumnAddCallback columnAddCallback) {
		this.context = context;
		this.libraryTypeList = libraryTypeList;
		this.columnAddCallback=columnAddCallback;
	}
	public boolean isMy() {
		return isMy;
	}

	/**
	 * The flag is only read inside getView, and this setter does not refresh the list. Rows
	 * already drawn keep the old mode until the adapter is notified of a change.
	 */
	public void setMy(boolean isMy) {
		this.isMy = isMy;
	}

	@Override
	public int getCount() {
		return libraryTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		return libraryTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = UIUtils.inflate(context, R.layout.layout_column_item);
			holder.tv_column_name = (TextView) convertView.findViewById(R.id.tv_column_name);
			holder.iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setPosition(position);
		holder.tv_column_name.setText(libraryTypeList.get(position).getClassName());
		if(isMy)
		{
			// Clears the add listener that a recycled row may carry from the other mode, so names
			// in this mode never trigger onAddColumn.
			holder.tv_column_name.setOnClickListener(null);
			String isDefault = libraryTypeList.get(position).getIsDefault();
			
			// Only the exact value "N" makes a column removable. A null, blank or any other value,
			// for example "Y", renders the column gray with the close icon hidden.
			if (!StringUtil.isBlank(isDefault)&&isDefault.equals("N")) {
				holder.tv_column_name.setTextColor(UIUtils.getColor(R.color.black));
				holder.iv_close.setVisibility(View.VISIBLE);
				holder.iv_close.setOnClickListener(holder);
			}else {
				holder.tv_column_name.setTextColor(UIUtils.getColor(R.color.gray_general));
				holder.iv_close.setVisibility(View.GONE);
			}
		}else {
			holder.iv_close.setVisibility(View.GONE);
			holder.tv_column_name.setTextColor(UIUtils.getColor(R.color.black));
			holder.tv_column_name.setOnClickListener(holder);
		}
		return convertView;
	}

	class ViewHolder implements View.OnClickListener{
		private TextView tv_column_name;
		private ImageView iv_close;
		private int position;
		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id, because the same holder listens to both the
			// close icon and the column name.
			switch (v.getId()) {
			case R.id.iv_close:
				columnAddCallback.onClose(libraryTypeList.get(position));
				break;
			case R.id.tv_column_name:
				columnAddCallback.onAddColumn(libraryTypeList.get(position));
				break;
			default:
				break;
			}
		}
	}
	public  interface ColumnAddCallback{
		void onClose(LibraryTypeEntity libraryType);
		void onAddColumn(LibraryTypeEntity libraryType);
	}
}
