/*
 * Runs a search screen for activity templates. On creation it picks a template type and a history
 * preference key from the fragment argument, sets up a paged result list, requests hot keywords
 * and draws the saved search history as tappable tags. Searches go through startSearchRequest,
 * which posts a paged list request; on success or error it shows the result panel and stores the
 * key in a history list saved under the type-specific key. Tapping a tag fills the host
 * SearchActivity's search box and calls its toSearch. Tapping a result fetches that template's
 * details and opens them in a web page.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.SearchActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.ProgrammeAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment {
    @Bind(R.id.flowlayout)
    FlowLayout flowlayout;
    @Bind(R.id.flowlayout_new)
    FlowLayout flowlayout_new;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.ll_new)
    LinearLayout ll_new;
    @Bind(R.id.ll_course_content)
    LinearLayout llCourseContent;



    /**
     * Set to 0 for "COLLAGE" and 2 for "BARGAIN"; any other type leaves the default 0. It is sent
     * as "type" in list requests.
     */
    protected int mType;
    /**
     * Search history, oldest first. loadRecordView reloads it from preferences and saveRecord
     * appends to it; it must be loaded before a save or a clear.
     */
    protected List<String> mSearchRecord;

    protected List<String> hotKeyList;

    /**
     * The last key passed to startSearchRequest, reused by pull-to-refresh and load-more.
     */
    protected String mSearchKey;
    protected String type;
    /**
     * Preference key for the history, one per template type, so each type keeps its own history.
     */
    private String mSearchRecordUrl;
    private ProgrammeAdapter searchAdapter;

    /**
     * The type is stored under "homeCloumn_Key", which afterCreate reads back through
     * getArguments.
     */
    public static SearchFragment newInstance(String type) {

        Bundle bundle = new Bundle();
        bundle.putString("homeCloumn_Key", type);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Any other value, including null, falls back to the poster history key while mType stays
        // 0.
        type = getArguments().getString("homeCloumn_Key");
        if ("COLLAGE".equals(type)) {
            mType = 0;
            mSearchRecordUrl = "search_record_collage";
        } else if ("BARGAIN".equals(type)) {
            mType = 2;
            mSearchRecordUrl = "search_record_bargain";
        } else {
            mSearchRecordUrl = "search_record_poster";
        }

        enabledRefresh();
        // The adapter is created here, before any search runs, because startSearchRequest and its
        // callbacks use it.
        bindRecyclerViewAdapter();
        init();
    }

    public void init() {
        hotKeyRequest();
        loadRecordView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Repeats the last search from the first page with the loading indicator shown.
        startSearchRequest(mSearchKey,true,true);
    }

    protected void bindRecyclerViewAdapter() {
        // The guard keeps a single adapter and one set of listeners if this is called again.
        if (searchAdapter == null) {
            searchAdapter = new ProgrammeAdapter();
            // Load-more asks for the next page of the same key without resetting the list and
            // without showing progress.
            searchAdapter.setOnLoadMoreListener(() -> {
                startSearchRequest(mSearchKey,false,false);
            }, recyclerView);

            searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only the item's id is sent; the template parsed from the detail response is what
                // gets passed on to the web page.
                ProgrammeEntity entity = (ProgrammeEntity) adapter.getItem(position);
                Map<String, Object> param = new HashMap<>();
                param.put("id", entity.getId());
                UnifyApiRequest.getInstance(context).request("activity.template.query", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        ProgrammeEntity mProgrammeEntity = GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);
                        // The "$" in the page address is replaced by the returned id; for example,
                        // id 42 ends the address in /introduce/42.
                        String url = "https://m.edu-app.example/activity/introduce/$".replace("$",String.valueOf(mProgrammeEntity.getId()));
                        Intent _intent =new Intent(context, WebCustomActivity.class);
                        Bundle _bundle=new Bundle();
                        _bundle.putString("urlKey",url);
                        _bundle.putBoolean("isRefresh_Key",false);
                        _bundle.putBoolean("isCopy_Key",false);
                        _bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
                        _intent.putExtras(_bundle);
                        startActivity(_intent);
                    }
                });
            });

            recyclerView.setAdapter(searchAdapter);
            searchAdapter.setEmptyView(R.layout.view_search_empty);
            // All three load-more states return ll_load_more, so loading, failure and end share
            // one view.
            searchAdapter.setLoadMoreView(new LoadMoreView() {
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

    public void setRecyclerVisible(boolean show) {
        // The null check covers calls that arrive after unbind has cleared the field.
        if (llCourseContent != null) {
            llCourseContent.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean getRecyclerVisible() {
        // Unlike setRecyclerVisible, there is no null check here, so this must be called only
        // while the views are bound.
        return llCourseContent.getVisibility() == View.VISIBLE ? true : false;
    }


    @OnClick({R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clears both the stored and the in-memory history and hides the history row; the
                // tag views inside flowlayout_new stay, only hidden.
                PreferencesUtils.clearAll(mSearchRecordUrl, MyApplication.getInstance());
                mSearchRecord.clear();
                ll_new.setVisibility(View.GONE);
                break;
            default:
                //no-op
                break;
        }

    }

    public void startSearchRequest(String _searchKey, boolean _isRefresh, boolean _isshow) {

        mSearchKey = _searchKey;

        if (_isRefresh) {
            // A refresh restarts at DEFAULT_PAGE and turns load-more off, so a load-more cannot
            // append to the list being replaced; onResults turns it back on for the first page.
            current_page = DEFAULT_PAGE;
            searchAdapter.setEnableLoadMore(false);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        param.put("version", "1.2");
        param.put("type", mType);//0:拼团,2:砍价
        param.put("name", mSearchKey);

        UnifyApiRequest.getInstance(context).request("activity.template.list", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

                // Both callbacks stop the refresh spinner, show the results and record the key, so
                // a failed search is still added to the history.
                swipeRefreshLayoutRefreshing();
                setRecyclerVisible(true);
                saveSearchRecord();

                List<ProgrammeEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, ProgrammeEntity.class);

                // The first page replaces the list and re-enables load-more; later pages are
                // appended.
                if (current_page == DEFAULT_PAGE) {
                    searchAdapter.setNewData(listContent);
                    searchAdapter.setEnableLoadMore(true);
                } else {
                    searchAdapter.addData(listContent);
                }

                if (searchAdapter.isLoadMoreEnable()) {
                    // Ten or more items count as a full page, so the page counter advances and
                    // load-more stays open. For example, 10 items on page 1 move current_page to
                    // 2, while 7 items end paging with the end view shown.
                    if (listContent != null && listContent.size() >= 10) {
                        current_page++;
                        searchAdapter.loadMoreComplete();
                    } else {
                        searchAdapter.loadMoreEnd(false);
                    }
                }


            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                setRecyclerVisible(true);
                saveSearchRecord();
                // Marks the load-more row as failed; current_page is not advanced, so the next
                // load-more asks for the same page.
                searchAdapter.loadMoreFail();
            }
        }, _isshow);


    }

    /**
     * 保存搜索记录
     */
    protected void saveSearchRecord() {
        // Blank keys are never recorded.
        if (!StringUtil.isBlank(mSearchKey)) {

            // Keeps at most 6 keys, newest last. A key already present is removed and re-added at
            // the end; otherwise, when 6 are stored, the oldest at index 0 is dropped first. For
            // example, [a,b,c] searched again with b gives [a,c,b].
            if (mSearchRecord.size() != 0) {
                for (int i = 0; i < mSearchRecord.size(); i++) {
                    if (mSearchKey.equals(mSearchRecord.get(i))) {
                        mSearchRecord.remove(i);
                        saveRecord(mSearchKey);
                        return;
                    }
                }
                if (mSearchRecord.size() >= 6) {
                    mSearchRecord.remove(0);
                    saveRecord(mSearchKey);
                    return;
                }
                saveRecord(mSearchKey);
            } else {
                saveRecord(mSearchKey);
            }
        }
    }

    /**
     * Appends the key and writes the whole list to preferences under mSearchRecordUrl; the history
     * tags on screen are not redrawn here.
     */
    protected void saveRecord(String _searchKey) {
        mSearchRecord.add(_searchKey);
        PreferencesUtils.saveArray(mSearchRecordUrl, MyApplication.getInstance(), mSearchRecord);
    }

    protected void loadHotView() {

        // Old tags are removed first so repeated calls don't add duplicates; if hotKeyList is null
        // the tags are cleared but llHot's visibility is left unchanged.
        flowlayout.removeAllViews();
        if (hotKeyList != null) {
            View so;
            TextView tv_tag;
            int size = hotKeyList.size();
            for (int i = 0; i < size; i++) {
                so = UIUtils.inflate(context, R.layout.layout_tag_item_search);
                tv_tag = (TextView) so.findViewById(R.id.tv_name);
                tv_tag.setText(hotKeyList.get(i));
                // The tag holds the index into hotKeyList that the click handler reads back.
                tv_tag.setTag(i);
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        final String searchKey = hotKeyList.get(tag);
                        // The handler relies on the host being a SearchActivity: it sets etSearch,
                        // moves the cursor to the end and calls toSearch.
                        SearchActivity activity = (SearchActivity) getActivity();
                        activity.etSearch.setText(searchKey);
                        activity.etSearch.setSelection(searchKey.length());
                        activity.toSearch();
                    }
                });
                flowlayout.addView(so);

            }
            llHot.setVisibility(View.VISIBLE);
        }

    }

    public void loadRecordView() {
        // Skipped while the views are not bound, which also leaves mSearchRecord unchanged.
        if (flowlayout_new != null) {
            flowlayout_new.removeAllViews();
            // Replaces mSearchRecord with the stored list each time this runs.
            mSearchRecord = PreferencesUtils.getArray(mSearchRecordUrl, MyApplication.getInstance());

            if (mSearchRecord != null) {
                if (mSearchRecord.size() <= 0) {
                    ll_new.setVisibility(View.GONE);
                } else {
                    View so;
                    TextView tv_tag;
                    // Walks from last to first so the newest search is drawn first, while each tag
                    // keeps its list index; for [a,b,c], "c" is drawn first with tag 2.
                    for (int i = mSearchRecord.size() - 1; i >= 0; i--) {
                        so = UIUtils.inflate(context, R.layout.layout_tag_item_search);
                        tv_tag = (TextView) so.findViewById(R.id.tv_name);
                        tv_tag.setText(mSearchRecord.get(i));
                        tv_tag.setTag(i);
                        tv_tag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int tag = (int) v.getTag();
                                final String searchKey = mSearchRecord.get(tag);
                                SearchActivity activity = (SearchActivity) getActivity();
                                activity.etSearch.setText(searchKey);
                                activity.etSearch.setSelection(searchKey.length());
                                activity.toSearch();
                            }
                        });
                        flowlayout_new.addView(so);
                    }
                    ll_new.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    protected void hotKeyRequest() {

        Map<String, Object> param = new HashMap<>();
        // Sends the raw type string, not mType, and asks for 6 keys; false is passed in the same
        // position where startSearchRequest passes _isshow.
        param.put("type", type);
        param.put("size", 6);
        UnifyApiRequest.getInstance(context).request("activity.template.recommkey", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The response is parsed as a list of strings and drawn; there is no onError
                // override, so a failure leaves the hot row as it was.
                hotKeyList = GsonUtil.parserListTFromJson(bodyJson, String.class);
                loadHotView();
            }

        }, false);
    }

}
