/*
 * Shows a paged course list that can be filtered by category, sort order and screening options
 * picked from a drop-down panel. afterCreate reads an optional starting category from the intent,
 * sets up the list adapter, fetches the filter options ("search.params") into courseConditionsType
 * and starts the first search. The three header tabs open one of three panels inside flClassPop
 * through setSwitchTypeView. Picking a leaf category or a sort entry, or pressing OK, closes the
 * panel through closeClassPop(true), which restarts the search from page one. Each restart bumps
 * requestGeneration so that replies to superseded searches are dropped.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.baidu.LocationExecute;
import com.elnovio.woxiaoyun.edu.bean.CourseClassEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseClassSmallEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseConditionsTypeEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseScreeningEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseScreeningItemEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseSortEntity;
import com.elnovio.woxiaoyun.edu.bean.MyLocation;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.SearchCourseRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseGeneraAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseScreeningAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseSortAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseSubclassAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表界面
 */
public class CourseListActivity extends BaseActivity {

    /**
     * Header tab labels, the panel container and the lists are filled in by the generated
     * ViewBinder before afterCreate runs.
     */
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_sorting)
    TextView tvSorting;
    @Bind(R.id.tv_screening)
    TextView tvScreening;

    @Bind(R.id.fl_class_pop)
    FrameLayout flClassPop;
    @Bind(R.id.lv_l_class)
    ListView lvLClass;
    @Bind(R.id.lv_m_class)
    ListView lvMClass;
    @Bind(R.id.ll_class)
    LinearLayout llClass;

    @Bind(R.id.lv_sort)
    ListView lvSort;

    @Bind(R.id.lv_screening)
    ListView lvScreening;
    @Bind(R.id.fl_screening)
    FrameLayout flScreening;

    /**
     * Each adapter is created the first time its list is shown and is reused afterwards; later
     * updates only call notifyDataSetChanged.
     */
    private CourseGeneraAdapter courseGeneraAdapter;
    private CourseSubclassAdapter courseSubclassAdapter;
    private CourseSortAdapter courseSortAdapter;
    private CourseScreeningAdapter courseScreeningAdapter;
    private CourseAdapter courseAdapter;

    private LocationExecute locationExecute;
    private SearchCourseRequest searchCourseRequest;

    //数据
    private CourseConditionsTypeEntity courseConditionsType;
    /**
     * The top-level category that is currently selected; it can also come from the intent.
     */
    private CourseClassEntity courseClass;
    /**
     * Backing list of the subcategory adapter. It is cleared and refilled in place, never
     * reassigned, because the adapter keeps this same list instance.
     */
    private List<CourseClassSmallEntity> courseClassSmallList = new ArrayList<>();
    private CourseSortEntity courseSortEntity;

    /**
     * Category id sent with every search; it stays 0 when no category has been chosen.
     */
    private long classifyId;
    /**
     * 0 while the panel is closed, otherwise the open tab: 1 category, 2 sort, 3 screening.
     */
    private int currentCheckType;
    /**
     * -1 means no sort entry has been picked yet, so nothing in the sort list is marked as
     * checked.
     */
    private int currentSortPosition = -1;
    private int lClassPosition;
    private int jumpType;
    /**
     * JSON of the checked screening items, or null when none are checked.
     */
    private String screenDataStr;
    /**
     * Incremented on every page-one restart; each search callback remembers the value it was
     * created with.
     */
    private int requestGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // Only jump type 1 carries a category. For any other value courseClass stays null, the
        // default title is shown and classifyId stays 0.
        jumpType = getIntent().getIntExtra("jump_Key", 0);

        switch (jumpType) {

            case 1:
                courseClass = getIntent().getParcelableExtra("courseClass_key");
                break;
        }

        if (courseClass != null) {
            classifyId = courseClass.getId();
            steToolBarTitle(courseClass.getName());
        } else {
            steToolBarTitle("云课堂");
        }

        enabledRefresh();
        // The adapter must exist before the first search, because the search callback writes
        // straight into courseAdapter.
        bindRecyclerViewAdapter();
        // The options arrive asynchronously. Until they do, courseConditionsType is null and
        // setSwitchTypeView ignores tab taps.
        initTypeData();

        lvLClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isClick is true here, so a top-level category with no subcategories is selected
                // at once and the panel closes.
                switchCourseClassListView(true, position);
            }
        });

        lvMClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes courseClassSmallList, which is the same list the subclass
                // adapter displays.
                CourseClassSmallEntity item = courseClassSmallList.get(position);
                classifyId = item.getId();
                steToolBarTitle(item.getName());
                closeClassPop(true);
            }
        });

        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the sort entry at the row's position in the list the sort adapter shows;
                // its id then goes into every later search.
                courseSortEntity = courseConditionsType.getCourseSortList().get(position);
                switchSortListView(position);
                closeClassPop(true);
                tvSorting.setText(courseSortEntity.getName());
            }
        });

        conditionsRequest();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the location is requested again
        // each time, while the LocationExecute is built only once.
        locationExecute();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reloads from page one with the current filters.
        conditionsRequest();
    }

    @OnClick({R.id.ll_s_class, R.id.ll_sorting, R.id.ll_screening, R.id.tv_ok, R.id.fl_class_pop})
    public void onClick(View v) {
        // Tapping the tab that is already open closes the panel (see setSwitchTypeView). OK
        // applies the choices and reloads, while tapping the backdrop closes the panel without
        // reloading.
        switch (v.getId()) {
            case R.id.ll_s_class:
                setSwitchTypeView(1);
                break;
            case R.id.ll_sorting:
                setSwitchTypeView(2);
                break;
            case R.id.ll_screening:
                setSwitchTypeView(3);
                break;
            case R.id.tv_ok:
                closeClassPop(true);
                break;
            case R.id.fl_class_pop:
                closeClassPop(false);
                break;
        }
    }

    //获取头部
    private View getHeaderView() {
        return UIUtils.inflate(context, R.layout.layout_gap_head);
    }

    private void bindRecyclerViewAdapter() {
        if (courseAdapter == null) {
            courseAdapter = new CourseAdapter(context);
            courseAdapter.setHeaderView(getHeaderView());
            // Load-more skips the page reset, so it reuses the existing request object and sends
            // the current_page that the last reply advanced.
            courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    searchCourseRequest();
                }
            }, recyclerView);
            courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseEntity item = (CourseEntity) adapter.getItem(position);
                    // Opens the detail screen for the tapped course's id.
                    JumpReality.jumpMicroDetail(context, item.getId());
                }
            });
            recyclerView.setAdapter(courseAdapter);
        }
    }

    //从第一页开始请求课程列表
    private void conditionsRequest() {

        // The order matters. The page is reset and the generation bumped before the request is
        // cleared, so the new callback captures the new generation.
        current_page = DEFAULT_PAGE;
        requestGeneration++;
        searchCourseRequest = null;
        searchCourseRequest();
    }

    /**
     * Sends a search for current_page with the current category, screening and sort. When no
     * request object exists, it first builds one whose callback handles every page until the next
     * restart.
     */
    private void searchCourseRequest() {

        // The callback is created once per page-1 load and reads current_page when the response
        // arrives, not when the request is sent.
        if (searchCourseRequest == null) {
            // Example: a sort is picked while page one is still loading. requestGeneration goes
            // from 1 to 2, and the reply from the callback that captured 1 is ignored.
            final int generation = requestGeneration;
            searchCourseRequest = new SearchCourseRequest(context, new SearchCourseRequest.SearchCourseCallback() {
                @Override
                public void onSearchCourseResults(List<CourseEntity> courseList) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    // This call comes before the null check, so it also runs when a load returns
                    // no list.
                    swipeRefreshLayoutRefreshing();
                    if (courseList == null) {
                        return;
                    }
                    // Page one replaces the data and turns load-more back on, since loadMoreEnd
                    // may have switched it off during an earlier search.
                    if (current_page == DEFAULT_PAGE) {
                        courseAdapter.setNewData(courseList);
                        courseAdapter.setEnableLoadMore(true);
                    } else {
                        courseAdapter.addData(courseList);
                    }

                    // The empty view shows only when page one came back with zero courses; later
                    // pages always hide it.
                    int flag = courseAdapter.getData().size() == 0 && current_page == DEFAULT_PAGE ? View.VISIBLE : View.GONE;
                    enabledNullView(flag, getString(R.string.course_list_null_text));

                    // A reply with 10 or more courses advances the page and allows another load.
                    // For example, a reply of 7 ends loading for this search.
                    if (courseList.size() >= 10) {
                        current_page++;
                        courseAdapter.loadMoreComplete();
                    } else {
                        courseAdapter.loadMoreEnd(false);
                    }
                }
            });
        }
        // The sort id sent is 0 when no sort entry has been chosen.
        searchCourseRequest.conditionsRequest(classifyId, screenDataStr, (courseSortEntity != null ? courseSortEntity.getId() : 0L), current_page);
    }

    private void initTypeData() {
        Map<String, Object> bodyMapData = null;
        UnifyApiRequest.getInstance(context).request("search.params", bodyMapData, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

                // Parses the options, then marks the top-level category whose id matches
                // classifyId. If none matches, lClassPosition keeps its default of 0.
                courseConditionsType = GsonUtil.parserTFromJson(bodyJson, CourseConditionsTypeEntity.class);

                int courseClassSize = courseConditionsType.getCourseClassList().size();
                for (int i = 0; i < courseClassSize; i++) {
                    CourseClassEntity temp = courseConditionsType.getCourseClassList().get(i);
                    if (temp.getId() == classifyId) {
                        lClassPosition = i;
                        temp.setCheck(true);
                    }
                }
            }
        }, false);
    }

    private void setSwitchTypeView(int type) {
        // A second tap on the open tab works as a toggle and closes the panel without reloading.
        if (currentCheckType == type) {
            closeClassPop(false);
        } else {
            // Taps are ignored until the options have loaded, which keeps the panel from being
            // shown with no data.
            if (courseConditionsType == null) {
                return;
            }
            currentCheckType = type;
            flClassPop.setVisibility(View.VISIBLE);

            switch (type) {
                case 1:
                    llClass.setVisibility(View.VISIBLE);
                    lvSort.setVisibility(View.GONE);
                    flScreening.setVisibility(View.GONE);
                    // All tab labels are reset to black before the chosen one turns blue, so only
                    // one tab is ever highlighted.
                    recoverViewTextColor();
                    tvClass.setTextColor(UIUtils.getColor(R.color.blue));
                    // isClick is false, so reopening the panel only shows the last top-level
                    // category and never selects or closes anything.
                    switchCourseClassListView(false, lClassPosition);
                    break;
                case 2:
                    llClass.setVisibility(View.GONE);
                    lvSort.setVisibility(View.VISIBLE);
                    flScreening.setVisibility(View.GONE);
                    recoverViewTextColor();
                    tvSorting.setTextColor(UIUtils.getColor(R.color.blue));
                    // With -1, nothing is marked and the list is just shown.
                    switchSortListView(currentSortPosition);
                    break;
                case 3:
                    llClass.setVisibility(View.GONE);
                    lvSort.setVisibility(View.GONE);
                    flScreening.setVisibility(View.VISIBLE);
                    recoverViewTextColor();
                    tvScreening.setTextColor(UIUtils.getColor(R.color.blue));
                    bindScreeningAdapter();
                    break;
            }
        }
    }

    //切换 课程 分类 list view
    private void switchCourseClassListView(boolean isClick, int position) {

        // loadCourseClassData may already close the panel and start a search for a leaf category;
        // the adapters are refreshed afterwards in both cases.
        lClassPosition = position;
        loadCourseClassData(isClick, position);
        bindClassAdapter();
        bindSubclassAdapter();
    }

    //切换 排序 list view
    private void switchSortListView(int position) {

        currentSortPosition = position;
        if (position != -1) {
            for (CourseSortEntity item : courseConditionsType.getCourseSortList()) {
                item.setCheck(false);
            }
            courseConditionsType.getCourseSortList().get(position).setCheck(true);
        }

        bindSortAdapter();
    }

    //加载 课程 分类 数据
    private void loadCourseClassData(boolean isClick, int position) {
        // All flags are cleared before one is set, so exactly one top-level category is checked.
        for (CourseClassEntity item : courseConditionsType.getCourseClassList()) {
            item.setCheck(false);
        }
        courseConditionsType.getCourseClassList().get(position).setCheck(true);
        courseClassSmallList.clear();

        courseClass = courseConditionsType.getCourseClassList().get(position);

        List<CourseClassSmallEntity> node = courseConditionsType.getCourseClassList().get(position).getCourseClassSmallList();
        // A null subcategory list marks a leaf category. On a real tap it becomes the search
        // category at once; otherwise its subcategories fill lvMClass.
        if (node == null) {
            if (isClick) {
                classifyId = courseClass.getId();
                steToolBarTitle(courseClass.getName());
                closeClassPop(true);
            }
        } else {
            courseClassSmallList.addAll(node);
        }
    }

    private void bindClassAdapter() {
        if (courseGeneraAdapter == null) {
            // The adapter is built over the category list from the options reply, and the check
            // flags set above change that same list.
            courseGeneraAdapter = new CourseGeneraAdapter(context, courseConditionsType.getCourseClassList());
            lvLClass.setAdapter(courseGeneraAdapter);
        }
        courseGeneraAdapter.notifyDataSetChanged();
    }

    private void bindSubclassAdapter() {
        if (courseSubclassAdapter == null) {
            courseSubclassAdapter = new CourseSubclassAdapter(context, courseClassSmallList);
            lvMClass.setAdapter(courseSubclassAdapter);
        }
        courseSubclassAdapter.notifyDataSetChanged();
    }

    private void bindSortAdapter() {
        if (courseSortAdapter == null) {
            courseSortAdapter = new CourseSortAdapter(context, courseConditionsType.getCourseSortList());
            lvSort.setAdapter(courseSortAdapter);
        }
        courseSortAdapter.notifyDataSetChanged();
    }

    private void bindScreeningAdapter() {
        if (courseScreeningAdapter == null) {
            courseScreeningAdapter = new CourseScreeningAdapter(context, courseConditionsType.getCourseScreeningList());
            // Every change rebuilds screenDataStr, but no search is sent until OK closes the panel
            // with a reload.
            courseScreeningAdapter.setScreenChangeListener(new CourseScreeningAdapter.ScreenChangeListener() {
                @Override
                public void onScreenChange() {
                    integrationScreenData();
                }
            });
            lvScreening.setAdapter(courseScreeningAdapter);
        }
        courseScreeningAdapter.notifyDataSetChanged();
    }

    private void recoverViewTextColor() {
        tvClass.setTextColor(UIUtils.getColor(R.color.black));
        tvSorting.setTextColor(UIUtils.getColor(R.color.black));
        tvScreening.setTextColor(UIUtils.getColor(R.color.black));
    }

    private void closeClassPop(boolean isGetDate) {
        recoverViewTextColor();
        flClassPop.setVisibility(View.GONE);
        // Reset to 0 so that the next tab tap opens a panel instead of toggling it closed.
        currentCheckType = 0;

        if (isGetDate) {
            conditionsRequest();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up button closes an open panel first and leaves the screen only when
            // no panel is open.
            if (flClassPop.getVisibility() == View.VISIBLE) {
                closeClassPop(false);
            } else {
                onBackPressed();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key follows the same rule as the up button and consumes the event in both
            // cases.
            if (flClassPop.getVisibility() == View.VISIBLE) {
                closeClassPop(false);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //整合筛选数据
    private void integrationScreenData() {
        Map<String, Object> map = new HashMap<>();

        // The map has one entry per screening group, keyed by the group's value. If several items
        // in one group are checked, the one that comes last in list order is kept.
        for (CourseScreeningEntity courseScreeningEntity : courseConditionsType.getCourseScreeningList()) {
            for (CourseScreeningItemEntity courseScreeningItemEntity : courseScreeningEntity.getCourseScreeningItemList()) {
                if (courseScreeningItemEntity.isCheck()) {
                    map.put(courseScreeningEntity.getValue(), courseScreeningItemEntity.getId());
                }
            }
        }

        // The value is null instead of an empty JSON object when nothing is checked.
        if (map.isEmpty()) {
            screenDataStr = null;
        } else {
            screenDataStr = new Gson().toJson(map);
        }
    }

    private void locationExecute() {

        if (locationExecute == null) {
            locationExecute = new LocationExecute(this, new LocationExecute.LocationCallBack() {

                @Override
                public void onLocationComplete(boolean isSucceed, MyLocation myLocation) {
                    // The result is stored in the shared global whether or not locating succeeded.
                    GobalVariable.myLocation = myLocation;
                }
            });
            // Locating runs without a progress indicator.
            locationExecute.setShowProgress(false);
        }
        locationExecute.startLocation();
    }
}
