/*
 * Lets the user pick series for a course and returns them as a single string. The incoming
 * "checked_series_key" string is split into checkedSeriesList. Each load from "series.query" marks
 * as checked the rows whose names are in that list. Tapping a row toggles it and rebuilds the list
 * from the checked rows. The header's single-course row unchecks everything and leaves only the
 * activity_course_text string. Save joins the list and returns it with RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CourseSeriesBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.SeriesSelectAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择系列
 */

public class SeriesSelectActivity extends BaseActivity {

    private SeriesSelectAdapter seriesSelectAdapter;
    private TextView tvNewAdd;
    private RelativeLayout rlSingleCourse;
    private ImageView ivSingleCourse;
    private boolean isFirst = true;
    /**
     * Names that save returns and that each reload uses to restore checks. It is not rebuilt on
     * reload, so a name the server no longer returns stays here until the next row or
     * single-course tap.
     */
    private List<String> checkedSeriesList = new ArrayList<>();
    private String checkedSeries;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        checkedSeries = getIntent().getStringExtra("checked_series_key");

        steToolBarTitle(R.string.course_series_text);
        steToolbarRightText(R.string.btn_save_text);

        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the current list into the string sent back to the caller.
                checkedSeries = StringUtil.listToString(checkedSeriesList);
                Intent intent = new Intent();
                intent.putExtra("checked_series_key", checkedSeries);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });

        configRecyclerView();
        configAdapter();
        // Must run after configAdapter, because ivSingleCourse is created by initHeadView inside
        // configAdapter.
        initView();
    }

    private void initView() {

        if (!StringUtil.isBlank(checkedSeries)){
            // The single-course mark shows only when the incoming string equals the single-course
            // text exactly.
            ivSingleCourse.setVisibility(getString(R.string.activity_course_text).equals(checkedSeries) ? View.VISIBLE : View.GONE);
           // When the incoming string is blank, the list stays empty.
           checkedSeriesList = StringUtil.getList(checkedSeries);
        }

    }

    private View initHeadView() {
        View headView = UIUtils.inflate(context, R.layout.layout_series_select_head);
        rlSingleCourse = (RelativeLayout) headView.findViewById(R.id.rl_single_course);
        ivSingleCourse = (ImageView) headView.findViewById(R.id.iv_single_course);
        tvNewAdd = (TextView) headView.findViewById(R.id.tv_new_add);

        rlSingleCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSingleCourse.setVisibility(View.VISIBLE);

                // Choosing single course unchecks every series, so the two kinds of choice never
                // mix.
                for (CourseSeriesBean courseSeriesBean : seriesSelectAdapter.getData()) {
                    courseSeriesBean.setChecked(false);
                }
                seriesSelectAdapter.notifyDataSetChanged();

                checkedSeriesList.clear();
                checkedSeriesList.add(getString(R.string.activity_course_text));

            }
        });

        tvNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a new series is created, onResume reloads the list and restores the checks
                // by name.
                JumpReality.jumpEditSeries(context, null);
            }
        });

        return headView;
    }

    private View initFooterView() {
        View footerView = UIUtils.inflate(context, R.layout.layout_series_select_footer);

        LinearLayout llManageSeries = (LinearLayout) footerView.findViewById(R.id.ll_manage_series);
        llManageSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Series deleted on the manage screen vanish from the rows on return, but their
                // names remain in checkedSeriesList.
                JumpManager.getInstance().jumpFromTo(context, SeriesManageActivity.class);
            }
        });

        return footerView;
    }

    private void configAdapter() {
        seriesSelectAdapter = new SeriesSelectAdapter();
        seriesSelectAdapter.setHeaderView(initHeadView());
        seriesSelectAdapter.setFooterView(initFooterView());
        recyclerView.setAdapter(seriesSelectAdapter);

        seriesSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseSeriesBean courseSeriesBean = (CourseSeriesBean) adapter.getItem(position);
                // Toggles the tapped row, then refreshes every row to show it.
                courseSeriesBean.setChecked(!courseSeriesBean.isChecked());
                seriesSelectAdapter.notifyDataSetChanged();

                // The single-course mark is hidden while any series is checked and shown when none
                // is.
                ivSingleCourse.setVisibility(isCheckedSeries() ? View.GONE : View.VISIBLE);
                // Rebuilding from the checked rows drops the single-course string. For example,
                // checking A and C gives [A, C], and unchecking both gives an empty list even
                // though the mark reappears.
                setChecked();
            }
        });

    }

    /**
     * 记录选中的系列名称
     */
    private void setChecked() {

        checkedSeriesList.clear();

        for (CourseSeriesBean courseSeriesBean : seriesSelectAdapter.getData()) {
            if (courseSeriesBean.isChecked()) {
                checkedSeriesList.add(courseSeriesBean.getName());
            }
        }
    }

    /**
     * 是否选择系列
     */
    private boolean isCheckedSeries() {

        boolean checked = false;

        // Stops at the first checked row.
        for (CourseSeriesBean courseSeriesBean : seriesSelectAdapter.getData()) {
            if (courseSeriesBean.isChecked()) {
                checked = true;
                break;
            }
        }

        return checked;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so series added on other screens appear, with the indicator
        // only on the first load.
        requestSeriesList(isFirst);
    }

    /**
     * 系列列表
     */
    public void requestSeriesList(boolean isShow) {

        isFirst = false;
       UnifyApiRequest.getInstance(context).request("series.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<CourseSeriesBean> seriesList = GsonUtil.parserListTFromJson(bodyJson, CourseSeriesBean.class);
                // A null parse result becomes an empty list, so the adapter always receives a
                // list.
                if (seriesList == null) {
                    seriesList = new ArrayList<>();
                }

                for (CourseSeriesBean courseSeries : seriesList) {

                    // Marks a row checked when its name equals any selected name. Rows are only
                    // ever set checked here, never unchecked.
                    for (String checkSeries : checkedSeriesList) {
                        if (courseSeries.getName().equals(checkSeries)) {
                            courseSeries.setChecked(true);
                        }
                    }
                }

                seriesSelectAdapter.setNewData(seriesList);
                seriesSelectAdapter.setEnableLoadMore(true);
            }
        }, isShow);
    }

}
