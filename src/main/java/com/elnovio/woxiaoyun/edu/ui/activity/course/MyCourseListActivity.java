/*
 * Lists the user's courses from the "user.my.course" endpoint in a refreshable, paged list.
 * onResume, onRefresh and the empty-state icon reload from the first page, and the adapter's
 * load-more listener fetches later pages. Each response either replaces or appends rows and
 * decides, from a page size of 10, whether more pages exist. Tapping an item's state view opens a
 * popup whose numbered choices start the share, promote, edit, delete, take-down, order and use
 * flows. Any other child click opens the course detail.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course;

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
import com.elnovio.woxiaoyun.edu.bean.ArticleSpreadBean;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.CourseDetailRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyCourseListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopMyCourseList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseListActivity extends BaseActivity {

    /**
     * Created once in bindAdapter. recommendListRequest and every request callback use it without
     * a null check, so bindAdapter must have run before any request is made.
     */
    private MyCourseListAdapter mMyCourseListAdapter;
    /**
     * Holds the popup currently on screen. selectPop sets it, and the popup callback dismisses it
     * and sets it back to null after any choice.
     */
    private PopMyCourseList mSelectPop;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        steToolBarTitle(R.string.my_kc_text);
        steToolbarRightImage(R.drawable.ic_ad_add);
        // The right toolbar image and tvBtn both open the release-course screen with a null course
        // detail. Case 3 of the popup opens the same screen with a fetched detail instead.
        setToolbarRightImageOnClickListener(v -> {
            JumpReality.jumpReleaseCourse(context, null, true);
        });
        bindAdapter();
        if (tvBtn != null)
            tvBtn.setOnClickListener(v -> {
                JumpReality.jumpReleaseCourse(context, null, true);
            });
        if (iv_null_icon != null) {
            // Tapping the empty-state icon retries the first page with the progress display on.
            iv_null_icon.setOnClickListener(v -> recommendListRequest(true, true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so the list reflects changes made on
        // screens opened from here.
        recommendListRequest(true, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Unlike onResume, passes false for isShow.
        recommendListRequest(true, false);
    }

    private void bindAdapter() {
        // The guard keeps the adapter, its listeners and setAdapter to a single setup even if this
        // method is called again.
        if (mMyCourseListAdapter == null) {
            mMyCourseListAdapter = new MyCourseListAdapter(context);
            mMyCourseListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Load-more passes isRefresh false, so it asks for current_page as advanced by the
            // last full page.
            mMyCourseListAdapter.setOnLoadMoreListener(() -> recommendListRequest(false, false), recyclerView);
            mMyCourseListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyCourseListEntity entity = (MyCourseListEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_my_course_list_state://选择
                        // The type values 1 to 7 come from PopMyCourseList. Any other value runs
                        // no case but still dismisses the popup.
                        selectPop(entity, type -> {
                            switch (type) {
                                case 1: //分享
                                    share(entity.getId(), true);
                                    break;
                                case 2: //推广
                                    ArticleSpreadBean articleSpreadBean = new ArticleSpreadBean();
                                    articleSpreadBean.setTitle(entity.getTitle());
                                    // Promotion uses getCid for the id, while every other action
                                    // uses getId.
                                    articleSpreadBean.setId(entity.getCid());
                                    articleSpreadBean.setReadNumber(entity.getReadNumber());
                                    articleSpreadBean.setImgUrl(entity.getPic());
                                    articleSpreadBean.setAuthor(entity.getAuthor());
                                    JumpReality.jumpThrow(this,articleSpreadBean,1);
                                    break;
                                case 3: //编辑
                                    // Edit first fetches the full course detail. The release
                                    // screen opens only when that callback fires.
                                    new CourseDetailRequest(context, new CourseDetailRequest.CourseDetailCallback() {
                                        @Override
                                        public void onCourseDetailResults(CourseDetailEntity courseDetail) {
                                            JumpReality.jumpReleaseCourse(context,courseDetail,true);
                                        }
                                    }).request(entity.getId());
                                    break;
                                case 4: //删除
                                    // Delete finds the row by id in its callback, so the position
                                    // passed here is not used to choose the row.
                                    delete(entity.getId(), true, position);
                                    break;
                                case 5: //下架
                                    frameCourse(entity.getId(), true, position);
                                    break;
                                case 6: //订单
                                    // "$" is replaced with the course id, so id 42 gives mid=42.
                                    String url = "https://m.coursehub.example/micro/order/list.htm?mid=$".replace("$",String.valueOf(entity.getId()));
                                    JumpReality.jumpWeb(context,url);
                                    break;
                                case 7: { //使用
                                    // The id fills "$", then "#" becomes the literal type "1".
                                    String _url = "https://m.coursehub.example/use/index.htm?id=$&type=#".replace("$", String.valueOf(entity.getId())).replace("#", "1");
                                    JumpReality.jumpWeb(context,_url);
                                    break;
                                }

                            }
                            // Runs after every choice, including unknown types, and closes the
                            // popup created in selectPop.
                            mSelectPop.dismiss();
                            mSelectPop = null;
                        });
                        break;
                    default:
                        JumpReality.jumpMicroDetail(context, entity.getId());
                        break;
                }
            });

            recyclerView.setAdapter(mMyCourseListAdapter);
        }


    }

    /**
     * 下拉框
     */
    private void selectPop(MyCourseListEntity entity, PopMyCourseList.PopMyCourseListClick callback) {
        // Each call builds a fresh popup and overwrites the previous reference.
        mSelectPop = new PopMyCourseList(this, entity, callback);
        mSelectPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }

    /**
     * 获取我的课程
     *
     * @param isRefresh true 刷新    false 更多
     */
    private void recommendListRequest(boolean isRefresh, boolean isShow) {
        // A refresh resets the page and turns load-more off, so scrolling can't request a later
        // page while the first one loads. onResults turns it back on.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            mMyCourseListAdapter.setEnableLoadMore(false);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        // Snapshot of the requested page. For example, if a refresh resets current_page to
        // DEFAULT_PAGE while a page-3 load is still in flight, the late page-3 response fails the
        // check below and is dropped.
        final int page = current_page;

        UnifyApiRequest.getInstance(context).request("user.my.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // A dropped response also skips swipeRefreshLayoutRefreshing, leaving the newer
                // request to update the view.
                if (page != current_page)
                    return;
                swipeRefreshLayoutRefreshing();
                List<MyCourseListEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, MyCourseListEntity.class);

                // current_page advances only after a response is handled, so it still equals
                // DEFAULT_PAGE when the first page arrives.
                if (current_page == DEFAULT_PAGE) {
                    mMyCourseListAdapter.setNewData(listContent);
                    mMyCourseListAdapter.setEnableLoadMore(true);
                } else
                    mMyCourseListAdapter.addData(listContent);

                if (mMyCourseListAdapter.isLoadMoreEnable()) {
                    // Ten or more rows means another page may exist, so current_page advances. For
                    // example, 10 rows on the first page make the next request DEFAULT_PAGE+1,
                    // while 7 rows, or a null parse result, end load-more.
                    if (listContent != null && listContent.size() >= 10) {
                        current_page = current_page + 1;
                        mMyCourseListAdapter.loadMoreComplete();
                    } else
                        mMyCourseListAdapter.loadMoreEnd(false);
                }

                // The empty view appears only when the adapter holds zero rows after the merge.
                enabledNullView(mMyCourseListAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE, R.drawable.ic_null_course, getString(R.string.course_not_release), getString(R.string.release_course_text));
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                // Marks load-more as failed. current_page is unchanged, so a retry asks for the
                // same page again.
                mMyCourseListAdapter.loadMoreFail();
            }
        }, isShow);
    }


    /**
     * 分享
     */
    private void share(long id, boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("get.course.share", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.println(bodyJson);
                // After parsing, the share data gets the course id, code 2 and poster creation
                // turned on, then opens in the shared SharePerform.
                ShareEntity shareEntity = new Gson().fromJson(bodyJson, ShareEntity.class);
                shareEntity.setId(String.valueOf(id));
                shareEntity.setCode(2);
                shareEntity.setCreatePoster(true);
                showSharePop().openShare(shareEntity);
            }
        }, isShow);
    }

    /**
     * 打开分享
     */
    private SharePerform sharePerform;

    /**
     * Creates one SharePerform lazily and reuses it for every later share.
     */
    private SharePerform showSharePop() {
        if (sharePerform == null)
            sharePerform = new SharePerform(this);
        return sharePerform;
    }


    /**
     * 删除
     */
    private void delete(long id, boolean isShow, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("delete.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Removes the row holding this course's id, not the position captured when the
                // item was clicked.
                List<MyCourseListEntity> data = mMyCourseListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == id) {
                        mMyCourseListAdapter.remove(i);
                        break;
                    }
                }
                // After a removal, the empty view shows again if no rows remain.
                enabledNullView(mMyCourseListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE, R.drawable.ic_null_course, getString(R.string.course_not_release), getString(R.string.release_course_text));
            }
        }, isShow);
    }


    /**
     * 下架
     */
    private void frameCourse(long id, boolean isShow, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("frame.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Uses the position captured at click time, sets state 5 and redraws only that row
                // without reloading the list.
                MyCourseListEntity entity = mMyCourseListAdapter.getItem(position);
                entity.setState(5);
                mMyCourseListAdapter.notifyItemChanged(position);
                UIUtils.shortToast("下架成功");
            }
        }, isShow);
    }


}
