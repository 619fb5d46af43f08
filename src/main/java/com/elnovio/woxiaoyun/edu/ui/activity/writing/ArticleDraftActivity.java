/*
 * Lists the user's draft articles with pull-to-refresh and scroll paging. Every onResume reloads
 * from the first page. The paging listener fetches later pages, and each result is either put in
 * place of the list or added to its end. Row clicks and remove clicks first store the row index in
 * position, then call the detail or delete request, which read that index. After a confirmed
 * delete the list reloads. Opening a draft fetches its full content and hands it to the article
 * editor.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.view.View;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftEntity;
import com.elnovio.woxiaoyun.edu.listener.AutoLoadOnScrollListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.ArticleDraftAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleDraftActivity extends BaseActivity implements ArticleDraftAdapter.ArticleDraftClickListener {

    private ArticleDraftAdapter articleDraftAdapter;
    private List<ArticleDraftEntity> articleDraftList = new ArrayList<>();
    private AutoLoadOnScrollListener mAutoLoadListener;
    private CustomSimpleDialog customSimpleDialog;
    /**
     * Index into articleDraftList of the last clicked or removed row. It is read later by the
     * dialog callback and the request methods, so it must be set before they run.
     */
    private int position;
    /**
     * True only until the first onResume finishes. It makes only the first load pass true as the
     * show flag; later reloads pass false.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.draft_article_title_text);
        toolbarRightText.setTextColor(UIUtils.getColor(R.color.blue));
        enabledRefresh();
        // The scroll listener supplies the page number itself; this callback stores it in
        // current_page before requesting, so the response can tell a later page from page one.
        mAutoLoadListener = new AutoLoadOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                current_page = currentPage;
                requestDraftArticleList(false);
            }
        };
        recyclerView.addOnScrollListener(mAutoLoadListener);
        articleDraftAdapter = new ArticleDraftAdapter(ArticleDraftActivity.this, articleDraftList);
        recyclerView.setAdapter(articleDraftAdapter);
    }

    /**
     * Resets to the first page so the response replaces the list instead of adding to it.
     */
    private void refreshArticleDraftList() {
        current_page = DEFAULT_PAGE;
        requestDraftArticleList(isFirst);
    }

    @Override
    public void onRefresh() {
        refreshArticleDraftList();
        swipeRefreshLayoutRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs before isFirst is cleared, so the first resume requests with true and
        // every later one with false.
        refreshArticleDraftList();
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        this.position = position;
        getArticleDetail();
    }

    @Override
    public void onRemoveClick(View view, int position) {
        this.position = position;
        removeArticleDialog();
    }

    private void removeArticleDialog() {
        // The dialog is built once and reused. Its callback reads position when the user confirms,
        // not when the dialog was built.
        if (customSimpleDialog == null)
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object object) {
                    removeOriginalArticleRequest();
                }
            });
        customSimpleDialog.getSimpleTwoBtn(R.string.remove_article_text, R.string.btn_remove_text, R.string.remove_article_desc_text, null);
    }

    private void removeOriginalArticleRequest() {
        Map<String, Object> map = new HashMap<>();
        // Uses the index stored by onRemoveClick. If the list has been reloaded to fewer rows in
        // the meantime, get throws IndexOutOfBoundsException.
        map.put("id", articleDraftList.get(position).getId());
        UnifyApiRequest.getInstance(context).request("draft.deleted", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // A successful delete reloads from page one rather than removing the row locally.
                refreshArticleDraftList();
            }
        }, true);
    }

    private void getArticleDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", articleDraftList.get(position).getId());
        UnifyApiRequest.getInstance(context).request("draft.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The parsed detail is passed as is to the editor screen.
                ArticleDraftDetailEntity artDraftDetail = GsonUtil.parserTFromJson(bodyJson, ArticleDraftDetailEntity.class);
                JumpReality.jumpArticleEdit(ArticleDraftActivity.this.context, artDraftDetail);
            }
        }, true);
    }

    /**
     * Requests one page of drafts for current_page. isShow is passed through as the request's last
     * argument.
     */
    public void requestDraftArticleList(boolean isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", current_page);
        UnifyApiRequest.getInstance(context).request("article.draft", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<ArticleDraftEntity> artDraftList = GsonUtil.parserListTFromJson(bodyJson, ArticleDraftEntity.class);
                // The result size is reported to dataRefreshView together with the scroll
                // listener.
                dataRefreshView(artDraftList.size(), mAutoLoadListener);
                // Only a first-page response clears the list. For example, a reload at page one
                // that returns 3 drafts leaves exactly those 3, while a later page adds to what is
                // there.
                if (current_page == DEFAULT_PAGE) {
                    articleDraftList.clear();
                }
                articleDraftList.addAll(artDraftList);
                articleDraftAdapter.notifyDataSetChanged();
                // The empty view shows only when the whole list, not just this page, is empty.
                enabledNullView(articleDraftList.size() == 0 ? View.VISIBLE : View.GONE, ArticleDraftActivity.this.getString(R.string.draft_article_null));
            }

            @Override
            public void onError() {
                super.onError();
                // A failed request reports zero results to dataRefreshView, the same as an empty
                // page.
                dataRefreshView(0, mAutoLoadListener);
            }
        }, isShow);
    }

}
