package com.net.framework.help.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout代替ListView显示adapter的全部条目（可放在ScrollView里，不会只显示一行）。
 * Every item view is created from the adapter and added at once; notifyDataSetChanged() rebuilds
 * them from the adapter's current data. Without android:orientation in the layout the items are
 * stacked vertically.
 */
public class LinearLayoutForListView extends LinearLayout {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private BaseAdapter adapter;

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
			setOrientation(VERTICAL);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		bindView();
	}

	/**
	 * 数据变化后重新生成条目
	 */
	public void notifyDataSetChanged() {
		bindView();
	}

	private void bindView() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
