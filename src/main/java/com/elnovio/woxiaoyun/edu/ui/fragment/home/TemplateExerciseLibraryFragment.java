/*
 * Shows poster templates in a three-column paged grid, requesting merch.template.list with type
 * POSTER and nine items per page. Resume and pull-to-refresh reload from DEFAULT_PAGE, and the
 * adapter's load-more callback fetches the following pages. refreshGeneration ties each response
 * to the refresh it belongs to, so answers that arrive after a newer refresh are dropped. Tapping
 * a template starts poster creation from it, and the footer opens the full poster library.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.MyRecyclerViewItemAnimation;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.TemplateLibraryBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterLibraryActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.TemplateExerciseLibraryAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 可用招生海报模板
 * </pre>
 */
public class TemplateExerciseLibraryFragment extends BaseFragment {

    private TemplateExerciseLibraryAdapter mAdapter;
    /**
     * Incremented on each refresh and captured by every request; only callbacks whose captured
     * value still matches may touch the list or current_page.
     */
    private int refreshGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recycler;
    }

    public static TemplateExerciseLibraryFragment newInstance() {
        Bundle bundle = new Bundle();
        TemplateExerciseLibraryFragment fragment = new TemplateExerciseLibraryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        bindAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // afterCreate must already have built mAdapter, since listRequest uses it at once.
        listRequest(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listRequest(true);
    }

    private void bindAdapter() {
        if (mAdapter == null) {
            mAdapter = new TemplateExerciseLibraryAdapter(context);
            mAdapter.openLoadAnimation(1);// 动画效果
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listRequest(false);
                }
            }, recyclerView);
            // Only the template's id and name are copied into the poster settings; the id is
            // stored as lid.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                TemplateLibraryBean bean = (TemplateLibraryBean) adapter.getItem(position);
                PosterSettingBean posterBean = new PosterSettingBean();
                posterBean.setLid(bean.getId());
                posterBean.setName(bean.getName());
                // The third argument is 0L for every template opened from this list.
                JumpReality.jumpPosterCreate(activity, posterBean, 0L);
            });

            mAdapter.addFooterView(getFooterView());
            mAdapter.setLoadMoreView(new LoadMoreView() {
                @Override
                public int getLayoutId() {
                    return R.layout.recycler_load_more_view;
                }

                @Override
                protected int getLoadingViewId() {
                    return R.id.ll_load_more;
                }

                @Override
                protected int getLoadFailViewId() {
                    return R.id.ll_load_more;
                }

                @Override
                protected int getLoadEndViewId() {
                    return R.id.ll_load_more;
                }
            });

            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 创建底部footerview
     */
    private View getFooterView() {
        View view = UIUtils.inflate(context, R.layout.footer_template);
        TextView textView = view.findViewById(R.id.tv_template_footer);
        textView.setText("更多海报模板");
        // Unlike the item taps, the footer opens PosterLibraryActivity without passing any
        // template data.
        textView.setOnClickListener(v -> JumpManager.getInstance().jumpFromTo(context, PosterLibraryActivity.class));
        return view;
    }


    @Override
    protected void configRecyclerView(RecyclerView recyclerView) {
        // Three columns, so one full page of nine fills three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new MyRecyclerViewItemAnimation());
    }

    private void listRequest(boolean isRefresh) {
        if (isRefresh) {
            // Example: a refresh sets generation 1 and sends request A, then a second refresh sets
            // 2 and sends B. When A returns, 1 != 2, so it is ignored and cannot replace or extend
            // B's list.
            refreshGeneration++;
            current_page = DEFAULT_PAGE;
            // Load-more stays off until the first page of this generation comes back and turns it
            // on again.
            mAdapter.setEnableLoadMore(false);
        }
        final int generation = refreshGeneration;
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        // The page size sent here matches the threshold used below to decide whether more pages
        // may exist.
        param.put("size", 9);
        param.put("type", "POSTER");
        UnifyApiRequest.getInstance(context).request("merch.template.list", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                if (generation != refreshGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                List<TemplateLibraryBean> listContent = GsonUtil.parserListTFromJson(bodyJson, TemplateLibraryBean.class);
                if (current_page == DEFAULT_PAGE) {
                    mAdapter.setNewData(listContent);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(listContent);
                }
                if (mAdapter.isLoadMoreEnable()) {
                    // Nine or more items mean a full page, so current_page advances; fewer, or a
                    // null list, mark the end. For example, 9 items keep load-more on and 4 items
                    // stop it.
                    if (listContent != null && listContent.size() >= 9) {
                        current_page++;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // super.onError() still runs for stale responses; only the calls below are skipped
                // for them.
                if (generation != refreshGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                // current_page is unchanged on failure, so the next load-more asks for the same
                // page again.
                mAdapter.loadMoreFail();
            }
        }, false);
    }
}
