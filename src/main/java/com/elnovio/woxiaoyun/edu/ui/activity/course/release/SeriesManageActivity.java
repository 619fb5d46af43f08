/*
 * Lists the user's series from "series.query", with a header that shows the count. The toolbar add
 * button opens the edit screen with no series. A child tap on a row either edits that series or,
 * on the remove icon, asks for confirmation and then sends "series.delete" and reloads. The list
 * reloads on every resume, with the loading indicator shown only the first time.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CourseSeriesBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.SeriesManageAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理系列
 */

public class SeriesManageActivity extends BaseActivity {

    private SeriesManageAdapter seriesManageAdapter;
    /**
     * The row touched last. It is set before showDialog, so confirming deletes this series.
     */
    private CourseSeriesBean courseSeriesBean;
    private TextView tvCount;
    private CustomSimpleDialog customSimpleDialog;
    /**
     * True only until the first request, so only the first load shows the indicator.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.series_manage_text);

        steToolbarRightImage(R.drawable.ic_ad_add);
        setToolbarRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpReality.jumpEditSeries(context, null);
            }
        });

        configRecyclerView();
        configAdapter();
    }

    private void configAdapter() {
        seriesManageAdapter = new SeriesManageAdapter();
        seriesManageAdapter.setHeaderView(initHeadView());

        // The remove icon opens the dialog, and any other child view opens the editor for that
        // row.
        seriesManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            courseSeriesBean = (CourseSeriesBean) adapter.getItem(position);

            if (view.getId() == R.id.iv_remove) {
                showDialog();
            }else {
                JumpReality.jumpEditSeries(context,courseSeriesBean);
            }
        });
        recyclerView.setAdapter(seriesManageAdapter);

    }

    private View initHeadView() {
        View headView = UIUtils.inflate(context, R.layout.layout_series_manage_head);
        // tvCount is set here, before onResume starts a request whose callback writes to it.
        tvCount = (TextView) headView.findViewById(R.id.tv_count);

        return headView;
    }

    @Override
    protected void onResume() {
        super.onResume();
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

                // A null list shows a count of "0". A list of 3 items shows "3".
                tvCount.setText(KCStringUtils.getTextString(context, R.string.my_series_count_text, seriesList == null ? "0" : "" + seriesList.size()));

                // Replaces the adapter data with the new list.
                seriesManageAdapter.setNewData(seriesList);
                seriesManageAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onError() {
                super.onError();
                // On error only the count resets to 0, and the rows already shown stay.
                tvCount.setText(KCStringUtils.getTextString(context, R.string.my_series_count_text, "0"));
            }
        }, isShow);
    }

    private void removeSeriesRequest() {
        Map<String, Object> map = new HashMap<>();
        // The delete request identifies the series by name, not by id.
        map.put("name", courseSeriesBean.getName());

        UnifyApiRequest.getInstance(context).request("series.delete", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Reloads without the indicator so the count and rows show the removal.
                requestSeriesList(false);
            }
        }, true);
    }

    private void showDialog() {
        // The dialog is built once and reused. Its callback reads courseSeriesBean at confirm
        // time, so it always acts on the latest tapped row.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object o) {
                    removeSeriesRequest();
                }
            });
        }
        customSimpleDialog.getSimpleTwoBtn(null, null, getString(R.string.series_remove_msg_text), "");
    }
}
