/*
 * Lists orders filtered by an optional payment state, with pull-to-refresh, paged loading and
 * per-row deletion. onResume and onRefresh both reload from the first page, and the adapter's
 * load-more callback fetches the next page. Every reply passes a generation check, so a reply to a
 * request superseded by a later refresh is ignored. mAdapter is created once in bindAdapter and
 * must exist before listRequest runs, because listRequest uses it at once.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.OrderBean;
import com.elnovio.woxiaoyun.edu.bean.OrderDataBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.OrderListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

public class OrderFragment extends BaseFragment {

    /**
     * Payment-state values meant for newInstance; they are sent unchanged as the payState
     * parameter.
     */
    public static final String OUT = "out";
    public static final String UNPAID = "unpaid";
    public static final String SUCCESS = "success";

    private OrderListAdapter mAdapter;
    private String type;
    /**
     * Counts refreshes; each request remembers the value at send time and drops its reply if a
     * later refresh has bumped it.
     */
    private int refreshGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    public static OrderFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("my_order_type", type);

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        type = getArguments().getString("my_order_type");
        enabledRefresh();
        bindAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, which is also how the first page is
        // fetched, since afterCreate sends no request.
        listRequest(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listRequest(true);
    }

    private void bindAdapter() {
        // The null check keeps a second call from replacing the adapter and its listeners.
        if (mAdapter == null) {
            mAdapter = new OrderListAdapter(context, type);
            mAdapter.openLoadAnimation(1);
            mAdapter.setOnLoadMoreListener(() -> {
                listRequest(false);
            }, recyclerView);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                OrderDataBean dataBean = (OrderDataBean) adapter.getItem(position);
                if (dataBean != null) {
                    // Only taps on the row's R.id.right child start a delete; other child ids fall
                    // through.
                    switch (view.getId()) {
                        case R.id.right:
                            orderDelete(dataBean.getStrOrderId(), position);
                            break;
                    }
                }
            });

            if (recyclerView != null) {
                recyclerView.setAdapter(mAdapter);
            }

            mAdapter.setEmptyView(R.layout.view_recycler_empty);
        }
    }


    private void orderDelete(String id, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("strOrderId", id);
        UnifyApiRequest.getInstance(context).request("order.del", param, new UnifyApiObserver() {
            @Override
            public void onResults(String results) {
                // Removes the row by looking up the order id, not by the position captured when it
                // was clicked.
                List<?> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(id, ((OrderDataBean) data.get(i)).getStrOrderId())) {
                        mAdapter.remove(i);
                        break;
                    }
                }
                // The success toast appears even when no row matched the id, for example if a
                // refresh already dropped that order.
                ToastUtils.showToast(context, R.string.delete_success);
            }
        });
    }

    private void listRequest(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets to DEFAULT_PAGE and disables load-more, so scrolling cannot fetch a
            // later page while the first is reloading; the success path turns it back on.
            refreshGeneration++;
            current_page = DEFAULT_PAGE;
            mAdapter.setEnableLoadMore(false);
        }
        final int generation = refreshGeneration;

        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        if (!StringUtil.isBlank(type)) {
            param.put("payState", type);
        }

        UnifyApiRequest.getInstance(context).request("order.status", param, new UnifyApiObserver() {
            @Override
            public void onResults(String results) {
                // For example, two quick refreshes make refreshGeneration 2, so the reply stamped
                // 1 returns here; a load-more sent before a refresh is dropped the same way.
                if (generation != refreshGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();

                OrderBean bean = GsonUtil.parserTFromJson(results, OrderBean.class);
                List<OrderDataBean> listContent = bean.getData();

                // The first page replaces the list; later pages append.
                if (current_page == DEFAULT_PAGE) {
                    mAdapter.setNewData(listContent);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(listContent);
                }

                if (mAdapter.isLoadMoreEnable()) {
                    // A page shorter than 10, or a null list, marks the end. A full page of 10
                    // advances current_page, so a failed load-more retries the same page.
                    if (listContent == null || listContent.size() < 10) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        current_page++;
                        mAdapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError() {
                super.onError();
                if (generation != refreshGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                mAdapter.loadMoreFail();
            }
        }, false);
    }

}
