/*
 * Lists votes from the user.my.vote endpoint in a paged, pull-to-refresh list. onResume,
 * pull-to-refresh and the empty-state icon reload from the first page through
 * voteListRequest(boolean, boolean), and the adapter's load-more callback fetches the next page,
 * with the shared current_page field tracking which page comes next. Tapping a row's state label
 * opens a PopMyVoteList whose chosen action shares, opens a web page, edits, deletes or ends that
 * vote. The toolbar add icon and tvBtn use the no-argument voteListRequest to choose between the
 * release screen and the guide page.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MyVoteBean;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.adapter.MyVoteListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopMyVoteList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVoteListActivity extends BaseActivity {

    /**
     * Created once in bindAdapter; every result handler reads or edits its data.
     */
    private MyVoteListAdapter mMyVoteListAdapter;
    /**
     * Replaced by a new popup on every selectPop call.
     */
    private PopMyVoteList mSelectPop;
    /**
     * Created lazily by showSharePop and reused for later shares.
     */
    private SharePerform sharePerform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        steToolBarTitle(R.string.my_vote_text);
        steToolbarRightImage(R.drawable.list_add);
        // The add icon runs the no-argument voteListRequest, which checks for an existing vote
        // before choosing where to go.
        setToolbarRightImageOnClickListener(v ->
                voteListRequest()
        );
        bindAdapter();
        // tvBtn and iv_null_icon are inherited fields and may be null, hence the checks; the
        // empty-state icon reloads page one with the loading indicator shown.
        if (tvBtn != null)
            tvBtn.setOnClickListener(v ->
                    voteListRequest()
            );
        if (iv_null_icon != null)
            iv_null_icon.setOnClickListener(v ->
                    voteListRequest(true, true)
            );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one each time the screen returns to the foreground, so the list reflects
        // changes made on screens opened from here; isShow false keeps the reload quiet.
        voteListRequest(true, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        voteListRequest(true, true);
    }

    /**
     * 发起投票请求
     */
    private void voteListRequest() {
        // Resetting current_page also makes any pending list response for a later page fail its
        // requestPage check and be dropped.
        current_page = DEFAULT_PAGE;
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        // A size of 1 suffices because the response is only tested for having any vote at all.
        param.put("size", 1);
        UnifyApiRequest.getInstance(context).request("user.my.vote", param, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                List<MyVoteBean> listContent = GsonUtil.parserListTFromJson(bodyJson, MyVoteBean.class);
                // With at least one vote the user goes to the release screen with a blank
                // VoteCreateBean; with none, to the guide page.
                if (listContent != null && listContent.size() > 0)
                    JumpReality.jumpVoteRelease(context, new VoteCreateBean());
                else
                    JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus.example/vote/guide.htm", JumpReality.jumpMemberParams()));
            }

        }, true);
    }

    private void bindAdapter() {
        // The null check keeps the listeners from being attached twice if bindAdapter runs again.
        if (mMyVoteListAdapter == null) {
            mMyVoteListAdapter = new MyVoteListAdapter();
            mMyVoteListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Load-more asks for current_page, which the previous full page already advanced,
            // without a reset or loading indicator.
            mMyVoteListAdapter.setOnLoadMoreListener(() ->
                    voteListRequest(false, false), recyclerView);
            mMyVoteListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyVoteBean entity = (MyVoteBean) adapter.getItem(position);
                // The state label opens the action popup built for this vote's state, and the
                // index it reports picks the action below.
                if (view.getId() == R.id.tv_my_vote_list_state) {
                    this.selectPop(entity.getState(), type -> {
                        switch (type) {
                            case 0:
                                share(entity.getId(), true);
                                break;
                            case 1:
                                // Example: id 42 turns the template into .../vote/result/42, which
                                // HttpUrlJoint then combines with the member parameters.
                                String url = "https://m.campus.example/vote/result/$".replace("$", String.valueOf(entity.getId()));
                                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                                break;
                            case 2:
                                // Only the id is set, so the release screen receives this vote's
                                // id rather than the blank bean used in voteListRequest().
                                VoteCreateBean bean = new VoteCreateBean();
                                bean.setId(entity.getId());
                                JumpReality.jumpVoteRelease(context, bean);
                                break;
                            case 3:
                                // Deletion runs only from the dialog's OK callback.
                                new CustomSimpleDialog(context, o ->
                                        voteDelete(entity.getId(), position)
                                ).getSimpleTwoBtn("提示", "确认", "确认删除？", null);
                                break;
                            case 4:
                                CustomSimpleDialog customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                                    @Override
                                    public void onDialogButtonOk(Object o) {
                                        voteEnd(entity.getId(), position);
                                    }
                                });
                                customSimpleDialog.getSimpleTwoBtn(
                                        getString(R.string.tips),
                                        getString(R.string.btn_ok_text),
                                        getString(R.string.sure_end_vote),
                                        null);
                                break;
                            case 5:
                                String url1 = "https://m.campus.example/vote/result/$".replace("$", String.valueOf(entity.getId()));
                                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url1, JumpReality.jumpMemberParams()));
                                break;
                            case 6:
                                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus.example/vote/guide.htm", JumpReality.jumpMemberParams()));
                                break;
                            default:
                                break;
                        }
                    });
                } else {
                    // Any other child view opens the vote's own page, with y=0 in the query.
                    String url = "https://m.campus.example/vote/$?y=0".replace("$", String.valueOf(entity.getId()));
                    JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                }
            });
            recyclerView.setAdapter(mMyVoteListAdapter);
        }
    }

    /**
     * 创建操作弹框
     */
    private void selectPop(int status, PopMyVoteList.PopMyVoteListCallback callback) {
        // A new popup is built each time so it matches the tapped row's state.
        mSelectPop = new PopMyVoteList(this, status, callback);
        mSelectPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }

    private void voteEnd(long id, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request("vote.end", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UIUtils.shortToast(R.string.vote_already_end);
                // The row holding this vote's id is updated in place to state 2 instead of
                // reloading the list.
                List<MyVoteBean> data = mMyVoteListAdapter.getData();
                // Matching by id rather than by the clicked position still finds the right row if
                // rows shifted while the request was pending.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == id) {
                        data.get(i).setState(2);
                        mMyVoteListAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }, true);
    }

    private void voteDelete(long id, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request("vote.delete", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UIUtils.shortToast(R.string.delete_success);
                // Only the local row holding this vote's id is removed, and only after the server
                // confirms the delete.
                List<MyVoteBean> data = mMyVoteListAdapter.getData();
                // Same id search as in voteEnd, so a shifted list still loses the right row.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == id) {
                        mMyVoteListAdapter.remove(i);
                        break;
                    }
                }
            }
        }, true);
    }

    /**
     * 请求网络
     */
    private void voteListRequest(boolean isRefresh, boolean isShow) {
        // A refresh restarts at DEFAULT_PAGE and turns load-more off so the adapter cannot ask for
        // another page while page one is pending; the first-page result turns it back on.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            mMyVoteListAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        // requestPage keeps the page this call asked for; the callback compares it with
        // current_page, which a refresh or the no-argument voteListRequest may reset meanwhile,
        // and ignores the response if they differ.
        final int requestPage = current_page;

        UnifyApiRequest.getInstance(context).request("user.my.vote", param, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                // swipeRefreshLayoutRefreshing runs before the stale check, so it runs for dropped
                // responses too.
                swipeRefreshLayoutRefreshing();
                if (requestPage != current_page)
                    return;
                List<MyVoteBean> listContent = GsonUtil.parserListTFromJson(bodyJson, MyVoteBean.class);
                // Page one replaces all rows, and later pages are appended.
                if (requestPage == DEFAULT_PAGE) {

                    mMyVoteListAdapter.setNewData(listContent);
                    mMyVoteListAdapter.setEnableLoadMore(true);

                } else {
                    mMyVoteListAdapter.addData(listContent);
                }
                if (mMyVoteListAdapter.isLoadMoreEnable()) {
                    // A page of 10 or more rows means more may follow: 10 rows on page one advance
                    // current_page for the next load, while 4 rows end loading with no further
                    // requests.
                    if (listContent != null && listContent.size() >= 10) {
                        current_page++;
                        mMyVoteListAdapter.loadMoreComplete();
                    } else {
                        mMyVoteListAdapter.loadMoreEnd(false);
                    }
                }

                // The empty view depends on the adapter's total rows, not on this page, so an
                // empty later page never shows it.
                enabledNullView(mMyVoteListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE,
                        R.drawable.ic_null_vote,
                        getString(R.string.vote_not_release),
                        getString(R.string.release_vote));
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                // current_page was not advanced, so the next load-more asks for the same page
                // again.
                mMyVoteListAdapter.loadMoreFail();
            }
        }, isShow);
    }

    private void share(long id, boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request("vote.share", param, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                // The server's share data is completed locally with the vote id, code 6 and the
                // poster flag before the share panel opens.
                ShareEntity shareEntity = new Gson().fromJson(bodyJson, ShareEntity.class);
                shareEntity.setId(String.valueOf(id));
                shareEntity.setCode(6);
                shareEntity.setCreatePoster(true);
                showSharePop().openShare(shareEntity);
            }

        }, isShow);
    }

    private SharePerform showSharePop() {
        if (sharePerform == null)
            sharePerform = new SharePerform(this);
        return sharePerform;
    }
}
