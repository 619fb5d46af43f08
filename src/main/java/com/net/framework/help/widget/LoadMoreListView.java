package com.net.framework.help.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底部时显示“正在加载...”底栏的ListView。
 * When a scroll stops with the last row in view while more data exists and no load is running, the list
 * counts one page on, shows the loading footer and asks the OnLoadMoreListener for that page. The
 * owner reports the end of the load with loadComplete() (footer hidden), tells whether more data
 * exists with setExistData(), and resets the page count with pageRestore(true) when it reloaded
 * page 1.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private TextView footerView;
	private boolean loading;
	private boolean existData = true;
	/**
	 * 当前页，从1开始
	 */
	private int currentPage = 1;
	private OnLoadMoreListener onLoadMoreListener;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		footerView = new TextView(context);
		footerView.setText("正在加载...");
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setVisibility(View.GONE);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checked when a user scroll comes to rest, so a short list that fits on screen never starts
		// a load by itself. getCount() includes the footer.
		if (scrollState == SCROLL_STATE_IDLE && existData && !loading && getCount() > 1
				&& getLastVisiblePosition() >= getCount() - 1) {
			loading = true;
			currentPage++;
			footerView.setVisibility(View.VISIBLE);
			if (onLoadMoreListener != null) {
				onLoadMoreListener.onLoadMore(currentPage);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * 加载结束
	 */
	public void loadComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}

	/**
	 * 是否还有更多数据
	 */
	public void setExistData(boolean existData) {
		this.existData = existData;
	}

	/**
	 * @param isFirstPage 是第一页时重置页数
	 */
	public void pageRestore(boolean isFirstPage) {
		if (isFirstPage) {
			currentPage = 1;
		}
	}

	public interface OnLoadMoreListener {
		/**
		 * @param currentPage 要加载的页，从2开始
		 */
		void onLoadMore(int currentPage);
	}
}
