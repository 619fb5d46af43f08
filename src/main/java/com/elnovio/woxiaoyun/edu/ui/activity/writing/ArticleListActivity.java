/*
 * Shows recommended articles for one column. The column is taken from the IndustryTypeEntity
 * passed in the intent. Page one loads on start and on pull-to-refresh; later pages load through
 * the adapter's load-more. A page of at least ten items moves current_page forward and allows
 * another load. A shorter page ends load-more. Author taps open the author's page, and any other
 * registered child tap opens the article detail.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ArticleContentEntity;
import com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.HomeArticleAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseActivity {

    private IndustryTypeEntity industryType;
    private HomeArticleAdapter homeArticleAdapter;
    private List<ArticleContentEntity> listContent = new ArrayList<>();
    /**
     * The column code is read from the intent once and sent with every page request and to the
     * adapter.
     */
    private String cloumnCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The launching intent must carry an IndustryTypeEntity under "IndustryType_Key"; without
        // it the next line throws NullPointerException.
        industryType = (IndustryTypeEntity) getIntent().getParcelableExtra("IndustryType_Key");
        cloumnCode = industryType.getCode();
        enabledRefresh();
        steToolBarTitle(industryType.getName());
        bindAdapter();
        recommendListRequest(true, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        recommendListRequest(true, false);
    }

    /**
     * The null check lets this run only once, so the listeners and adapter are set a single time.
     */
    private void bindAdapter() {
        if (homeArticleAdapter == null) {
            homeArticleAdapter = new HomeArticleAdapter(context, cloumnCode, listContent);
            homeArticleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Load-more asks for the next page without the refresh reset and without the show
            // flag.
            homeArticleAdapter.setOnLoadMoreListener(() -> recommendListRequest(false, false), recyclerView);
            homeArticleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                ArticleContentEntity articleContentEntity = (ArticleContentEntity) adapter.getItem(position);
                if (view.getId() == R.id.ll_user) {
                    JumpReality.jumpOtherWoxiaoNo(context, articleContentEntity.getUserInfo().getUid());
                } else {
                    // Every child click other than ll_user opens the article detail with 3 as the
                    // last argument.
                    JumpReality.jumpArticleDetail(context, articleContentEntity.getContentId(), 3);
                }
            });
            recyclerView.setAdapter(homeArticleAdapter);
        }
    }

    /**
     * isRefresh moves back to the first page and turns off load-more until the response arrives,
     * so no later page can be requested during the reload.
     */
    private void recommendListRequest(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            homeArticleAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        param.put("columnCode", cloumnCode);
        UnifyApiRequest.getInstance(context).request("app.index.recommend", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                swipeRefreshLayoutRefreshing();
                // This local list hides the field of the same name; only the parsed page is used
                // below.
                List<ArticleContentEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, ArticleContentEntity.class);
                // A first-page response puts the page in place of the adapter data and turns
                // load-more on again; later pages are added to the end.
                if (current_page == DEFAULT_PAGE) {
                    homeArticleAdapter.setNewData(listContent);
                    homeArticleAdapter.setEnableLoadMore(true);
                } else {
                    homeArticleAdapter.addData(listContent);
                }
                if (homeArticleAdapter.isLoadMoreEnable()) {
                    // Ten items is taken as a full page. For example, a page of 10 moves
                    // current_page forward and allows another load, while a page of 7 calls
                    // loadMoreEnd(false) and stops further loading.
                    if (listContent != null && listContent.size() >= 10) {
                        current_page++;
                        homeArticleAdapter.loadMoreComplete();
                    } else {
                        homeArticleAdapter.loadMoreEnd(false);
                    }
                }
                // The empty view depends on the adapter's whole data set, not on this page.
                enabledNullView(homeArticleAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE, ArticleListActivity.this.getString(R.string.a_null_text));
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                // loadMoreFail marks the last load as failed; current_page is not moved forward.
                homeArticleAdapter.loadMoreFail();
            }
        }, isShow);
    }

}
