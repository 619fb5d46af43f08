/*
 * Shows the user's earnings for a date range: a paged list of detail rows, a withdrawable total
 * bar, and a sticky header that follows the list. The range defaults to the last 30 days, and the
 * date pickers change startTime and endTime. getDate turns those into the yyyy-MM-dd strings that
 * listRequest sends; onResume, onRefresh and the search button each call it before reloading page
 * one. The "user.settle" callback fills or appends to the adapter, advances current_page, and
 * shows or hides the total bar and the header. A scroll listener reads each row's content
 * description and tag to relabel and push the sticky header.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ProfitBean;
import com.elnovio.woxiaoyun.edu.bean.ProfitDetailBean;
import com.elnovio.woxiaoyun.edu.bean.ProfitTotalBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyProfitAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.utils.BigDecimalUtils;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DatePickDialog;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.OnSureLisener;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的收益
public class MyProfitActivity extends BaseActivity {
    @Bind(R.id.sticky_header)
    LinearLayout headerView;
    @Bind(R.id.tv_order_header)
    TextView headerViewText;
    @Bind(R.id.tv_profit_total)
    TextView tv_profit_total;

    private MyProfitAdapter mAdapter;

    /**
     * Chinese display format for the two date labels; simpleDateFormatStr is the format sent to
     * the server.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat simpleDateFormatStr = new SimpleDateFormat("yyyy-MM-dd");

    @Bind(R.id.tv_order_start_time)
    TextView tv_order_start_time;
    @Bind(R.id.tv_order_end_time)
    TextView tv_order_end_time;
    @Bind(R.id.ll_total)
    LinearLayout ll_total;

    //获取开始和结束日期
    private Date startTime;
    /**
     * These are what the pickers edit, and they can differ from startDate and endDate until
     * getDate runs.
     */
    private Date endTime;

    /**
     * These stay stale until getDate copies the picked dates in, so a picked date takes effect
     * only on search, refresh or resume.
     */
    private String startDate;
    private String endDate;

    private List<ProfitBean> mList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        steToolBarTitle("我的收益");
        //获取当前日期
        endTime = new Date(System.currentTimeMillis());
        //备注TextView时间
        tv_order_end_time.setText(simpleDateFormat.format(endTime));
        //向前推一个月
        startTime = new Date(endTime.getTime() - 30L * 24L * 3600L * 1000L);
        //备注TextView时间(向前推一个月)
        tv_order_start_time.setText(simpleDateFormat.format(startTime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads page one with whatever dates are currently
        // picked.
        getDate();
        listRequest(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
        listRequest(true);
    }

    @OnClick({R.id.tv_order_start_time, R.id.tv_order_end_time, R.id.tv_profit_search})
    public void onClick(View v) {
        switch (v.getId()) {
            //开始时间
            case R.id.tv_order_start_time: {
                // The last argument (1 = start, 2 = end) tells onSure which bound the chosen date
                // replaces.
                showDatePickDialog(DateType.TYPE_YMD, startTime, 1);
                break;
            }
            //结束时间
            case R.id.tv_order_end_time: {
                showDatePickDialog(DateType.TYPE_YMD, endTime, 2);
                break;
            }
            //搜索
            case R.id.tv_profit_search: {
                // Search is the step that commits the picked dates to the request strings.
                getDate();
                listRequest(true);
                break;
            }
        }
    }

    @Override
    protected void configRecyclerView() {
        mAdapter = new MyProfitAdapter();
        // The adapter is created even without a RecyclerView, because listRequest uses mAdapter
        // directly.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            recyclerView.addOnScrollListener(new RvScrollListener());
            // Load-more passes false, so current_page is kept and the next page is fetched.
            mAdapter.setOnLoadMoreListener(() -> listRequest(false), recyclerView);
            mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mAdapter.setEmptyView(R.layout.view_recycler_empty);
        }
    }

    private void getDate() {
        // The strings update only when both dates are set; otherwise they keep their previous
        // values.
        if (startTime != null && endTime != null) {
            startDate = simpleDateFormatStr.format(startTime);
            endDate = simpleDateFormatStr.format(endTime);
        }
    }

    private void listRequest(boolean isRefresh) {
        // A refresh restarts at DEFAULT_PAGE and turns load-more off until the first page arrives.
        // This stops a scroll from requesting a later page mid-refresh.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);

        // The check is on the Date, but the value sent is the string produced by getDate.
        if (startTime != null) {
            param.put("startDate", startDate);
        }

        if (endTime != null) {
            param.put("endDate", endDate);
        }

        UnifyApiRequest.getInstance(context).request("user.settle", param, new UnifyApiObserver() {
            @Override
            public void onResults(String o) {
                swipeRefreshLayoutRefreshing();
                ProfitBean data = GsonUtil.parserTFromJson(o, ProfitBean.class);
                //收益list
                List<ProfitDetailBean> listContent = data.getDetail();
                //可提现list
                List<ProfitTotalBean> total = data.getTotal();
                // The bar is shown first, then hidden if any total entry has a price of zero or
                // less, or if the first page is empty.
                ll_total.setVisibility(View.VISIBLE);
                //settle为Y时显示可提现金额
                for (int i = 0; i < total.size(); i++) {
                    if (total.get(i).getSettle().equals("Y")) {
                        tv_profit_total.setText("￥" + BigDecimalUtils.doubleTrans(Double.valueOf(total.get(i).getPrice())));
                    }
                    //当收益为零时,隐藏底部View
                    if (total.get(i).getPrice() <= 0) {
                        ll_total.setVisibility(View.GONE);
                    }
                }
                // current_page still equals DEFAULT_PAGE here only for the first page, so that
                // page replaces the list and re-enables load-more.
                if (current_page == DEFAULT_PAGE) {
                    //列表为空时,将底部View隐藏
                    if (listContent == null || listContent.size() <= 0) {
                        ll_total.setVisibility(View.GONE);
                    }
                    mAdapter.setNewData(listContent);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(listContent);
                }
                // Pages hold 10 rows. For example, 7 rows means the last page (loadMoreEnd), while
                // 10 rows advances current_page for the next load.
                if (mAdapter.isLoadMoreEnable()) {
                    if (listContent == null || listContent.size() < 10) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        current_page++;
                        mAdapter.loadMoreComplete();
                    }
                }
                // With no rows at all, the sticky header is hidden so it does not float over the
                // empty view.
                headerView.setVisibility(mAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                // Marks the load-more footer as failed, so it can be tried again by the user.
                mAdapter.loadMoreFail();
            }
        }, false);
    }

    //时间控件
    private void showDatePickDialog(DateType type, Date date, final int typeTv) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置初始日期和标题
        dialog.setStartDate(date);
        dialog.setTitle(getString(R.string.select_time));
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy年MM月dd日");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (typeTv == 1) {
                    // The start date must be strictly earlier than the end date. An equal or later
                    // date is rejected with a toast and the field is left unchanged.
                    if (endTime != null && date.getTime() >= endTime.getTime()) {
                        UIUtils.shortToast("开始时间应小于结束时间哦~");
                    } else {
                        startTime = date;
                        tv_order_start_time.setText(simpleDateFormat.format(date));
                    }
                } else if (typeTv == 2) {
                    // The same rule applies from the other side: the end must be strictly after
                    // the start.
                    if (startTime != null && date.getTime() <= startTime.getTime()) {
                        UIUtils.shortToast("结束时间应大于开始时间哦~");
                    } else {
                        endTime = date;
                        tv_order_end_time.setText(simpleDateFormat.format(date));
                    }
                }
            }
        });
        // Confirming a date only updates the field and label; no request is sent until search,
        // refresh or resume.
        dialog.show();
    }

    private class RvScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The top visible row's content description is used as the header label; rows without
            // one leave the header text unchanged.
            View stickyInfoView = recyclerView.getChildAt(0);
            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                headerView.setVisibility(View.VISIBLE);
                headerViewText.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }
            // Probes the row just below the header's bottom edge, at its horizontal centre, to
            // find a row pushing up against it.
            View transInfoView = recyclerView.findChildViewUnder(headerView.getMeasuredWidth() / 2, headerView.getMeasuredHeight() + 1);
            if (transInfoView != null && transInfoView.getTag() != null) {
                // The tag must be an Integer, or this cast throws. Only tag 2 pushes the header.
                // For example, with an 80px header and the row's top at 50, dealtY is -30 and the
                // header slides up 30px. Once the row's top reaches 0 or less, the offset resets
                // to 0.
                int transViewStatus = (int) transInfoView.getTag();
                int dealtY = transInfoView.getTop() - headerView.getMeasuredHeight();
                if (transViewStatus == 2) {
                    if (transInfoView.getTop() > 0) {
                        headerView.setTranslationY(dealtY);
                    } else {
                        headerView.setTranslationY(0);
                    }
                } else {
                    headerView.setTranslationY(0);
                }
            }
        }
    }

}
