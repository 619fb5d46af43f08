/*
 * Shows one resource-library category as a paged, login-aware article list. The category entity
 * comes from the fragment arguments, and its class id drives paged requests whose results fill an
 * EnterpriseLibraryAdapter. The first load starts only once the view is built and the page is
 * visible: afterCreate and setUserVisibleHint each check what the other has set. A refresh bumps a
 * generation counter so that replies to older requests are dropped. Taps on an item or an article
 * go to a guide-login screen when logged out, or otherwise to a permission check on the article
 * id.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpData;
import com.elnovio.woxiaoyun.edu.api.HttpMethods;
import com.elnovio.woxiaoyun.edu.bean.LibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.listener.SwipeRefreshLayoutViewListener;
import com.elnovio.woxiaoyun.edu.logic.CheckLibraryArticle;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.adapter.EnterpriseLibraryAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.LibraryAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.List;

/**
 * @describe 企业 资源库 碎片
 */

public class LibraryFragment extends BaseFragment implements LibraryAdapter.LibraryArticleClickListener {


    private AppBarLayout barLayout;
    private EnterpriseLibraryAdapter enterpriseLibraryAdapter;
    private SwipeRefreshLayoutViewListener swipeRefreshLayoutViewListener;
    /**
     * True until the first request is sent; it separates the initial load from later refreshes and
     * also picks whether the progress dialog shows.
     */
    private boolean isFirst = true;
    private LibraryTypeEntity libraryTypeEntity;
    /**
     * While false, articleListRequest sends nothing, so load-more and refresh calls on a hidden
     * page are ignored.
     */
    private boolean isVisibleToUser;
    /**
     * Stays 0 until afterCreate reads the arguments; setUserVisibleHint skips requests while it is
     * 0 because it can run before the view exists.
     */
    private long libraryTypeId;
    private CheckLibraryArticle checkLibraryArticle;
    /**
     * Each request captures this value and its callbacks return early if it has changed since, so
     * a late page reply cannot land on a list that was refreshed in the meantime.
     */
    private int refreshGeneration;

    public static LibraryFragment newInstance(LibraryTypeEntity libraryTypeEntity, AppBarLayout barLayout) {
        return newInstance(libraryTypeEntity, barLayout, null);
    }

    public static LibraryFragment newInstance(LibraryTypeEntity libraryTypeEntity, SwipeRefreshLayoutViewListener swipeRefreshLayoutViewListener) {
        return newInstance(libraryTypeEntity, null, swipeRefreshLayoutViewListener);
    }

    /**
     * The bundle key must match the one read in afterCreate; the bar layout and the listener are
     * kept only in fields, not in the arguments.
     */
    public static LibraryFragment newInstance(LibraryTypeEntity libraryTypeEntity, AppBarLayout barLayout, SwipeRefreshLayoutViewListener swipeRefreshLayoutViewListener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("libraryType_Key", libraryTypeEntity);
        LibraryFragment libraryFragment = new LibraryFragment();
        libraryFragment.setArguments(bundle);
        if (barLayout != null) {
            libraryFragment.setBarLayout(barLayout);
        }
        if (swipeRefreshLayoutViewListener != null) {
            libraryFragment.setSwipeRefreshLayoutViewListener(swipeRefreshLayoutViewListener);
        }

        return libraryFragment;
    }


    public void setSwipeRefreshLayoutViewListener(SwipeRefreshLayoutViewListener swipeRefreshLayoutViewListener) {
        this.swipeRefreshLayoutViewListener = swipeRefreshLayoutViewListener;
    }

    public AppBarLayout getBarLayout() {
        return barLayout;
    }

    public void setBarLayout(AppBarLayout barLayout) {
        this.barLayout = barLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance; without arguments this line throws.
        libraryTypeEntity = (LibraryTypeEntity) getArguments().getSerializable("libraryType_Key");
        libraryTypeId = libraryTypeEntity.getClassId();
        //初始化recyclerView
        configRecyclerView();
        budinAdapter();
        // Covers a visibility hint that arrived before the view was built, which was skipped then
        // because libraryTypeId was still 0.
        if (isVisibleToUser && isFirst) {
            articleListRequest(false, isFirst);
        }
    }


    private void budinAdapter() {
        enterpriseLibraryAdapter = new EnterpriseLibraryAdapter();
        //上拉开启
        enterpriseLibraryAdapter.setOnLoadMoreListener(() -> articleListRequest(false, false), recyclerView);
        //设置加载动画
        enterpriseLibraryAdapter.openLoadAnimation(1);
        //必须设置点击子控件
        enterpriseLibraryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Item child taps and onLibraryArticleClickListener share the same login gate before
            // the permission check.
            if (!GobalVariable.isLogin()) {
                //跳转到引导登录
                JumpReality.jumpGuideLogin(context);
            } else {
                //判断文章权限
                LibraryEntity libraryEntity = (LibraryEntity) adapter.getItem(position);
                // The adapter's items are assumed to be LibraryEntity.
                checkLibraryArticle(libraryEntity.getId());
            }
        });
        recyclerView.setAdapter(enterpriseLibraryAdapter);
    }

    @Override
    public void onLibraryArticleClickListener(LibraryEntity libraryEntity) {
        if (!GobalVariable.isLogin()) {
            //跳转到引导登录
            JumpReality.jumpGuideLogin(context);
        } else {
            //判断文章权限
            checkLibraryArticle(libraryEntity.getId());
        }
    }

    /**
     * 企业资源库列表请求
     */
    public void articleListRequest(boolean isRefresh, boolean isShow) {
        if (isVisibleToUser) {
            if (isRefresh) {
                current_page = DEFAULT_PAGE;
                refreshGeneration++;
                // Load-more stays off during a refresh and is switched back on only when a
                // first-page result arrives.
                enterpriseLibraryAdapter.setEnableLoadMore(false);
            }
            // Cleared when the request is sent, not when it succeeds, so a failed first load is
            // later retried as a refresh.
            isFirst = false;
            RequestParamBean paramBean = new RequestParamBean();
            paramBean.setInput("classId", libraryTypeId);
            if (GobalVariable.isLogin()) {
                paramBean.setInput("memberId", GobalVariable.loginData.getSid());
            }
            paramBean.setInput("page", current_page);
            final int generation = refreshGeneration;
            HttpMethods.getInstance().pageContentList(new ProgressSubscriber<HttpData<List<LibraryEntity>>>(context, isShow) {
                @Override
                public void onNext(HttpData<List<LibraryEntity>> data) {
                    super.onNext(data);
                    if (generation != refreshGeneration) {
                        return;
                    }
                    if (swipeRefreshLayoutViewListener != null) {
                        //结束下拉刷新
                        swipeRefreshLayoutViewListener.onRestoreSwipeRefreshLayout();
                    }

                    // Being on the first page means this reply replaces the list; any later page
                    // is appended.
                    if (current_page == DEFAULT_PAGE) {
                        enterpriseLibraryAdapter.setNewData(data.getData());
                        enterpriseLibraryAdapter.setEnableLoadMore(true);
                    } else {
                        enterpriseLibraryAdapter.addData(data.getData());
                    }
                    // A page of 10 or more items is taken to mean more may follow; for example, 7
                    // items ends paging.
                    if (data.getData().size() >= 10) {
                        enterpriseLibraryAdapter.loadMoreComplete();
                    } else {
                        enterpriseLibraryAdapter.loadMoreEnd(false);
                    }
                    // The empty view depends on the whole adapter list, not just this page, so an
                    // empty later page keeps the earlier rows visible.
                    enabledNullView(enterpriseLibraryAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE, getString(R.string.article_null_text));
                    // The page advances only on a non-empty reply, so an empty reply leaves the
                    // next load-more asking for the same page.
                    if (data.getData().size() > 0) {
                        current_page++;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (generation != refreshGeneration) {
                        return;
                    }
                    if (swipeRefreshLayoutViewListener != null) {
                        //结束下拉刷新
                        swipeRefreshLayoutViewListener.onRestoreSwipeRefreshLayout();
                    }
                    // current_page is unchanged on failure, so a retry asks for the same page
                    // again.
                    enterpriseLibraryAdapter.loadMoreFail();
                }
            }, paramBean);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.println("进入====setUserVisibleHint**" + isVisibleToUser + "---" + isFirst + "---" + libraryTypeId);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isFirst && libraryTypeId != 0) {
            articleListRequest(false, isFirst);
        } else if (!isFirst && enterpriseLibraryAdapter.getData().size() == 0 && libraryTypeId != 0) {
            articleListRequest(true, isFirst);
        }
    }

    /**
     * 检车资源文章的权限
     *
     * @param repertoryId 文章的id
     */
    private void checkLibraryArticle(long repertoryId) {
        // Created lazily once and reused for every later article check.
        if (checkLibraryArticle == null) {
            checkLibraryArticle = new CheckLibraryArticle(context);
        }
        checkLibraryArticle.checkContentByRepertoryId(repertoryId);
    }
}
