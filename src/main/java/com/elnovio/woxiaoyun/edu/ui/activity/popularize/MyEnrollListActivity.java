/*
 * Shows the user's enrollment forms as a paged, pull-to-refresh list loaded from the
 * "user.my.enroll" API, and sends taps on each row to records, web pages, sharing, editing, ending
 * or linking. Extras read in afterCreate pick the mode: type 1 turns any row tap into a selection
 * returned to the caller, and school_type "enroll" makes the toolbar button and plain row taps
 * serve school enrollment ad setup. recommendListRequest drives paging through current_page and
 * the adapter's load-more state. bindAdapter must run before the first request, because a refresh
 * calls into the adapter.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MyEnrollListEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyEnrollListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopMyEnrollList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MyEnrollListActivity extends BaseActivity {

    /**
     * Row id given to the adapter; stays 0 when the intent has no extras.
     */
    private long mId;
    /**
     * Value 1 puts the list in selection mode; 0 when extras are missing.
     */
    private int mType;
    /**
     * Only the exact value "enroll" switches the toolbar button and plain row taps to the
     * school-linking flow.
     */
    private String mSchoolType;
    /**
     * Read from the "school_id" extra; its id is used only when a row is linked in "enroll" mode.
     */
    private SchoolEntity mSchoolEntity;
    private MyEnrollListAdapter mMyEnrollListAdapter;
    /**
     * Popup currently shown for a row; set to null once a choice is handled.
     */
    private PopMyEnrollList mSelectPop;
    /**
     * Created on first share and reused afterwards.
     */
    private SharePerform sharePerform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without extras, mId and mType keep their default 0, so selection mode stays off.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mId = bundle.getLong("id");
            mType = bundle.getInt("type");
        }
        mSchoolType = getIntent().getStringExtra("school_type");
        mSchoolEntity = getIntent().getParcelableExtra("school_id");
        enabledRefresh();
        steToolBarTitle(R.string.my_enroll_text);
        steToolbarRightImage(R.drawable.ic_ad_add);
        setToolbarRightImageOnClickListener(
                v -> {
                    //school_type 为 enroll 时进入报名广告设置页，否则编辑报名表
                    if(StringUtils.isBlank(mSchoolType) || !"enroll".equals(mSchoolType)) {
                        JumpReality.jumpEditSignForm(this, 0L);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle1 = new Bundle();
                        bundle1.putLong("enrollId_Key", 0L);
                        bundle1.putString("school_type","enroll");
                        intent.putExtras(bundle1);
                        intent.setClass(this, SettingEnrollAdNewActivity.class);
                        startActivity(intent);
                    }

                });
        // The empty-view button always opens the editor for a new form (id 0), whatever
        // school_type is.
        if (tvBtn!=null)tvBtn.setOnClickListener(v -> JumpReality.jumpEditSignForm(this,0L));
        if (iv_null_icon!=null)iv_null_icon.setOnClickListener(v -> recommendListRequest(true, true));
        // Must come before the request below, since a refreshing request calls setEnableLoadMore
        // on the adapter.
        bindAdapter();
        recommendListRequest(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one on every resume, so results of editing or ending a form appear on
        // return.
        recommendListRequest(true, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh passes isShow false, unlike the other reloads.
        recommendListRequest(true, false);
    }

    private void bindAdapter() {
        // Guard so the adapter and its listeners are set up once per activity.
        if (mMyEnrollListAdapter == null) {
            mMyEnrollListAdapter = new MyEnrollListAdapter(context,mId);
            mMyEnrollListAdapter.openLoadAnimation(1);
            // Loading more asks for current_page, which only advances after a full page arrives.
            mMyEnrollListAdapter.setOnLoadMoreListener(() -> recommendListRequest(false, false), recyclerView);
            mMyEnrollListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyEnrollListEntity entity = (MyEnrollListEntity) adapter.getItem(position);
                // In selection mode, a tap on any child returns the row id under
                // "ad_selected_id_key" with RESULT_OK and closes, skipping every other branch.
                if (mType==1) {
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putLong("ad_selected_id_key",entity.getId());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                    return;
                }
                if (view.getId() == R.id.tv_my_enroll_list_state) {
                    // The popup receives the row's status and person count; the chosen type 1 to 5
                    // picks records, web page, share, edit or end.
                    selectPop((type) -> {
                        switch (type) {
                            case 1:
                                JumpReality.jumpEnrollRecord(context,entity.getId());
                                break;
                            case 2:
                                // "$" becomes the row id and "#" becomes 0, so id 42 gives
                                // "...index.htm?id=42&type=0".
                                String url1 = "https://m.school.example/use/index.htm?id=$&type=#"
                                        .replace("$", String.valueOf(entity.getId()))
                                        .replace("#", String.valueOf(0));
                                JumpReality.jumpWeb(context,url1);
                                break;
                            case 3:
                                share(entity.getId(),true);
                                break;
                            case 4:
                                JumpReality.jumpEditSignForm(this,entity.getId());
                                break;
                            case 5:
                                // Position is passed so the row can be updated in place after the
                                // call succeeds.
                                end(entity.getId(),true,position);
                                break;
                        }
                        mSelectPop.dismiss();
                        mSelectPop = null;
                    },entity.getStatus(),entity.getPerson());
                } else if(view.getId() == R.id.tv_my_enroll_list_context){
                    String url1 = "https://m.school.example/data/browsing.htm?id=$"
                            .replace("$",String.valueOf(entity.getId()));
                    JumpReality.jumpWeb(context,url1);
                }else if(view.getId() == R.id.tv_my_enroll_list_number){
                    JumpReality.jumpEnrollRecord(context,entity.getId());
                } else {
                    //school_type 为 enroll 时把所选报名关联到学校并返回，否则查看报名详情
                    if(StringUtils.isBlank(mSchoolType) || !"enroll".equals(mSchoolType)){
                        JumpReality.jumpEnrollDetail(context,entity.getId());
                    } else {

                        // Links the chosen form to the school by sending both ids to
                        // "school.extend.update", then goes back on success.
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mSchoolEntity.getId());
                        map.put("enroll", entity.getId());

                        UnifyApiRequest.getInstance(context).request(
                                "school.extend.update", map, new UnifyApiObserver() {

                                    @Override
                                    public void onResults(String bodyJson) {
                                        onBackPressed();
                                    }
                                });
                    }

                }
            });
            recyclerView.setAdapter(mMyEnrollListAdapter);
        }
    }

    /**
     * 选择弹窗
     */
    private void selectPop(PopMyEnrollList.PopEnrollListClick enrollListClick, int status, int number) {
        // A new popup is built on each tap and replaces the field.
        mSelectPop = new PopMyEnrollList(this, enrollListClick, status, number);
        mSelectPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }

    /**
     * 我的报名列表请求
     *
     * @param isRefresh 是否刷新
     */
    private void recommendListRequest(boolean isRefresh, boolean isShow) {
        //刷新页数
        if (isRefresh) {
            // A refresh restarts at DEFAULT_PAGE and turns load-more off until the first page
            // arrives, where it is turned back on.
            this.current_page = DEFAULT_PAGE;
            mMyEnrollListAdapter.setEnableLoadMore(false);
        }

        Map<String, Object> param = new HashMap<>();
        // Captured so the callback checks the page actually requested, not current_page as it is
        // when the reply arrives.
        final int requestPage = current_page;
        param.put("page", requestPage);

        UnifyApiRequest.getInstance(context).request(
                "user.my.enroll", param, new UnifyApiObserver() {

                    @Override
                    public void onResults(String bodyJson) {
                        swipeRefreshLayoutRefreshing();
                        List<MyEnrollListEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, MyEnrollListEntity.class);
                        // The first page replaces the list; later pages are appended.
                        if (requestPage == DEFAULT_PAGE) {
                            mMyEnrollListAdapter.setNewData(listContent);
                            mMyEnrollListAdapter.setEnableLoadMore(true);
                        } else {
                            mMyEnrollListAdapter.addData(listContent);
                        }
                        //判断是否有下一页
                        if (mMyEnrollListAdapter.isLoadMoreEnable()) {
                            // A null reply or fewer than 10 items marks the last page; for example
                            // 7 items ends load-more, while 10 items from page p sets the next
                            // request to p + 1.
                            if (listContent == null || listContent.size() < 10) {
                                mMyEnrollListAdapter.loadMoreEnd(false);
                            } else {
                                current_page = requestPage + 1;
                                mMyEnrollListAdapter.loadMoreComplete();
                            }
                        }
                        // The empty view with the create-form prompt shows only when the adapter
                        // holds no rows after the merge.
                        enabledNullView(mMyEnrollListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE, R.drawable.ic_null_enroll,getString(R.string.enroll_not_create),getString(R.string.create_enroll));
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        swipeRefreshLayoutRefreshing();
                        // Stops the refresh spinner and marks the load-more footer as failed so it
                        // can be retried.
                        mMyEnrollListAdapter.loadMoreFail();
                    }
                }, isShow);
    }

    /**
     * 分享
     *
     * @param isShow
     */
    private void share(long id,boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request(
                "get.enroll.share", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        LogUtils.println(bodyJson);
                        // The reply is parsed, then id, code 1 and the poster flag are set on it
                        // before the share panel opens.
                        ShareEntity shareEntity = new Gson().fromJson(bodyJson, ShareEntity.class);
                        shareEntity.setId(String.valueOf(id));
                        shareEntity.setCode(1);
                        shareEntity.setCreatePoster(true);
                        showSharePop().openShare(shareEntity);
                    }
                }, isShow);
    }

    /* 分享弹窗 */
    private SharePerform showSharePop() {
        if (sharePerform == null) {
            sharePerform = new SharePerform(this);
        }
        return sharePerform;
    }

    /**
     * 结束
     */
    private void end(long id, boolean isShow, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request(
                "end.enroll", param, new UnifyApiObserver() {

                    @Override
                    public void onResults(String bodyJson) {
                        // On success the row is marked status 1 and redrawn locally instead of
                        // reloading the list; position is the one from the original tap.
                        mMyEnrollListAdapter.getItem(position).setStatus(1);
                        mMyEnrollListAdapter.notifyItemChanged(position);
                        UIUtils.shortToast("报名已结束");
                    }
                }, isShow);
    }
}
