/*
 * Shows the user's own articles in a paged, pull-to-refresh list and offers actions on each one.
 * afterCreate sets up the toolbar and adapter and asks for the first page. Pull-to-refresh, the
 * empty-view icon and the adapter's load-more callback all go through recommendListRequest. That
 * method shares current_page and the mListRequestSeq counter with its response callback. Tapping
 * an article's state label opens a popup whose action leads to browsing stats, promotion, sharing,
 * revoke or delete; revoke and delete call the server and then remove the row by id.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ArticleSpreadBean;
import com.elnovio.woxiaoyun.edu.bean.MyArticleListEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyArticleListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopMyArticleList;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyArticleListActivity extends BaseActivity {
    private MyArticleListAdapter mMyArticleListAdapter;
    /**
     * Popup currently on screen; selectPop sets it and the popup callback dismisses it and clears
     * it to null, so selectPop must run before that callback.
     */
    private PopMyArticleList mSelectPop;
    /**
     * Created on first use by showSharePop and reused for later shares.
     */
    private SharePerform sharePerform;
    /**
     * Generation counter for list loads: each refresh bumps it and each request keeps its own
     * copy. With seq 1 in flight, a second refresh makes it 2, so the late reply of request 1 is
     * ignored and cannot overwrite the newer list.
     */
    private int mListRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        steToolBarTitle(R.string.my_art_text);
        steToolbarRightText(R.string.draft_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpManager.getInstance().jumpFromTo(context, ArticleDraftActivity.class);
            }
        });
        bindAdapter();
        // The first load starts at page one with isShow true, while onRefresh passes false.
        recommendListRequest(true, true);
        // tvBtn and iv_null_icon may be absent from the layout, hence the null checks; the button
        // opens the article editor with a null argument.
        if (tvBtn != null)
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpReality.jumpArticleEdit(context, null);
                }
            });
        if (iv_null_icon != null)
            iv_null_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the empty-state icon retries the first page.
                    recommendListRequest(true, true);
                }
            });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        recommendListRequest(true, false);
    }

    private void bindAdapter() {
        // Built only once; later calls leave the existing adapter and listeners in place.
        if (mMyArticleListAdapter == null) {
            mMyArticleListAdapter = new MyArticleListAdapter(context);
            mMyArticleListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mMyArticleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more keeps current_page, which the last full page already moved
                    // forward, so this asks for the next page.
                    recommendListRequest(false, false);
                }
            }, recyclerView);
            mMyArticleListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The position is captured now. Revoke and delete later remove the row holding
                    // this article's id once the server replies.
                    final MyArticleListEntity entity = (MyArticleListEntity) adapter.getItem(position);
                    // There are three tap targets: the state label opens the action popup, the
                    // spread text opens the browsing page, and any other child opens the article
                    // detail.
                    if (view.getId() == R.id.tv_my_article_list_state) {
                        selectPop(entity.getState(), entity.getType(), new PopMyArticleList.PopMyArticleListCallback() {
                            @Override
                            public void OnPopMyArticleListCallback(int type) {
                                switch (type) {
                                    case 0://浏览情况
                                    {
                                        // Only an isVip value of exactly "Y" opens the stats page;
                                        // null or any other value shows the VIP purchase popup
                                        // instead.
                                        if (GobalVariable.memberInfo.getIsVip() != null && GobalVariable.memberInfo.getIsVip().equals("Y")) {
                                            String url = "https://m.portal.example/data/browsing.htm?id=$";
                                            // The "$" placeholder becomes the article id, so id 42
                                            // gives a URL ending in "?id=42".
                                            url = url.replace("$", String.valueOf(entity.getId()));
                                            JumpReality.jumpWeb(context, url);
                                        } else {//跳转购买VIP
                                            PopVipOpen popPayVip = new PopVipOpen(MyArticleListActivity.this, "vip_open_month");
                                            // The popup is centred over the first child of the
                                            // activity's content view.
                                            popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                                            popPayVip.toggleBright();
                                        }
                                    }
                                    break;
                                    case 1://投放
                                    {
                                        // Copies title, id, read count, picture and author into
                                        // the bean handed to the promotion screen with the
                                        // argument 1.
                                        ArticleSpreadBean articleSpreadBean = new ArticleSpreadBean();
                                        articleSpreadBean.setTitle(entity.getTitle());
                                        articleSpreadBean.setId(entity.getId());
                                        articleSpreadBean.setReadNumber(entity.getReadNumber());
                                        articleSpreadBean.setImgUrl(entity.getPic());
                                        articleSpreadBean.setAuthor(entity.getAuthor());
                                        JumpReality.jumpThrow(MyArticleListActivity.this, articleSpreadBean, 1);
                                    }
                                    break;
                                    case 2://分享
                                        share(entity.getId(), true);
                                        break;
                                    case 3://创建海报
                                        // Creating a poster only shows a toast here.
                                        UIUtils.shortToast("创建海报");
                                        break;
                                    case 4://撤稿
                                        revoke(entity.getId(), true, position);
                                        break;
                                    case 5://删除
                                        delete(entity.getId(), true, position);
                                        break;
                                }
                                // This runs after every action, and also for a type that matches
                                // no case, so the popup always closes and the field is cleared.
                                mSelectPop.dismiss();
                                mSelectPop = null;
                            }
                        });
                    } else if (view.getId() == R.id.tv_my_article_list_spread_context) {
                        String url = "https://m.portal.example/data/browsing.htm?id=$";
                        url = url.replace("$", String.valueOf(entity.getId()));
                        JumpReality.jumpWeb(context, url);
                    } else {
                        JumpReality.jumpArticleDetail(context, entity.getId());
                    }
                }
            });
            recyclerView.setAdapter(mMyArticleListAdapter);
        }
    }

    private void selectPop(int status, int type, PopMyArticleList.PopMyArticleListCallback callback) {
        mSelectPop = new PopMyArticleList(this, status, type, callback);
        mSelectPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }

    private void recommendListRequest(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            // A refresh bumps the sequence, goes back to the first page and turns off load-more so
            // it cannot fire mid-refresh. The first-page success turns it back on.
            mListRequestSeq++;
            current_page = DEFAULT_PAGE;
            mMyArticleListAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        final int requestSeq = mListRequestSeq;
        UnifyApiRequest.getInstance(context)
                .request("user.my.article", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // The reply of an outdated refresh is dropped before it touches the
                        // spinner, the page or the rows.
                        if (requestSeq != mListRequestSeq)
                            return;
                        swipeRefreshLayoutRefreshing();
                        List<MyArticleListEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, MyArticleListEntity.class);
                        // The choice is made from current_page when the reply arrives: the first
                        // page replaces all rows and later pages append.
                        if (current_page == DEFAULT_PAGE) {
                            mMyArticleListAdapter.setNewData(listContent);
                            mMyArticleListAdapter.setEnableLoadMore(true);
                        } else {
                            mMyArticleListAdapter.addData(listContent);
                        }
                        // For example, page one returns 10 items, so current_page becomes 2 and
                        // load-more stays open. Page two then returns 4 items, which ends loading
                        // with no further requests. A null list also ends it, and current_page
                        // only advances on a full page.
                        if (mMyArticleListAdapter.isLoadMoreEnable()) {
                            // a full page of 10 means more may follow
                            if (listContent != null && listContent.size() >= 10) {
                                current_page++;
                                mMyArticleListAdapter.loadMoreComplete();
                            } else {
                                mMyArticleListAdapter.loadMoreEnd(false);
                            }
                        }
                        // The empty view shows only when the adapter holds no rows after the
                        // merge.
                        enabledNullView((mMyArticleListAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE), R.drawable.ic_null_article,
                                getString(R.string.article_not_release), getString(R.string.write_article)
                        );
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        swipeRefreshLayoutRefreshing();
                        // current_page was not advanced, so the next load-more attempt asks for
                        // the same page again.
                        mMyArticleListAdapter.loadMoreFail();
                    }
                }, isShow);
    }


    /**
     * Fetches share data for the article, then adds its id as a string, code 5 and the
     * create-poster flag before opening the share popup.
     */
    private void share(final long id, boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context)
                .request("get.article.share", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        LogUtils.println(bodyJson);
                        Gson gson = new Gson();
                        ShareEntity shareEntity = gson.fromJson(bodyJson, ShareEntity.class);
                        shareEntity.setId(String.valueOf(id));
                        shareEntity.setCode(5);
                        shareEntity.setCreatePoster(true);
                        showSharePop().openShare(shareEntity);
                    }
                }, isShow);
    }

    /**
     * Lazily creates the single SharePerform tied to this activity.
     */
    private SharePerform showSharePop() {
        if (sharePerform == null)
            sharePerform = new SharePerform(this);
        return sharePerform;
    }

    /**
     * The row is removed only after the server reports success; with no onError override, a failed
     * call leaves the list unchanged.
     */
    private void delete(final long id, boolean isShow, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context)
                .request("article.delete", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        removeArticle(id);
                        // After removal the empty state is recomputed, using the same image and
                        // texts as the list load.
                        enabledNullView((mMyArticleListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE), R.drawable.ic_null_article,
                                getString(R.string.article_not_release), getString(R.string.write_article)
                        );
                    }
                }, isShow);
    }


    /**
     * Same flow as delete, using the revoke endpoint; its empty state uses literal texts rather
     * than string resources.
     */
    private void revoke(final long id, boolean isShow, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context)
                .request("article.revoke", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        removeArticle(id);
                        enabledNullView((mMyArticleListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE), R.drawable.ic_null_article,
                                "您还没有发布任何文章~", "写文章");
                    }
                }, isShow);
    }

    /**
     * Linear scan that removes the first row with a matching id and stops. If a refresh has
     * already dropped that id, nothing is removed; with rows [7, 9, 12] and id 9, index 1 is
     * removed.
     */
    private void removeArticle(long id) {
        List<MyArticleListEntity> data = mMyArticleListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                mMyArticleListAdapter.remove(i);
                return;
            }
        }
    }

}
