/*
 * Loads a school's courses page by page into a sortable list, where tapping a course's sort icon
 * moves it up one slot. Leaving with back sends the shown order to the server as a comma-separated
 * id list, and the screen closes only once that save reports success. mEntity, read from the
 * intent, supplies the school id for both requests. The inherited current_page field carries the
 * paging position between loads, and listContent holds the adapter's data for reordering and
 * saving.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.os.Bundle;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.SortCourseAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CourseSortActivity extends BaseActivity {

    private SchoolEntity mEntity;
    private SortCourseAdapter mSortCourseAdapter;
    /**
     * Stays null until the first page arrives; it is reassigned from the adapter's getData after
     * each successful load.
     */
    private List<MyCourseListEntity> listContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mEntity = getIntent().getParcelableExtra("school_id");
        enabledRefresh();
        steToolBarTitle("课程排序");
        bindAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page one with progress shown, replacing any order that was changed
        // but not saved.
        recommendListRequest(true, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reloads page one without the progress display.
        recommendListRequest(true, false);
    }

    private void bindAdapter() {
        // The guard keeps repeated calls from creating a second adapter and listeners.
        if (mSortCourseAdapter == null) {
            mSortCourseAdapter = new SortCourseAdapter();
            mSortCourseAdapter.openLoadAnimation(1);
            // 加载更多
            mSortCourseAdapter.setOnLoadMoreListener(() -> recommendListRequest(false, false), recyclerView);
            mSortCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyCourseListEntity entity = (MyCourseListEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_course_sort:
                        // The top item wraps to the bottom, so with 5 items position 0 goes to 4.
                        // Any other item trades places with the one above it, so position 3 is
                        // removed and reinserted at 2.
                        if (position == 0) {
                            mSortCourseAdapter.notifyItemMoved(position, mSortCourseAdapter.getData().size() - 1);
                            listContent.remove(position);
                            listContent.add(entity);
                        } else {
                            mSortCourseAdapter.notifyItemMoved(position, position - 1);
                            listContent.remove(position);
                            listContent.add(position - 1, entity);
                        }
                        break;
                }
            });
            recyclerView.setAdapter(mSortCourseAdapter);
        }
    }

    /**
     * 推荐列表
     */
    private void recommendListRequest(boolean isRefresh, boolean isShow) {
        // Load-more is switched off during a refresh so a scroll cannot request a later page
        // mid-reload. It is switched back on when page one arrives.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            mSortCourseAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        param.put("id", mEntity.getId());
        UnifyApiRequest.getInstance(context).request(
                "school.course.sort",
                param,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        swipeRefreshLayoutRefreshing();
                        List<MyCourseListEntity> pageContent = GsonUtil.parserListTFromJson(bodyJson, MyCourseListEntity.class);
                        // Page one replaces the list, and later pages are appended to it.
                        if (current_page == DEFAULT_PAGE) {
                            mSortCourseAdapter.setNewData(pageContent);
                            mSortCourseAdapter.setEnableLoadMore(true);
                        } else {
                            mSortCourseAdapter.addData(pageContent);
                        }
                        listContent = mSortCourseAdapter.getData();
                        if (mSortCourseAdapter.isLoadMoreEnable()) {
                            // A full page of 10 or more suggests more may follow, so the page
                            // advances. A page of 7, an empty page or null ends load-more.
                            if (pageContent != null && pageContent.size() >= 10) {
                                current_page++;
                                mSortCourseAdapter.loadMoreComplete();
                            } else {
                                mSortCourseAdapter.loadMoreEnd(false);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        swipeRefreshLayoutRefreshing();
                        // The page number is not advanced, so a retry requests the same page
                        // again.
                        mSortCourseAdapter.loadMoreFail();
                    }
                },
                isShow);
    }

    @Override
    public void onBackPressed() {
        // Nothing loaded yet, so there is no order to save
        if (listContent == null) {
            super.onBackPressed();
            return;
        }
        // Joins the ids in on-screen order, so ids 12, 5 and 9 become "12,5,9". An empty list
        // leaves course null.
        String course = null;
        for (int i = 0; i < listContent.size(); i++) {
            String id = String.valueOf(listContent.get(i).getId());
            if (StringUtils.isBlank(course)) {
                course = id;
            } else {
                course += "," + id;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", mEntity.getId());
        map.put("course", course);
        UnifyApiRequest.getInstance(context).request(
                "school.extend.update",
                map,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // The qualified super is needed because a plain super inside the observer
                        // would refer to the observer. If the save fails, the screen stays open.
                        CourseSortActivity.super.onBackPressed();
                    }
                });
    }
}
