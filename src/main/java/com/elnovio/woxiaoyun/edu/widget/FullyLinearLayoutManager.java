/*
 * Adds nothing to LinearLayoutManager beyond its one-argument constructor, so its measuring and
 * layout are the superclass's own.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在 ScrollView 等滚动容器里的列表用的 LinearLayoutManager：
 * 调用方打开自动测量（setAutoMeasureEnabled）并关闭嵌套滚动后，列表按全部条目的高度测量，由外层容器滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

}
