/*
 * Shows a paged, pull-to-refresh list of ads of one adType, with delete and add/edit actions, and
 * works as a picker when jumpTyep is 1: the ad whose id equals adId is marked selected, and
 * tapping an ad returns it as the activity result. Refresh, resume, first visibility, load-more
 * and a successful delete all go through getAdListRequest, which resets current_page on refresh
 * and asks AdListRequest for that page. Answers come back through onAdListError or
 * onAdListResults, which replace or append adapter data and advance current_page. isFirst and
 * isVisibleToUser decide when resume or visibility reloads.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.AdListRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.AdListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>广告位列表fragment</p>
 * <p/>
 */

public class AdListFragment extends BaseFragment implements AdListRequest.AdListCallback {

    private BaseActivity activity;
    private String adType;
    /**
     * 1 puts the adapter in selected mode, makes a plain item tap return a result, and makes every
     * onResume reload; 0 lets the first request clear isFirst.
     */
    private int jumpTyep;//为1跳转到当前负责选择广告位的页面
    private long adId;//表示当前选择的广告位id

    public AdListFragment() {

    }

    /**
     * Values are kept only in fields, so the no-argument constructor leaves adType null, jumpTyep
     * 0 and adId 0.
     */
    public AdListFragment(String adType, int jumpTyep, long adId) {
        this.adType = adType;
        this.jumpTyep = jumpTyep;
        this.adId = adId;
    }


    /**
     * Stays true until the first request in non-selection mode; it gates the onResume reload and
     * the progress flag of the first visible load.
     */
    private boolean isFirst = true;
    /**
     * Last value passed to setUserVisibleHint, so that onResume reloads only the page the user is
     * looking at.
     */
    private boolean isVisibleToUser;

    private AdListRequest adListRequest;
    private AdListAdapter adListAdapter;
    private CustomSimpleDialog customSimpleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        enabledRefresh();// 开启刷新

        bindAdapter();
        // The empty view's add button opens the editor in add mode by passing no entity.
        setNullAddOnClickListener(v -> jumpEditJump(null));
    }

    @Override
    public void onRefresh() {
        getAdListRequest(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In selection mode the list reloads on every resume, so an ad added or edited in the
        // editor appears on return.
        if (jumpTyep == 1) {
            getAdListRequest(true, false);

        } else {
            // Otherwise reload only after a first load has happened and the page is visible, which
            // avoids doubling the load that setUserVisibleHint makes.
            if (!isFirst && isVisibleToUser) {
                getAdListRequest(true, false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Shows progress only on the first visible load; isRefresh is false, so current_page
            // is kept.
            getAdListRequest(false, isFirst);
        } else {
            swipeRefreshLayoutRefreshing();
        }
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        // Guard so the adapter and its listeners are created once.
        if (adListAdapter == null) {
            adListAdapter = new AdListAdapter(context, adType);
            adListAdapter.setSelectedMode(jumpTyep == 1);
            // Load-more asks for current_page as it stands; onAdListResults advances it only after
            // a full page.
            adListAdapter.setOnLoadMoreListener(() -> getAdListRequest(false, false), recyclerView);
            adListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The clicked child's id decides the action: delete icon opens the confirm dialog,
                // edit button opens the editor, and any other child acts only in selection mode.
                AdEntity adEntity = (AdEntity) adapter.getItem(position);

                if (view.getId() == R.id.iv_delete) {
                    removeAdDialog(adEntity);
                } else if (view.getId() == R.id.ib_edit) {
                    jumpEditJump(adEntity);
                } else {
                    if (jumpTyep == 1) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The chosen id and entity go back under these keys, with adType set on
                        // the entity before it is parceled so the caller receives it.
                        bundle.putLong("ad_selected_id_key", adEntity.getId());
                        adEntity.setAdType(adType);
                        bundle.putParcelable("ad_selected_adentity_key", adEntity);
                        intent.putExtras(bundle);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.onBackPressed();
                    }
                }
            });
            recyclerView.setAdapter(adListAdapter);
        }
    }

    /**
     * 获取广告位列表
     *
     * @param isRefresh 是否刷新
     * @param isShow    是否显示进度(已经显示的fragment不显示,没有显示的fragment进行网络请求时候需要显示）
     */
    private void getAdListRequest(boolean isRefresh, boolean isShow) {
        // In selection mode isFirst is never cleared here, so each visible load there asks for
        // progress.
        if (jumpTyep == 0) {
            if (isFirst) {
                isFirst = false;
            }
        }
        // Created lazily and reused; it answers through this fragment's AdListCallback methods.
        if (adListRequest == null) {
            adListRequest = new AdListRequest(context, this);
        }
        // A refresh restarts at DEFAULT_PAGE and turns load-more off so a scroll cannot request a
        // page meanwhile; the first-page result turns it back on.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            adListAdapter.setEnableLoadMore(false);
        }
        adListRequest.requestAdList(adType, jumpTyep, current_page, isShow);
    }

    @Override
    public void onAdListError() {
        swipeRefreshLayoutRefreshing();
        // The shown list stays as it was; only the load-more footer reports failure.
        adListAdapter.loadMoreFail();
    }

    @Override
    public void onAdListResults(List<AdEntity> adList) {
        swipeRefreshLayoutRefreshing();

        // 首页重新赋值
        if (current_page == DEFAULT_PAGE) {
            // setData marks the selected ad before the list is shown.
            adListAdapter.setNewData(setData(adList));
            adListAdapter.setEnableLoadMore(true);
        } else {
            adListAdapter.addData(setData(adList));
        }
        // Ten items are taken as a full page: 10 or more keeps load-more open, fewer ends it.
        if (adList.size() >= 10) {
            adListAdapter.loadMoreComplete();
        } else {
            adListAdapter.loadMoreEnd(false);
        }

        // 首页没有数据的时候
        enabledNullView(adListAdapter.getData().size() == 0 && current_page == DEFAULT_PAGE ? View.VISIBLE : View.GONE,
                R.drawable.ic_null_ad, getString(R.string.ad_null_text), getString(R.string.ad_add_text));

        // Example: page 1 with 10 items makes the next load-more ask page 2; if page 2 brings 4
        // items, current_page stays 2.
        if (adList.size() >= 10) {
            current_page++;
        }
    }

    private List<AdEntity> setData(List<AdEntity> adList) {
        // Changes the given list in place and returns it; outside selection mode, or for an empty
        // list, nothing is touched.
        if (adList != null && adList.size() != 0 && jumpTyep == 1) {//为当前选中的广告位选中状态
            for (AdEntity adEntity : adList) {
                adEntity.setSelected(adEntity.getId() == adId);
            }
        }
        return adList;
    }

    /**
     * 添加和编辑广告位跳转
     */
    public void jumpEditJump(AdEntity adEntity) {
        // Mode 1 is add when no entity is given, 2 is edit of the given entity.
        JumpReality.jumpEditADd(activity, adType, adEntity == null ? 1 : 2, adEntity, false);
    }

    /**
     * 显示确认删除对话框
     */
    private void removeAdDialog(final AdEntity adEntity) {
        // The dialog is built once and reused for later deletions.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object object) {
                    // The ad is read from the dialog's argument, not from the captured parameter,
                    // because the callback made on the first call would otherwise keep deleting
                    // the first ad.
                    AdEntity adEntity = (AdEntity) object;
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", adEntity.getId());
                    // Deletes by id through "advert.deleted" and, on success, reloads from the
                    // first page via onRefresh.
                    UnifyApiRequest.getInstance(AdListFragment.this.context).request("advert.deleted", params, new UnifyApiObserver() {
                        @Override
                        public void onResults(String results) {
                            AdListFragment.this.onRefresh();
                        }
                    }, true);
                }
            });
        }
        // Passes the ad to the dialog so it comes back as the object of onDialogButtonOk.
        customSimpleDialog.getSimpleTwoBtn(null, R.string.btn_confirm_text, R.string.ad_remove_msg, adEntity);
    }
}
