/*
 * Shows a pull-to-refresh, paged list of promotion tasks and handles clicks on each item's child
 * views. Each click records the position and its task. Both retweet buttons lead to
 * getShareDataRequest, the effect button opens the task result, and any other child view opens the
 * task's content page. refreshTaskItem later replaces the item at the recorded position, so it
 * relies on the most recent click.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.TaskEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.ShareDataRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.adapter.PopularizePlanAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务（推广计划页面）
 */
public class TaskActivity extends BaseActivity {

    private PopularizePlanAdapter popularizePlanAdapter;

    private ShareDataRequest shareDataRequest;
    private ShareEntry shareEntry;
    private TaskEntity taskEntity;
    /**
     * Written on every child click and read by refreshTaskItem.
     */
    private int clickCurrentPosition;   // 当前点击的item position

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.e_task_text);
        enabledRefresh();
        budinAdapter();
        // The first load asks for the progress bar. Pull-to-refresh passes (true, false) and
        // load-more passes (false, false).
        queryTaskRequest(false, true);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        queryTaskRequest(true, false);
    }

    private void budinAdapter() {
        popularizePlanAdapter = new PopularizePlanAdapter(context);

        popularizePlanAdapter.setOnLoadMoreListener(() -> queryTaskRequest(false, false), recyclerView);
        popularizePlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickCurrentPosition = position;
            taskEntity = (TaskEntity) adapter.getItem(position);

            switch (view.getId()) {
                // Both retweet buttons fetch share data, and the tv_ban case does nothing.
                case R.id.tv_immediately_retweet:
                case R.id.tv_again_retweet:
                    getShareDataRequest();
                    break;
                case R.id.tv_ban:
                    break;
                case R.id.tv_c_effect:  // 查看效果
                    // When isUser is "Y" the content id is passed, otherwise the task id. The
                    // isUser value is passed as well.
                    JumpReality.jumpTaskResult(this, taskEntity.getIsUser(), taskEntity.getIsUser().equals("Y") ? taskEntity.getContentId() : taskEntity.getTaskId());
                    break;
                default:
                    String shareUrl;
                    // Content type 4 builds a transfer-page URL with pageId as a query value.
                    // Every other type puts contentId in place of "$" in the article URL template.
                    if (taskEntity.getContentType() == 4) {
                        Map<String, Object> valueMap = new HashMap<>();
                        valueMap.put("pageId", taskEntity.getPageId());
                        shareUrl = HttpUrlJoint.getUrl("https://m.host.example/page/transferMethod.htm", valueMap);
                    } else
                        shareUrl = "https://m.host.example/hkmanageCtrl/articleContent/$.htm".replace("$", taskEntity.getContentId() + "");
                    JumpReality.jumpArticle(context, shareUrl);
                    break;
            }
        });
        recyclerView.setAdapter(popularizePlanAdapter);
    }

    private void queryTaskRequest(boolean isLoadArg, boolean showProgressBar) {

    }

    private void getShareDataRequest() {
        LogUtils.println("进入获取分享数据===");
        // The request object and its callback are built once and reused for later clicks.
        if (null == shareDataRequest) {
            shareDataRequest = new ShareDataRequest(this, new ShareDataRequest.ShareDataCallback() {
                @Override
                public void onShareDataResults(ShareEntity shareEntity) {

                }
            });
        }
        // Puts the clicked task's taskId and contentId into the request parameters.
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("taskId", taskEntity.getTaskId());
        paramBean.setInput("contentId", taskEntity.getContentId());
    }

    private ShareEntry showSharePop() {
        // Built on first use and then cached.
        if (null == shareEntry)
            shareEntry = new ShareEntry(this);
        return shareEntry;
    }

    /**
     * 刷新当前点击的item
     */
    public void refreshTaskItem(TaskEntity taskEntity) {
        // Replaces the item at clickCurrentPosition, so it must follow a click on the item being
        // refreshed.
        popularizePlanAdapter.setData(clickCurrentPosition, taskEntity);
    }
}
