/*
 * Shows a paged list of posters for the class id given to newInstance, nine per page, with
 * pull-to-refresh. afterCreate binds the adapter before fetching the first page, an order
 * listRequest relies on because it touches the adapter immediately. onRefresh reloads from the
 * first page and load-more fetches the next. A generation counter drops replies superseded by a
 * later refresh. Tapping an item opens a preview or starts poster creation, depending on login
 * state.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterPreviewActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.PosterLibraryNewAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterLibraryFragment extends BaseFragment {

    private PosterLibraryNewAdapter mPosterLibraryAdapter;
    /**
     * Zero means no class filter, and listRequest then omits classId.
     */
    private long mClassId;
    private int refreshGeneration;

    public static PosterLibraryFragment newInstance(long cloumnCode) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeCloumn_Key", cloumnCode);

        PosterLibraryFragment fragment = new PosterLibraryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_poseter_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        // getLong returns 0 when the key is absent, which leads to the unfiltered query.
        mClassId = getArguments().getLong("homeCloumn_Key");
        bindAdapter();
        listRequest(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listRequest(true);
    }

    private void bindAdapter() {
        if (mPosterLibraryAdapter == null) {
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            mPosterLibraryAdapter = new PosterLibraryNewAdapter(getActivity());

            mPosterLibraryAdapter.openLoadAnimation(1);
            mPosterLibraryAdapter.setOnLoadMoreListener(() -> {
                listRequest(false);
            }, recyclerView);

            mPosterLibraryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                PosterLibraryEntity entity = (PosterLibraryEntity) adapter.getItem(position);
                // Logged-out users get a preview screen with the whole entity passed as a
                // Parcelable; logged-in users go to poster creation with only the entity's id and
                // name copied into a PosterSettingBean.
                if (!GobalVariable.isLogin()) {
                    Intent intent = new Intent(context, PosterPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PosterLibraryEntity", entity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                } else {
                    PosterSettingBean bean = new PosterSettingBean();
                    bean.setLid(entity.getId());
                    bean.setName(entity.getName());
                    JumpReality.jumpPosterCreate(activity, bean, 0L);
                }
            });
            recyclerView.setAdapter(mPosterLibraryAdapter);
        }
    }

    private void listRequest(boolean isRefresh) {
        if (isRefresh) {
            refreshGeneration++;
            // A refresh restarts at DEFAULT_PAGE and keeps load-more off until the first page's
            // reply turns it back on.
            current_page = DEFAULT_PAGE;
            mPosterLibraryAdapter.setEnableLoadMore(false);
        }
        final int generation = refreshGeneration;

        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        // The size of 9 must match the end-of-list check below, which treats any shorter page as
        // the last.
        param.put("size", 9);
        param.put("version", "1.1");
        if (mClassId != 0) {
            param.put("classId", mClassId);
        }

        UnifyApiRequest.getInstance(context).request("poster.query", param, new UnifyApiObserver() {
            @Override
            public void onResults(String results) {
                // Replies whose captured generation is older than the current one are ignored, so
                // a slow reply cannot overwrite a newer list.
                if (generation != refreshGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();

                List<PosterLibraryEntity> listContent = GsonUtil.parserListTFromJson(results, PosterLibraryEntity.class);
                if (current_page == DEFAULT_PAGE) {
                    mPosterLibraryAdapter.setNewData(listContent);
                    mPosterLibraryAdapter.setEnableLoadMore(true);
                } else {
                    mPosterLibraryAdapter.addData(listContent);
                }

                if (mPosterLibraryAdapter.isLoadMoreEnable()) {
                    // For example, a 9-item page advances current_page and allows another load,
                    // while 4 items or a null list end paging.
                    if (listContent == null || listContent.size() < 9) {
                        mPosterLibraryAdapter.loadMoreEnd(false);
                    } else {
                        current_page++;
                        mPosterLibraryAdapter.loadMoreComplete();
                    }
                }

                // The empty placeholder follows the adapter's total row count after each
                // successful reply, not just the latest page.
                enabledNullView(mPosterLibraryAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE, getString(R.string.a_null_text));
            }

            @Override
            public void onError() {
                super.onError();
                if (generation != refreshGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                // current_page is unchanged on failure, so retrying load-more requests the same
                // page again.
                mPosterLibraryAdapter.loadMoreFail();
            }
        }, false);
    }

}
