/*
 * Shows the saved addresses as a paged list and returns the tapped one as the activity result
 * under "tutionsite_key". The list reloads from the first page on every onResume, so coming back
 * from the add or edit screen refreshes it. The scroll listener requests further pages as the list
 * is scrolled. Each response either replaces tutionSiteList (when the page is DEFAULT_PAGE) or
 * appends to it, and deleting an item resets the page and reloads.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.listener.AutoLoadOnScrollListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.TutionSiteAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutionSiteActivity extends BaseActivity implements
		TutionSiteAdapter.TutionSiteClickListener {
	/**
	 * Stays true only until the first onResume, so only the first load passes true as the
	 * request's show flag.
	 */
	private boolean isFirst = true;

	private TutionSiteAdapter tutionSiteAdapter;
	private List<TutionSiteBean> tutionSiteList = new ArrayList<TutionSiteBean>();
	private AutoLoadOnScrollListener mAutoLoadListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tution_site;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		steToolBarTitle(R.string.tution_adderss_text);

		configRecyclerView();

		// toPosition becomes current_page, so the response handler appends the new items unless
		// that page equals DEFAULT_PAGE.
		mAutoLoadListener = new AutoLoadOnScrollListener(mLinearLayoutManager) {
			@Override
			public void onLoadMore(int toPosition) {
				current_page = toPosition;
				requestTutionSiteList(false);
			}
		};
		recyclerView.addOnScrollListener(mAutoLoadListener);

		tutionSiteAdapter = new TutionSiteAdapter(this, tutionSiteList);
		recyclerView.setAdapter(tutionSiteAdapter);
	}

	private void refreshTutionSiteList() {
		current_page = DEFAULT_PAGE;
		requestTutionSiteList(isFirst);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTutionSiteList();
		if (isFirst)
			isFirst = false;
	}

	@OnClick(R.id.ll_add)
	public void onClick() {
		JumpReality.jumpAddAddressMap(this, 1, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request code 1605 is passed on unchanged as this screen's result
		// before it closes; any other result falls through, and onResume reloads the list.
		if (resultCode == Activity.RESULT_OK)
			if (requestCode == 1605) {
				setResult(Activity.RESULT_OK, data);
				onBackPressed();
			}
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent();
		intent.putExtra("tutionsite_key", tutionSiteList.get(position));
		setResult(Activity.RESULT_OK, intent);
		onBackPressed();
	}

	@Override
	public void onEditClick(View view, int position) {
		JumpReality.jumpEditAddress(this, 2, tutionSiteList.get(position));
	}

	@Override
	public void onRemoveClick(View view, int position) {
		removeSiteRequest(tutionSiteList.get(position).getId());
	}

	/**
	 * 获取地址列表
	 */
	public void requestTutionSiteList(boolean isShow) {
		Map<String, Object> map = new HashMap<>();
		map.put("page", current_page);
		UnifyApiRequest.getInstance(context).request("address.list", map,
				new UnifyApiObserver() {
					@Override
					public void onResults(String bodyJson) {
						List<TutionSiteBean> siteList = GsonUtil
								.parserListTFromJson(bodyJson,
										TutionSiteBean.class);
						
						// dataRefreshView receives the size of this page alone, before the list is
						// changed; on error it receives 0.
						dataRefreshView(siteList.size(), mAutoLoadListener);
						
						// Example: a refresh after two pages have loaded resets current_page to
						// DEFAULT_PAGE, so the old items are cleared and only the new first page
						// remains.
						if (current_page == DEFAULT_PAGE)
							tutionSiteList.clear();
						tutionSiteList.addAll(siteList);
						tutionSiteAdapter.notifyDataSetChanged();

						enabledNullView(tutionSiteList.size() == 0 ? View.VISIBLE
								: View.GONE, getString(R.string.address_null_text));
					}

					@Override
					public void onError() {
						super.onError();
						dataRefreshView(0, mAutoLoadListener);
					}
				}, isShow);
	}

	/**
	 * 删除地址
	 */
	private void removeSiteRequest(long id) {
		// Resetting the page first makes the reload after a successful delete replace the list
		// rather than append a second copy of the first page.
		current_page = DEFAULT_PAGE;
		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		UnifyApiRequest.getInstance(context).request("address.delete", map,
				new UnifyApiObserver() {
					@Override
					public void onResults(String bodyJson) {
						requestTutionSiteList(false);
					}
				}, true);
	}
}
