/*
 * A screen for picking courses that works in one of two modes, chosen by the "type_name" extra. In
 * the default mode the user toggles up to four courses and confirms, which posts the chosen ids to
 * "school.extend.update" for the school passed in. In "activity" mode the confirm button is
 * hidden, and tapping a course opens a release or bargain popup chosen by the "ProgrammeType"
 * extra. The popup's result is returned to the caller through setResult. Each resume and each
 * refresh reloads page one of "choose.course", and load-more requests the following pages.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline.ReleaseCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.SelectCourseAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.BargainPop;
import com.elnovio.woxiaoyun.edu.ui.pop.ReleaseSavePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The count field and each item's select flag must change together, because the button label and
 * the four-course limit read count, while confirm reads the flags.
 */
public class SelectCourseActivity extends BaseActivity {
    public static final String OFFICIAL = "official";
    public static final String ACTIVITY = "activity";
    public static final String TYPE_NAME = "type_name";
    public static final String COURSE_NAME = "course_name";
    @Bind(R.id.tv_select_course)
    TextView tv_select_course;
    private SchoolEntity mEntity;
    private SelectCourseAdapter mSelectCourseAdapter;
    private List<MyCourseListEntity> mDataList;
    private String mTypeName, mCourseName;
    /**
     * Ids of courses to mark as selected when pages load, filled from the "course_name" extra.
     */
    private List<String> mCourseList = new ArrayList<>();
    private int count;//选中的数量
    /**
     * Taken from the "ProgrammeType" extra: 0 opens the release popup, 2 opens the bargain popup,
     * and any other value does nothing on a tap.
     */
    private int mType = -1;
    private ReleaseSavePop mReleaseSavePop;
    private BargainPop mBargainPop;
    private ProgrammeEntity mProgrammeEntity;
    /**
     * Request code for the create-course screen, checked in onActivityResult.
     */
    private static final int RESULT_CODE = 101;
    /**
     * Set when the create-course screen returns OK in activity mode, so the next list load opens a
     * popup for its first item.
     */
    private boolean isActivityCreateCourse = false;//是活动创建的课程

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course;
    }

    @Override
    protected void afterCreate(Bundle saveInstanceState) {
        mEntity = getIntent().getParcelableExtra("school_id");
        mDataList = (List<MyCourseListEntity>) getIntent().getSerializableExtra("MyCourseListEntity");
        mType = getIntent().getIntExtra("ProgrammeType", -1);
        mProgrammeEntity = (ProgrammeEntity) getIntent().getSerializableExtra("ProgrammeEntity");
        mTypeName = getIntent().getStringExtra(TYPE_NAME);
        mCourseName = getIntent().getStringExtra(COURSE_NAME);
        // Full-width commas are changed to ASCII commas before the string is turned into a list.
        if (!StringUtil.isBlank(mCourseName)) {
            mCourseName = mCourseName.replace("，", ",");
            mCourseList = StringUtil.getList(mCourseName);
        }
        // Activity mode returns one course through a popup, so the multi-select confirm button is
        // not used.
        if (ACTIVITY.equals(mTypeName)) {
            tv_select_course.setVisibility(View.GONE);
        }
        enabledRefresh();
        steToolBarTitle("选择课程");
        steToolbarRightImage(R.drawable.ic_ad_add);
        setToolbarRightImageOnClickListener(v -> {
            toCreateCourse();
        });

        bindAdapter();
        // The empty-view button and icon may be absent from the layout, hence the null checks.
        if (tvBtn != null)
            tvBtn.setOnClickListener(v -> {
                toCreateCourse();
            });
        if (iv_null_icon != null)
            iv_null_icon.setOnClickListener(v -> {
                listRequest(true, true);
            });
    }

    /**
     * Started for a result so that onActivityResult can raise the activity-mode flag.
     */
    private void toCreateCourse() {
        Intent intent = new Intent(context, ReleaseCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("school_type", "select_course");
        bundle.putBoolean("toShowDetail", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULT_CODE);
    }

    /**
     * The list reloads on every resume. Android delivers onActivityResult before onResume, so the
     * flag raised there is already set when this reload's response arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        listRequest(true, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listRequest(true, false);
    }

    @OnClick({R.id.tv_select_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_course:
                // The ids are joined with commas, for example "3,7,12". If nothing is selected,
                // course stays null and null is sent.
                String course = null;
                for (int i = 0; i < mSelectCourseAdapter.getData().size(); i++) {
                    if (mSelectCourseAdapter.getData().get(i).isSelect()) {
                        String id = String.valueOf(mSelectCourseAdapter.getData().get(i).getId());
                        if (StringUtils.isBlank(course)) {
                            course = id;
                        } else {
                            course += "," + id;
                        }

                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("id", mEntity.getId());
                map.put("course", course);
                UnifyApiRequest.getInstance(context).request("school.extend.update", map, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // The screen closes only after the server accepts the update.
                        onBackPressed();
                    }
                });
                break;
        }
    }

    /**
     * The null check means the adapter and its listeners are set up only once.
     */
    private void bindAdapter() {
        if (mSelectCourseAdapter == null) {
            mSelectCourseAdapter = new SelectCourseAdapter(mTypeName, mDataList);
            mSelectCourseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mSelectCourseAdapter.setOnLoadMoreListener(() -> {
                listRequest(false, false);
            }, recyclerView);
            mSelectCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyCourseListEntity entity = (MyCourseListEntity) adapter.getItem(position);
                if (ACTIVITY.equals(mTypeName)) {
                    // A non-null type marks a course that is already in another activity. A course
                    // whose id matches an entry in the list passed in is rejected as a duplicate.
                    if (entity.getType() == null) {
                        for (MyCourseListEntity courseListEntity : mDataList) {
                            if (courseListEntity.getId() == entity.getId()) {
                                UIUtils.shortToast("不能选择重复的课程哦~");
                                return;
                            }
                        }
                        if (mType == 0) {
                            showReleaseSavePop(entity);
                        } else if (mType == 2) {
                            //弹出砍价弹窗
                            showBargainPop(entity);
                        }

                    } else {
                        UIUtils.shortToast("该课程正在参与其他活动");
                    }
                } else {
                    // Selecting a fifth course is silently ignored once four are chosen.
                    // Deselecting always decrements count.
                    if (entity.isSelect()) {//已经是选中的状态
                        count--;
                        mSelectCourseAdapter.getItem(position).setSelect(false);

                    } else {
                        if (count >= 4) {
                            return;
                        }
                        count++;
                        mSelectCourseAdapter.getItem(position).setSelect(true);
                    }
                    tv_select_course.setText("确定（" + count + "/4）");
                    mSelectCourseAdapter.notifyItemChanged(position);
                }

            });
            recyclerView.setAdapter(mSelectCourseAdapter);
        }
    }

    /**
     * 发布保存弹窗
     *
     * @param entity
     */
    public void showReleaseSavePop(MyCourseListEntity entity) {
        mReleaseSavePop = new ReleaseSavePop(this, entity, extendEntity -> {
            entity.setParam(extendEntity);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("MyCourseListEntity", entity);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        });
        // The popup is anchored to the root content view at the bottom center.
        mReleaseSavePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mReleaseSavePop.toggleBright();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE:
                    if (ACTIVITY.equals(mTypeName)) {
                        isActivityCreateCourse = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 砍价弹窗
     *
     * @param entity
     */
    public void showBargainPop(MyCourseListEntity entity) {
        mBargainPop = new BargainPop(this, entity, extendEntity -> {
            entity.setParam(extendEntity);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("MyCourseListEntity", entity);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        });
        mBargainPop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mBargainPop.toggleBright();
    }

    /**
     * isRefresh restarts from the default page. isShow is passed through to the request: it is
     * true on resume and on an empty-icon tap, and false on pull-to-refresh and load-more.
     */
    private void listRequest(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            // Count is reset here because the preselection loop in the response adds to it again
            // for every match.
            count = 0;
            tv_select_course.setText("确定（" + count + "/4）");
            current_page = DEFAULT_PAGE;
            // Load-more stays off until the first page arrives, so a scroll cannot request a later
            // page mid-refresh.
            mSelectCourseAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        UnifyApiRequest.getInstance(context).request("choose.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                swipeRefreshLayoutRefreshing();
                List<MyCourseListEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, MyCourseListEntity.class);
                // Each preselected id found in this page is marked and counted. Because this also
                // runs for load-more pages, matches there add to count as well.
                if (mCourseList.size() > 0) {
                    for (int i = 0; i < mCourseList.size(); i++) {
                        for (int j = 0; j < listContent.size(); j++) {
                            if (mCourseList.get(i).equals(String.valueOf(listContent.get(j).getId()))) {
                                listContent.get(j).setSelect(true);
                                count++;
                            }
                        }
                    }
                    tv_select_course.setText("确定（" + count + "/4）");
                }
                // The flag is cleared before the popup opens, so later loads do not reopen it. The
                // popup targets the first item of whichever page arrives.
                if (listContent.size() > 0 && isActivityCreateCourse) {
                    isActivityCreateCourse = false;
                    if (mType == 0) {
                        showReleaseSavePop(listContent.get(0));
                    } else if (mType == 2) {
                        //弹出砍价弹窗
                        showBargainPop(listContent.get(0));
                    }
                }
                if (current_page == DEFAULT_PAGE) {
                    mSelectCourseAdapter.setNewData(listContent);
                    mSelectCourseAdapter.setEnableLoadMore(true);
                } else {
                    mSelectCourseAdapter.addData(listContent);
                }
                // A page shorter than 10 items ends load-more. A full page advances the page
                // number, for example from the default page to the next, for the next scroll.
                if (mSelectCourseAdapter.isLoadMoreEnable()) {
                    if (listContent == null || listContent.size() < 10) {
                        mSelectCourseAdapter.loadMoreEnd(false);
                    } else {
                        current_page++;
                        mSelectCourseAdapter.loadMoreComplete();
                    }
                }
                // The empty view appears only when the adapter holds no items at all, not when
                // just this page was empty.
                enabledNullView(mSelectCourseAdapter.getData().size() == 0 ?
                                View.VISIBLE : View.GONE, R.drawable.ic_null_course,
                        "没有课程可以添加了哦~", getString(R.string.release_course_text));
            }

            @Override
            public void onError() {
                // On failure the refresh indicator is handled as on success, and load-more is
                // marked failed so the user can retry.
                super.onError();
                swipeRefreshLayoutRefreshing();
                mSelectCourseAdapter.loadMoreFail();
            }
        }, isShow);
    }
}
