/*
 * Searches the poster library by keyword, shows the results in a paged list, and loads recommended
 * hot keywords. bindRecyclerViewAdapter builds the adapter once and must run before
 * startSearchRequest, which uses that adapter directly. Scrolling to the end calls
 * startSearchRequest again with the stored key and no refresh. Each request reads current_page and
 * mSearchKey, which are shared with SearchFragment, and its callback either replaces or appends
 * list data and advances the page. Tapping a poster opens a preview when not logged in and starts
 * poster creation otherwise.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterPreviewActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.PosterLibraryNewAdapter;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 海报搜索
 */
public class SearchPosterFragment extends SearchFragment {

    /**
     * 海报搜索适配器
     */
    private PosterLibraryNewAdapter mSearchPosterAdapter;

    /**
     * The key is stored under the argument name "homeCloumn_Key", so any reader of the arguments
     * must use that exact spelling.
     */
    public static SearchPosterFragment newInstance(String homeColumnVagueKey) {
        Bundle bundle = new Bundle();
        bundle.putString("homeCloumn_Key", homeColumnVagueKey);
        SearchPosterFragment fragment = new SearchPosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindRecyclerViewAdapter() {
        // The null check stops repeated calls from replacing the adapter and registering the
        // listeners again.
        if (mSearchPosterAdapter == null) {
            mSearchPosterAdapter = new PosterLibraryNewAdapter(context);
            // Load-more reuses the last search key with refresh false, so it requests whatever
            // current_page the previous successful response advanced to.
            mSearchPosterAdapter.setOnLoadMoreListener(() -> startSearchRequest(mSearchKey, false, false), recyclerView);
            mSearchPosterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                PosterLibraryEntity posterLibraryEntity = (PosterLibraryEntity) adapter.getItem(position);

                if (!GobalVariable.isLogin()) {
                    Intent intent = new Intent(context, PosterPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PosterLibraryEntity", posterLibraryEntity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // Only the poster id is carried into the settings bean before poster creation
                    // starts.
                    PosterSettingBean posterSettingBean = new PosterSettingBean();
                    posterSettingBean.setLid(posterLibraryEntity.getId());
                    JumpReality.jumpPosterCreate(activity, posterSettingBean, 0L);
                }

            });
            recyclerView.setAdapter(mSearchPosterAdapter);
            mSearchPosterAdapter.setEmptyView(R.layout.view_search_empty);
            mSearchPosterAdapter.setLoadMoreView(new LoadMoreView() {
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
        }
    }

    @Override
    public void startSearchRequest(String mSearchKey, boolean refresh, boolean showLoading) {
        this.mSearchKey = mSearchKey;
        // A refresh restarts at DEFAULT_PAGE and turns load-more off until the first page arrives,
        // so a scroll to the end cannot request a later page in the meantime.
        if (refresh) {
            current_page = DEFAULT_PAGE;
            mSearchPosterAdapter.setEnableLoadMore(false);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("page", current_page);
        map.put("version", "1.1");
        map.put("name", mSearchKey);

        UnifyApiRequest.getInstance(context).request("poster.query", map, new UnifyApiObserver() {

            @Override
            public void onResults(String result) {
                swipeRefreshLayoutRefreshing();
                setRecyclerVisible(true);
                saveSearchRecord();
                List<PosterLibraryEntity> posterLibraryEntityList = GsonUtil.parserListTFromJson(result, PosterLibraryEntity.class);
                // The first page replaces the list and turns load-more back on, while later pages
                // are appended.
                if (current_page == DEFAULT_PAGE) {
                    mSearchPosterAdapter.setNewData(posterLibraryEntityList);
                    mSearchPosterAdapter.setEnableLoadMore(true);
                } else {
                    mSearchPosterAdapter.addData(posterLibraryEntityList);
                }
                if (mSearchPosterAdapter.isLoadMoreEnable()) {
                    // A page of at least 10 items means more may exist. For example, 10 results on
                    // page 1 move current_page to 2, while 7 results, or a null parse result, end
                    // paging without advancing.
                    if (posterLibraryEntityList != null && posterLibraryEntityList.size() >= 10) {
                        current_page++;
                        mSearchPosterAdapter.loadMoreComplete();
                    } else {
                        mSearchPosterAdapter.loadMoreEnd(false);
                    }
                }

            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                setRecyclerVisible(true);
                saveSearchRecord();
                // current_page is not advanced on failure, so the next load-more retries the same
                // page.
                mSearchPosterAdapter.loadMoreFail();
            }

        }, showLoading);

    }

    @Override
    protected void hotKeyRequest() {
        Map<String, Object> map = new HashMap<>();
        // Asks for six recommended keywords, and the parsed list replaces hotKeyList before
        // loadHotView draws it.
        map.put("size", 6);
        UnifyApiRequest.getInstance(context).request("poster.recommkey", map, new UnifyApiObserver() {
            @Override
            public void onResults(String result) {
                hotKeyList = GsonUtil.parserListTFromJson(result, String.class);
                loadHotView();
            }
        }, false);
    }

}
