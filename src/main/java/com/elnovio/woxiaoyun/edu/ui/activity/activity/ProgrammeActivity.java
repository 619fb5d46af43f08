/*
 * Shows a paged, pull-to-refresh list of programme templates filtered by the type from the
 * "Programme" intent extra, and opens a web page for a tapped item. afterCreate sets the title and
 * the search click first. bindAdapter must then create the adapter before the first
 * recommendListRequest, which uses it. Initial load, refresh and load-more all go through
 * recommendListRequest, which shares current_page with the base activity and decides whether more
 * pages exist. Tapping an item fetches its full record before WebCustomActivity is launched.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.SearchActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.ProgrammeAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解决方案
 */
public class ProgrammeActivity extends BaseActivity {

	@Bind(R.id.ll_title_search)
	LinearLayout ll_title_search;

	private ProgrammeAdapter mProgrammeAdapter;
	private int mType = -1;		//0 拼团 1 活动 2 砍价


	@Override
	protected int getLayoutId() {
		return R.layout.activity_programme;
	}

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

		// Stays -1 when the extra is missing; that case sends no type filter.
		mType = getIntent().getIntExtra("Programme", -1);

		enabledRefresh();

		// Any type other than 0 and 2, including 1 and -1, gets the activity (活动) title.
		if (mType == 0) {
			steToolBarTitle("拼团");
		} else if (mType == 2) {
			steToolBarTitle("砍价");
		} else {
			steToolBarTitle("活动");
		}

		ll_title_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				// Search opens on tab 0 for group-buy and tab 1 for bargain; for any other type
				// CurrentItem is left out of the bundle.
				if (mType == 0) {
					bundle.putInt("CurrentItem", 0);
				} else if (mType == 2) {
					bundle.putInt("CurrentItem", 1);
				}
				startActivity(SearchActivity.makeIntent(context, bundle));
			}
		});

		bindAdapter();
		// Only the first load passes isShow true; refresh and load-more pass false.
		recommendListRequest(true, true);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		recommendListRequest(true, false);
	}

	/***********************************************************推荐列表******************************************************************/
	private void bindAdapter() {

		if (mProgrammeAdapter == null) {
			mProgrammeAdapter = new ProgrammeAdapter();
			mProgrammeAdapter.openLoadAnimation(1);
			mProgrammeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// Load-more asks for current_page, which the previous successful response has
					// already advanced.
					recommendListRequest(false, false);
				}
			}, recyclerView);

			mProgrammeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					// The tapped item supplies only the id; the record returned by the detail
					// request is what gets shown.
					final ProgrammeEntity entity = (ProgrammeEntity) adapter.getItem(position);

					Map<String, Object> param = new HashMap<>();
					param.put("id", entity.getId());
					UnifyApiRequest.getInstance(context).request("activity.template.query", param, new UnifyApiObserver() {
						@Override
						public void onResults(String bodyJson) {

							ProgrammeEntity mProgrammeEntity = GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);

							// The fetched id replaces the $ placeholder, so id 42 gives a path
							// ending in /42.
							String url = "https://m.campus.example/activity/introduce/$".replace("$", String.valueOf(mProgrammeEntity.getId()));
							Intent _intent = new Intent(context, WebCustomActivity.class);
							Bundle _bundle = new Bundle();
							_bundle.putString("urlKey", url);
							_bundle.putBoolean("isRefresh_Key", false);    //是否支持下拉刷新
							_bundle.putBoolean("isCopy_Key", false);    //是否支持复制
							_bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
							_intent.putExtras(_bundle);
							startActivity(_intent);
						}
					});
				}
			});

			mProgrammeAdapter.addHeaderView(getHeadView());

			if (recyclerView != null)
				recyclerView.setAdapter(mProgrammeAdapter);
		}

	}

	private View getHeadView() {
		return UIUtils.inflate(context, R.layout.head_gray);
	}

	/**
	 * 获取解决方案列表
	 */
	private void recommendListRequest(final boolean isRefresh, boolean isShow) {

		// Refresh resets to DEFAULT_PAGE and turns load-more off, so a scroll cannot start another
		// request before the first page arrives.
		if (isRefresh) {
			current_page = DEFAULT_PAGE;
			mProgrammeAdapter.setEnableLoadMore(false);
		}

		Map<String, Object> param = new HashMap<>();
		param.put("page", current_page);

		// With no type, the request sends version 1.1 and no type key; with a type, it sends that
		// type and version 1.2.
		if (mType == -1) {
			param.put("version", "1.1");
		} else {
			param.put("type", mType);
			param.put("version", "1.2");
		}

		UnifyApiRequest.getInstance(context).request("activity.template.list", param, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				swipeRefreshLayoutRefreshing();
				List<ProgrammeEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, ProgrammeEntity.class);
				// This checks current_page, not isRefresh: the first page replaces the data and
				// turns load-more back on, and later pages are appended.
				if (current_page == DEFAULT_PAGE) {
					mProgrammeAdapter.setNewData(listContent);
					mProgrammeAdapter.setEnableLoadMore(true);
				} else {
					mProgrammeAdapter.addData(listContent);
				}
				if (mProgrammeAdapter.isLoadMoreEnable()) {
					// Ten or more items move the page forward for the next load-more; a shorter or
					// null list ends loading, e.g. 7 items on page 1 marks the end.
					if (listContent != null && listContent.size() >= 10) {
						current_page++;
						mProgrammeAdapter.loadMoreComplete();
					} else {
						mProgrammeAdapter.loadMoreEnd(false);
					}
				}

				// The empty view appears only when the adapter holds no items after this response.
				enabledNullView(mProgrammeAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE, R.drawable.ic_null_article, getString(R.string.programme_not_release), null);

				if (mProgrammeAdapter.getData().size() == 0) {
				}
			}

			@Override
			public void onError() {
				super.onError();
				swipeRefreshLayoutRefreshing();
				// The page is not advanced on failure, so a retried load-more asks for the same
				// page.
				mProgrammeAdapter.loadMoreFail();
			}
		}, isShow);
	}

}
