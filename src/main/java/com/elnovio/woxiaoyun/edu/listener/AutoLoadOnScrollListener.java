/*
 * Drives paging for a RecyclerView with a LinearLayoutManager: a downward scroll that shows the
 * last item bumps the page number and calls the subclass's onLoadMore. The loading flag blocks
 * further calls until the caller calls setLoading(false) after the page arrives.
 * setExistData(false) stops paging and updates the adapter's footer. pageRestore(true) resets the
 * counter for a refresh. With an AppBarLayout, the bar re-expands when scrolling stops at the top.
 */
package com.elnovio.woxiaoyun.edu.listener;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.net.framework.help.baseadapter.BaseLoadMoreRecyclerAdapter;

public abstract class AutoLoadOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    private int totalItemCount;//总数量
    private int lastVisibleItem;//最后一个可见的item的位置
    private boolean loading = false;//防止多次重复加载
    private boolean isExistData = true;//判断是否还有更多数据
    /**
     * Starts at 1, so the first onLoadMore call receives 2 and this listener never requests page
     * 1.
     */
    private int currentPage = 1;
    private AppBarLayout barLayout;
    private BaseLoadMoreRecyclerAdapter baseLoadMoreRecyclerAdapter;

    public void setBaseLoadMoreRecyclerAdapter(BaseLoadMoreRecyclerAdapter baseLoadMoreRecyclerAdapter) {
        this.baseLoadMoreRecyclerAdapter=baseLoadMoreRecyclerAdapter;
    }

    public abstract void onLoadMore(int currentPage);
    public AutoLoadOnScrollListener(LinearLayoutManager linearLayoutManager){
        this.mLinearLayoutManager=linearLayoutManager;
    }
    public AutoLoadOnScrollListener(LinearLayoutManager linearLayoutManager, AppBarLayout appBarLayout){
        this.mLinearLayoutManager=linearLayoutManager;
        this.barLayout=appBarLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (barLayout!=null&&newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Checked only when scrolling settles; position 0 fully visible means the list is at
            // its top, so the app bar expands with animation.
            int firstVisibleItem=mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItem==0)
                barLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        totalItemCount = mLinearLayoutManager.getItemCount();
        lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // dy > 0 表示向下滑动
        if (isExistData && !loading && lastVisibleItem > totalItemCount-2 && dy > 0) {
            currentPage++;
            onLoadMore(currentPage);
            // Set after onLoadMore returns, so a setLoading(false) made inside that callback is
            // overwritten; reset it once the page has arrived.
            loading = true;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isExistData() {
        return isExistData;
    }

    public void setExistData(boolean existData) {
        isExistData = existData;
        // The adapter is optional; when present, its footer follows the has-more state, with true
        // passed as the second argument.
        if (baseLoadMoreRecyclerAdapter!=null)
            baseLoadMoreRecyclerAdapter.setHasMoreDataAndFooter(existData,true);
    }

    /**
     * @param isFirstpage 第一页是1
     * 重置页数
     */
    public void pageRestore(boolean isFirstpage) {
        // Passing false leaves the page counter unchanged.
        if (isFirstpage)
            currentPage=1;
    }

}
