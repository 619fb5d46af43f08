/*
 * Shows the courses returned by the user.my.course call as a paged, pull-to-refresh list and lets
 * the user act on each row through a popup menu. afterCreate wires the toolbar, the adapter and
 * the empty-state views. onResume, pull-to-refresh and a tap on the empty icon reload from the
 * first page, while the adapter's load-more hook fetches the next one. Every list reply goes
 * through recommendListRequest, which shares current_page and a generation counter so that replies
 * from an older refresh are ignored. Row actions call their own server methods and, on success,
 * patch the adapter's data in place instead of reloading.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PopMyCourseList;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListFragment extends BaseFragment {
    @Bind(R.id.ll_toolbar_line)
    LinearLayout llToolbarLine;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.iv_null_icon)
    ImageView iv_null_icon;
    //<editor-fold defaultstate="defaultstate" desc="Widget">

    private PopMyCourseList mSelectPop;

    //</editor-fold>

    //<editor-fold defaultstate="defaultstate" desc="Adapter">

    private MyCourseListAdapter mMyCourseListAdapter;

    /**
     * Raised on each refresh; every list request captures the value when it is sent, and its
     * callbacks return early unless it still matches. E.g. a load-more sent while the counter is 4
     * is dropped if a pull-to-refresh has since raised it to 5, so its rows are not appended to
     * the new first page.
     */
    private int mListRequestGeneration;

    //</editor-fold>

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // bindAdapter must run before any list request, because recommendListRequest dereferences
        // mMyCourseListAdapter; the empty-icon listener below can trigger one.
        enabledRefresh();
        steToolBarTitle(R.string.my_kc_text);
        llToolbarLine.setVisibility(View.VISIBLE);

        setToolbarRightIconVisibility(View.VISIBLE);
        // The toolbar icon and tvBtn share one rule: without a login the user is sent to sign in,
        // otherwise to the release screen with null course detail, unlike action 3 below, which
        // passes a fetched one.
        setToolbarRightIconOnClickListener(view -> {
            if (!GobalVariable.isLogin()) {
                JumpReality.jumpLogin(context);
            } else {
                JumpReality.jumpReleaseCourse(context, null, true);
            }
        });

        bindAdapter();

        if (tvBtn != null) {
            tvBtn.setOnClickListener(v -> {
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpLogin(context);
                } else {
                    JumpReality.jumpReleaseCourse(context, null, true);
                }
            });
        }

        if (iv_null_icon != null) {
            // Tapping the empty-state icon reloads from the first page with isShow true.
            iv_null_icon.setOnClickListener(view -> recommendListRequest(true, true));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one on each resume, so returning from another screen refetches the
        // list; isShow is false here, unlike the pull-to-refresh path.
        recommendListRequest(true, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        recommendListRequest(true, true);
    }

    private void bindAdapter() {
        // The null check stops the adapter, its listeners and its attachment to recyclerView from
        // being created a second time if bindAdapter runs again.
        if (mMyCourseListAdapter == null) {
            mMyCourseListAdapter = new MyCourseListAdapter(context);
            mMyCourseListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Load-more passes isRefresh false, so it keeps current_page and the current
            // generation instead of resetting them.
            mMyCourseListAdapter.setOnLoadMoreListener(() -> recommendListRequest(false, false), recyclerView);

            mMyCourseListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyCourseListEntity entity = (MyCourseListEntity) adapter.getItem(position);
                if (entity != null) {
                    // A click on the state view opens the action popup for that row; a click on
                    // any other child view opens the course detail page.
                    switch (view.getId()) {
                        case R.id.tv_my_course_list_state:
                            // The popup reports the chosen action as an int code; a code with no
                            // case here skips the switch and only closes the popup.
                            selectPop(entity, type -> {
                                switch (type) {
                                    case 1:
                                        share(entity.getId(), true);
                                        break;
                                    case 2:
                                        // The spread bean is filled from the row's own fields, and
                                        // its id comes from getCid, while the other actions use
                                        // getId.
                                        ArticleSpreadBean articleSpreadBean = new ArticleSpreadBean();
                                        articleSpreadBean.setTitle(entity.getTitle());
                                        articleSpreadBean.setId(entity.getCid());
                                        articleSpreadBean.setReadNumber(entity.getReadNumber());
                                        articleSpreadBean.setImgUrl(entity.getPic());
                                        articleSpreadBean.setAuthor(entity.getAuthor());
                                        JumpReality.jumpThrow(getActivity(), articleSpreadBean, 1);
                                        break;
                                    case 3:
                                        // The full course detail is fetched first, and the release
                                        // screen opens only once the callback delivers it.
                                        new CourseDetailRequest(context, new CourseDetailRequest.CourseDetailCallback() {
                                            @Override
                                            public void onCourseDetailResults(CourseDetailEntity courseDetail) {
                                                JumpReality.jumpReleaseCourse(CourseListFragment.this.context, courseDetail, true);
                                            }
                                        }).request(entity.getId());
                                        break;
                                    case 4:
                                        // The row holding this course's id is removed only
                                        // after the server confirms.
                                        delete(entity.getId(), true, position);
                                        break;
                                    case 5:
                                        frameCourse(entity.getId(), true, position);
                                        break;
                                    case 6:
                                        // The $ placeholder is replaced with the course id before
                                        // jumpWeb opens the address.
                                        String url = "https://m.eduplatform.example/micro/order/list.htm?mid=$"
                                                .replace("$", String.valueOf(entity.getId()));
                                        JumpReality.jumpWeb(context, url);
                                        break;
                                    case 7:
                                        // $ becomes the course id and # the fixed type 1.
                                        String _url = "https://m.eduplatform.example/use/index.htm?id=$&type=#"
                                                .replace("$", String.valueOf(entity.getId())).replace("#", "1");
                                        JumpReality.jumpWeb(context, _url);
                                        break;
                                    case 9:
                                        onlineCourse(entity.getId(), true, position);
                                        break;
                                }

                                // Dismissal runs right after the action starts, so the popup
                                // closes before any server reply arrives; clearing mSelectPop
                                // drops the reference until selectPop creates a new one.
                                mSelectPop.dismiss();
                                mSelectPop = null;
                            });
                            break;
                        default:
                            JumpReality.jumpMicroDetail(context, entity.getId());
                            break;
                    }
                }
            });
            recyclerView.setAdapter(mMyCourseListAdapter);
        }
    }

    private void selectPop(MyCourseListEntity entity, PopMyCourseList.PopMyCourseListClick callback) {
        // Each call builds a fresh popup for the given row and stores it in mSelectPop, which the
        // action callback later dismisses and clears.
        mSelectPop = new PopMyCourseList(getActivity(), entity, callback);
        mSelectPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }


    //<editor-fold defaultstate="defaultstate" desc="网络请求相关">

    //<editor-fold defaultstate="defaultstate" desc="课程列表">

    /**
     * @param isRefresh 是否是刷新
     */
    private void recommendListRequest(boolean isRefresh, boolean isShow) {

        // A refresh resets paging to DEFAULT_PAGE, invalidates replies to earlier requests and
        // turns off load-more while the first page is in flight; the first-page reply turns it
        // back on.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            mListRequestGeneration++;
            mMyCourseListAdapter.setEnableLoadMore(false);
        }
        final int generation = mListRequestGeneration;

        Map<String, Object> param = new HashMap<>();
        // current_page is read again when the reply arrives, so a reply counts as a first-page
        // reply when current_page still equals DEFAULT_PAGE at that moment.
        param.put("page", current_page);
        UnifyApiRequest.getInstance(context).request("user.my.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // A reply to a request made before the latest refresh is dropped.
                if (generation != mListRequestGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                List<MyCourseListEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, MyCourseListEntity.class);
                // The first page replaces the adapter's data; later pages are appended to it.
                if (current_page == DEFAULT_PAGE) {
                    mMyCourseListAdapter.setNewData(listContent);
                    mMyCourseListAdapter.setEnableLoadMore(true);
                } else
                    mMyCourseListAdapter.addData(listContent);

                if (mMyCourseListAdapter.isLoadMoreEnable()) {
                    // A page of 10 or more rows counts as full, so current_page advances and more
                    // may be loaded; fewer rows, or a null parse, ends load-more. E.g. the first
                    // page returns 10 rows and current_page becomes DEFAULT_PAGE + 1; if that page
                    // then returns 4 rows, they are appended and load-more ends.
                    if (listContent != null && listContent.size() >= 10) {
                        current_page++;
                        mMyCourseListAdapter.loadMoreComplete();
                    } else {
                        mMyCourseListAdapter.loadMoreEnd(false);
                    }
                }

                // The empty view is shown when the adapter holds no rows after this reply and
                // hidden otherwise; it uses the same image and texts as after a delete.
                enabledNullView(mMyCourseListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE, R.drawable.ic_null_course,
                        getString(R.string.course_not_release),
                        getString(R.string.release_course_text));


            }

            @Override
            public void onError() {
                super.onError();
                // The same generation check as onResults, so a failed stale request leaves the
                // refreshing state and load-more footer alone.
                if (generation != mListRequestGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                // current_page was not advanced, so the next load-more asks for the same page
                // again.
                mMyCourseListAdapter.loadMoreFail();
            }
        }, isShow);
    }

    //</editor-fold>

    //<editor-fold defaultstate="defaultstate" desc="课程分享">

    private SharePerform sharePerform;

    private void share(long id, boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("get.course.share", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.println(bodyJson);

                // The share payload is parsed straight from the reply, then the course id, the
                // fixed code 2 and the poster flag are set on it before the share opens.
                ShareEntity shareEntity = new Gson().fromJson(bodyJson, ShareEntity.class);
                shareEntity.setId(String.valueOf(id));
                shareEntity.setCode(2);
                shareEntity.setCreatePoster(true);

                showSharePop().openShare(shareEntity);
            }
        }, isShow);
    }


    private SharePerform showSharePop() {
        // The SharePerform is created on first use and reused for later shares; creating it casts
        // the host activity to BaseActivity.
        if (sharePerform == null) {
            sharePerform = new SharePerform((BaseActivity) getActivity());
        }
        return sharePerform;
    }

    //</editor-fold>

    //<editor-fold defaultstate="defaultstate" desc="删除课程">

    private void delete(long id, boolean isShow, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("delete.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The row is found by id, not by the clicked position; only the first match is
                // removed, and if none matches the list is left as it is.
                List<MyCourseListEntity> data = mMyCourseListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == id) {
                        mMyCourseListAdapter.remove(i);
                        break;
                    }
                }
                // Deleting the last row brings back the empty view.
                enabledNullView(mMyCourseListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE, R.drawable.ic_null_course, getString(R.string.course_not_release),
                        getString(R.string.release_course_text));
            }
        }, isShow);
    }

    //</editor-fold>

    //<editor-fold defaultstate="defaultstate" desc="上架">

    private void onlineCourse(long id, boolean isShow, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("online.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The row at the clicked position is set to state 1 and redrawn on its own,
                // without reloading the list.
                MyCourseListEntity entity = mMyCourseListAdapter.getItem(position);
                entity.setState(1);
                mMyCourseListAdapter.notifyItemChanged(position);
                UIUtils.shortToast("上架成功");
            }
        }, isShow);
    }

    //</editor-fold>

    //<editor-fold defaultstate="defaultstate" desc="下架">

    private void frameCourse(long id, boolean isShow, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        UnifyApiRequest.getInstance(context).request("frame.course", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Mirrors onlineCourse, but sets state 5 on the row at the clicked position.
                MyCourseListEntity entity = mMyCourseListAdapter.getItem(position);
                entity.setState(5);
                mMyCourseListAdapter.notifyItemChanged(position);
                UIUtils.shortToast("下架成功");
            }
        }, isShow);
    }

    //</editor-fold>

    //</editor-fold>
}
