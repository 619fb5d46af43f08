/*
 * Holds a single title string, null until setTitle is called.
 */
package com.net.framework.help.widget.tagview;

/**
 * 一个标签的数据
 */
public class TagData {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
