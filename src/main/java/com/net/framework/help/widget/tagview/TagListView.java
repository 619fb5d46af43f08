package com.net.framework.help.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.net.framework.help.widget.FlowLayout;

import java.util.List;

/**
 * 标签列表：每个标签由标签布局（setTagItemLayout）生成，按行流式排列。
 * The tag layout's root is a TextView, or holds one: the first TextView found gets the title.
 * Without a tag layout a plain TextView is used. addTags appends; removeAllViews clears.
 */
public class TagListView extends FlowLayout {

	private int tagItemLayout;

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 标签布局
	 */
	public void setTagItemLayout(int layoutRes) {
		this.tagItemLayout = layoutRes;
	}

	/**
	 * 添加标签
	 */
	public void addTags(List<TagData> tags) {
		if (tags == null) {
			return;
		}
		for (TagData tag : tags) {
			addView(createTagView(tag));
		}
	}

	private View createTagView(TagData tag) {
		View view;
		if (tagItemLayout != 0) {
			view = LayoutInflater.from(getContext()).inflate(tagItemLayout, this, false);
		} else {
			view = new TextView(getContext());
		}
		TextView tv = findTextView(view);
		if (tv != null) {
			tv.setText(tag.getTitle());
		}
		view.setTag(tag);
		return view;
	}

	private static TextView findTextView(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView tv = findTextView(group.getChildAt(i));
				if (tv != null) {
					return tv;
				}
			}
		}
		return null;
	}
}
