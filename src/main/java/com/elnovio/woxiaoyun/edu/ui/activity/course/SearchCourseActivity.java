/*
 * Course search screen. Typing in the search box or tapping a hot-keyword tag starts a fresh paged
 * search, and the results fill an adapter-backed list inside a results panel. On create it shows
 * the keyboard, binds the adapter and fetches the hot keywords, which loadHotView turns into
 * clickable tags. startSearchCourseRequest resets current_page and drops the request object, so
 * searchCourseRequest builds a new one. Load-more reuses that object, and its callback ignores
 * responses from requests that have since been replaced. The back key hides the results panel
 * before it leaves the screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.bean.HotKeyEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.SearchCourseRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.List;

public class SearchCourseActivity extends BaseActivity {
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.flowlayout)
	FlowLayout flowlayout;
	@Bind(R.id.ll_hot)
	LinearLayout llHot;
	@Bind(R.id.ll_course_content)
	LinearLayout llCourseContent;
	/**
	 * Latest query text, set by the text watcher or a hot-tag click. It is sent with every page
	 * request, including load-more pages.
	 */
	private String searchKey;
	
	private CourseAdapter courseAdapter;
	/**
	 * Null until the hot-keyword response arrives; each entry's name becomes one tag, found again
	 * by its position.
	 */
	private List<HotKeyEntity> hotKeyList;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_course;
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		InputMethodUitle.showSoftKeyboard(etSearch);
		enabledRefresh();
		// The adapter must exist before any search result arrives, because the result callback
		// writes into courseAdapter without a null check.
		bindRecyclerViewAdapter();
		hotKeyRequest();
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit lands here, including setText from a hot tag. A blank query hides the
				// results and nulls the request, so the owner check drops any response still in
				// flight.
				searchKey = s.toString();
				if(StringUtil.isBlank(searchKey)) {
					llCourseContent.setVisibility(View.GONE);
					searchCourseRequest = null;
				} else {
					startSearchCourseRequest();
				}
			}
		});
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		startSearchCourseRequest();
	}
	
	@OnClick(R.id.tv_cancel)
	public void onClick() {
		onBackPressed();
	}
	
	private void loadHotView() {
		// Old tags are removed first so a repeated response does not duplicate them. If the list
		// is null, no tags are added and llHot keeps its previous visibility.
		flowlayout.removeAllViews();
		if(hotKeyList != null) {
			int size = hotKeyList.size();
			for(int i=0; i<size; i++) {
				View view = UIUtils.inflate(context, R.layout.layout_tag_item);
				TextView tv_tag = (TextView)view.findViewById(R.id.tv_name);
				tv_tag.setBackgroundResource(R.drawable.radius_whitebg_grayedge_4dp);
				tv_tag.setText(hotKeyList.get(i).getName());
				// The tag holds the list index, which the click handler uses to read the keyword
				// back from hotKeyList.
				tv_tag.setTag(i);
				tv_tag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int tag = (Integer)v.getTag();
						searchKey = hotKeyList.get(tag).getName();
						// setText fires the text watcher, which already starts a search; the call
						// below then replaces that request, so only its results are shown.
						etSearch.setText(searchKey);
						etSearch.setSelection(searchKey.length());
						startSearchCourseRequest();
					}
				});
				flowlayout.addView(view);
			}
			llHot.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// One press hides a visible results panel and leaves the text in place; the next press
		// leaves the screen. Returning true stops the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(llCourseContent.getVisibility() == View.VISIBLE) {
				llCourseContent.setVisibility(View.GONE);
			} else {
				onBackPressed();
			}
			return true;
		}
		// Only back is consumed here; other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	private void hotKeyRequest() {
		UnifyApiRequest.getInstance(context).request("hot.vocabulary", null, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				// The body is parsed as a JSON list of HotKeyEntity and rendered straight into
				// tags.
				hotKeyList = GsonUtil.parserListTFromJson(bodyJson, HotKeyEntity.class);
				loadHotView();
			}
		}, false);
	}
	
	/**
	 * Request object of the current search, where null means no active search. Callbacks compare
	 * themselves against it to discard stale results.
	 */
	private SearchCourseRequest searchCourseRequest;
	private void startSearchCourseRequest() {
		current_page = DEFAULT_PAGE;
		searchCourseRequest = null;
		searchCourseRequest();
	}
	
	private void searchCourseRequest() {
		// One callback is made per search and reused for its load-more pages. It reads current_page
		// when results arrive, not when the request was sent.
		if(searchCourseRequest == null) {
			// A one-element array lets the anonymous callback refer to the request object that
			// owns it, which does not exist yet while the callback is built.
			final SearchCourseRequest[] owner = new SearchCourseRequest[1];
			owner[0] = new SearchCourseRequest(context, new SearchCourseRequest.SearchCourseCallback(){
				@Override
				public void onSearchCourseResults(List<CourseEntity> courseList) {
					// Results from a search that has since been replaced or cleared are dropped.
					if(owner[0] != searchCourseRequest) {
						return;
					}
					swipeRefreshLayoutRefreshing();
					// A null list leaves the adapter, the page number and the panel untouched.
					if(courseList != null) {
						// Page one replaces the data and turns load-more back on, which an earlier
						// loadMoreEnd may have switched off; later pages append.
						if(current_page == DEFAULT_PAGE) {
							courseAdapter.setNewData(courseList);
							courseAdapter.setEnableLoadMore(true);
						} else {
							courseAdapter.addData(courseList);
						}
						// The empty view shows only when page 1 came back with nothing.
						enabledNullView(courseAdapter.getData().size()==0&&current_page==DEFAULT_PAGE?View.VISIBLE:View.GONE,getString(R.string.c_search_null_text));
						// A page of 10 or more items means more may follow. For example, 10
						// results on DEFAULT_PAGE make the next load-more ask for DEFAULT_PAGE+1,
						// while 7 results end paging.
						if(courseList.size() >= 10){
							current_page++;
							courseAdapter.loadMoreComplete();
						} else {
							courseAdapter.loadMoreEnd(false);
						}
						llCourseContent.setVisibility(View.VISIBLE);
					}
				}
			});
			searchCourseRequest = owner[0];
		}
		// For load-more, current_page was already advanced by the previous callback.
		searchCourseRequest.searchRequest(searchKey, current_page);
	}
	
	private void bindRecyclerViewAdapter(){
		// The guard keeps the adapter and its listeners from being attached twice.
		if(courseAdapter == null) {
			courseAdapter = new CourseAdapter(context);
			courseAdapter.setHeaderView(getHeaderView());
			// Load-more reuses the existing request and current_page instead of starting over.
			courseAdapter.setOnLoadMoreListener(() -> searchCourseRequest(), recyclerView);
			courseAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
				CourseEntity courseEntity = (CourseEntity) adapter.getItem(position);
				JumpReality.jumpMicroDetail(context,courseEntity.getId());
			});
			recyclerView.setAdapter(courseAdapter);
		}
	}
	
	private View getHeaderView() {
		return UIUtils.inflate(context, R.layout.layout_gap_head);
	}
	
}
