/*
 * Lists the user's activities of one kind, chosen by an int intent extra, as pages fetched from
 * the "my.activity" call. Each activity is flattened into a header row, its node rows and a
 * trailing copy row. listRequest drives paging: a refresh resets the page and bumps a generation
 * counter so replies to older requests are dropped, while load-more keeps the generation and
 * advances the page after each full page. Tapping a row's state view opens a popup whose choice
 * leads to sharing, web pages, editing, repeating, ending or deleting the activity. End and delete
 * call the server and then patch the adapter's rows in place, matched by activity number, and the
 * empty view follows the adapter's row count.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.ActivityStackManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.BaseItemRecyclerEntity;
import com.elnovio.woxiaoyun.edu.bean.MyActivityChildEntity;
import com.elnovio.woxiaoyun.edu.bean.MyActivityEntity;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyActivityListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PopMyActivityList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActivityListActivity extends BaseActivity {

    /**
     * Built once in bindAdapter; holds the flattened rows of every page loaded since the last
     * refresh.
     */
    private MyActivityListAdapter mMyActivityListAdapter;
    /**
     * Created lazily by showSharePop and reused for later shares.
     */
    private SharePerform sharePerform;

    /**
     * List kind from the intent: 0 and 2 choose the title, empty texts and template tab, while -1
     * (also the default) sends no type filter.
     */
    private int mType = -1;
    /**
     * Bumped on each refresh; every request captures it, and a reply whose captured value no
     * longer matches is ignored.
     */
    private int mListRequestGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activity_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("Programme", -1);

        if (mType == 0) {
            // The titles read "My group buys", "My bargains" and "My activities"; any type other
            // than 0 or 2 gets the generic one.
            steToolBarTitle("我的拼团");
        } else if (mType == 2) {
            steToolBarTitle("我的砍价");
        } else {
            steToolBarTitle("我的活动");
        }

        enabledRefresh();
        // listRequest uses the adapter without a null check, so the adapter must be bound before
        // any request is made.
        bindAdapter();

        steToolbarRightImage(R.drawable.list_add);
        setToolbarRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started first and then looked up through the activity stack; if
                // the stack has no instance yet, the click ends after the start.
                startActivity(new Intent(context, MainActivity.class));

                MainActivity activity = (MainActivity) ActivityStackManager.getInstance().getActivity(MainActivity.class);
                if (activity == null) {
                    return;
                }
                // Opens tab index 2 and casts its fragment to TemplateFragment; the inner tab is 1
                // for type 2 and 0 for any other type.
                activity.openFragment(2);
                TemplateFragment fragment = (TemplateFragment) activity.getFragment(2);
                int position = 0;
                if (mType == 0) {
                    position = 0;
                } else if (mType == 2) {
                    position = 1;
                }
                fragment.openFragment(position);

            }
        });

        // tvBtn and iv_null_icon come from the base class and are only wired when present.
        if (tvBtn != null) {
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpReality.jumpProgramme(MyActivityListActivity.this, mType);
                }
            });
        }

        if (iv_null_icon != null)
            iv_null_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the empty-view icon reloads page one as a refresh.
                    listRequest(true, true);
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first included, reloads page one and invalidates replies to earlier
        // requests.
        listRequest(true, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listRequest(true, true);
    }

    private void bindAdapter() {
        if (mMyActivityListAdapter == null) {
            // Starts with no data; rows arrive only through setNewData or addData in listRequest.
            mMyActivityListAdapter = new MyActivityListAdapter(null);
            mMyActivityListAdapter.openLoadAnimation(1);
            mMyActivityListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more continues from current_page and keeps the generation, so a refresh
                    // started meanwhile makes this reply obsolete.
                    listRequest(false, false);
                }
            }, recyclerView);
            mMyActivityListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final BaseItemRecyclerEntity entity = (BaseItemRecyclerEntity) adapter.getItem(position);
                    if (view.getId() == R.id.tv_my_activity_list_state) {
                        // The state view is assumed to sit on a row backed by MyActivityEntity, so
                        // the item is cast without checking its item type.
                        final MyActivityEntity myActivityEntity = (MyActivityEntity) entity;
                        if (myActivityEntity != null) {
                            selectPop(new PopMyActivityList.PopMyActivityListCallback() {
                                @Override
                                public void OnPopMyActivityListCallback(int type) {


                                    // Popup choices: 0 share, 1 participation page, 2 edit, 3 end,
                                    // 4 usage page, 5 delete after confirmation, 6 repeat; other
                                    // values do nothing.
                                    switch (type) {
                                        case 0:
                                            share(myActivityEntity.getNumber());
                                            break;

                                        case 1:
                                            // The "$" placeholder is replaced by the activity
                                            // number.
                                            String url = "https://m.campus-app.example/collage/partake.htm?number=$"
                                                    .replace("$", myActivityEntity.getNumber());
                                            JumpReality.jumpWeb(context, url);
                                            break;

                                        case 2:
                                            //编辑
                                            edit(myActivityEntity);
                                            break;

                                        case 3:
                                            //结束活动
                                            endActivity(myActivityEntity);
                                            break;

                                        case 4:
                                            // "$" receives the activity number and "#" the fixed
                                            // value 2.
                                            String _url = "https://m.campus-app.example/use/index.htm?id=$&type=#"
                                                    .replace("$", myActivityEntity.getNumber())
                                                    .replace("#", "2");
                                            JumpReality.jumpWeb(context, _url);
                                            break;

                                        case 5:
                                            //删除活动
                                            new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                                                @Override
                                                public void onDialogButtonOk(Object object) {
                                                    deleteActivity(myActivityEntity);
                                                }
                                            }).getSimpleTwoBtn("提示", "确认", "确认删除？", null);
                                            break;

                                        case 6:
                                            again(myActivityEntity);
                                            break;
                                    }
                                }
                            }, myActivityEntity);
                        }
                    } else {
                        // Outside the state view, item type 1 rows open the node's detail by id,
                        // type 0 headers open a web page, and type 2 footer rows do nothing.
                        if (entity.getItemType() == 1) {
                            MyActivityChildEntity childEntity = (MyActivityChildEntity) entity;
                            JumpReality.jumpMicroDetail(context, childEntity.getId());
                        } else if (entity.getItemType() == 0) {
                            MyActivityEntity activityEntity = (MyActivityEntity) entity;
                            String url = "";
                            if (activityEntity.getType() == 0) {
                                // For activity type 0 the template id fills "$"; the number fills
                                // "#" below for both types.
                                url = "https://m.campus-app.example/collage.htm?templateId=$&number=#"
                                        .replace("$", String.valueOf(activityEntity.getTemplateId()));
                            } else if (activityEntity.getType() == 2) {
                                url = "https://m.campus-app.example/bargain/homepage.htm?number=#"
                                        .replace("$", String.valueOf(activityEntity.getTemplateId()));
                            }
                            url = url.replace("#", activityEntity.getNumber());
                            JumpReality.jumpWeb(context, url);
                        } else if (entity.getItemType() == 2) {
                        }
                    }
                }
            });
            recyclerView.setAdapter(mMyActivityListAdapter);
        }
    }

    /**
     * Copies name, times and number into a ProgrammeEntity, with the template id becoming its id,
     * and passes it with the node list and activity type to ReleaseSaveActivity.
     */
    private void edit(MyActivityEntity myActivityEntity) {
        //编辑
        ProgrammeEntity programmeEntity = new ProgrammeEntity();
        programmeEntity.setName(myActivityEntity.getName());
        programmeEntity.setEndTime(myActivityEntity.getEndTime());
        programmeEntity.setStartTime(myActivityEntity.getStartTime());
        programmeEntity.setNumber(myActivityEntity.getNumber());
        programmeEntity.setId(myActivityEntity.getTemplateId());
        List<MyActivityChildEntity> courseList = myActivityEntity.getNodes();

        Intent intent = new Intent(this, ReleaseSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProgrammeEntity", programmeEntity);
        // The cast throws ClassCastException if the runtime list does not implement Serializable.
        bundle.putSerializable("MyActivityChildEntity", (Serializable) courseList);
        bundle.putInt("ProgrammeType", myActivityEntity.getType());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the same bundle as edit plus isAgain set to true, which is the only difference
     * between the two.
     */
    private void again(MyActivityEntity myActivityEntity) {
        ProgrammeEntity programmeEntity = new ProgrammeEntity();
        programmeEntity.setName(myActivityEntity.getName());
        programmeEntity.setEndTime(myActivityEntity.getEndTime());
        programmeEntity.setStartTime(myActivityEntity.getStartTime());
        programmeEntity.setNumber(myActivityEntity.getNumber());
        programmeEntity.setId(myActivityEntity.getTemplateId());
        List<MyActivityChildEntity> courseList = myActivityEntity.getNodes();

        Intent intent = new Intent(this, ReleaseSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProgrammeEntity", programmeEntity);
        bundle.putSerializable("MyActivityChildEntity", (Serializable) courseList);
        bundle.putInt("ProgrammeType", myActivityEntity.getType());
        bundle.putBoolean("isAgain", true);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the number and activity type; only after the server replies are the rows removed
     * locally.
     */
    private void deleteActivity(final MyActivityEntity myActivityEntity) {
        Map<String, Object> param = new HashMap<>();
        param.put("number", myActivityEntity.getNumber());
        param.put("type", myActivityEntity.getType());
        UnifyApiRequest.getInstance(context).request("my.activity.del", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<BaseItemRecyclerEntity> mList = mMyActivityListAdapter.getData();
                // Walks backwards so removing index i does not shift rows not yet visited. Header,
                // nodes (given the number in listRequest) and footer share the number, so all go:
                // rows [A header, A node, A footer, B header] lose indexes 2, 1, 0.
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if (mList.get(i).getNumber().equals(myActivityEntity.getNumber())) {
                        mMyActivityListAdapter.remove(i);
                        // Rechecked after each removal so the empty view appears once the last row
                        // is gone.
                        showNullView();
                    }
                }
                UIUtils.shortToast("该活动已成功删除");
            }
        });
    }

    private void endActivity(final MyActivityEntity myActivityEntity) {
        Map<String, Object> param = new HashMap<>();
        param.put("number", myActivityEntity.getNumber());
        UnifyApiRequest.getInstance(context).request("activity.end", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The reply is parsed as a MyActivityEntity only to read the new end time.
                MyActivityEntity fromJson = GsonUtil.parserTFromJson(bodyJson, MyActivityEntity.class);
                List<BaseItemRecyclerEntity> mList = mMyActivityListAdapter.getData();
                for (int i = 0; i < mList.size(); i++) {
                    // Only header and footer rows are MyActivityEntity objects; they are separate
                    // objects per activity, so both get state 3 and the reply's end time and are
                    // redrawn, while node rows are skipped.
                    if (mList.get(i).getItemType() == 0 || mList.get(i).getItemType() == 2) {
                        MyActivityEntity activityEntity = (MyActivityEntity) mList.get(i);
                        if (activityEntity.getNumber().equals(myActivityEntity.getNumber())) {
                            ((MyActivityEntity) mList.get(i)).setState(3);
                            ((MyActivityEntity) mList.get(i)).setEndTime(fromJson.getEndTime());
                            mMyActivityListAdapter.notifyItemChanged(i);
                            UIUtils.shortToast("活动已结束");
                        }
                    }
                }
            }
        });
    }

    /**
     * The id passed here is the activity number, from popup choice 0.
     */
    private void share(final String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request("get.activity.share", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.println(bodyJson);
                ShareEntity shareEntity = new Gson().fromJson(bodyJson, ShareEntity.class);
                // When the reply has no link, the picture is used as the link.
                shareEntity.setLink(shareEntity.getLink() == null ? shareEntity.getPic() : shareEntity.getLink());
                shareEntity.setId(id);
                shareEntity.setCode(3);
                shareEntity.setCreatePoster(true);
                showSharePop().openShare(shareEntity);
            }
        }, true);
    }

    private SharePerform showSharePop() {
        if (sharePerform == null) {
            sharePerform = new SharePerform(this);
        }
        return sharePerform;
    }

    private void selectPop(PopMyActivityList.PopMyActivityListCallback callback, MyActivityEntity myActivityEntity) {
        // A new popup is built for every tap, shown centred over the list, with toggleBright
        // called after showing.
        PopMyActivityList mSelectPop = new PopMyActivityList(this, callback, myActivityEntity);
        mSelectPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }

    private void listRequest(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            // A refresh restarts at DEFAULT_PAGE, invalidates pending replies and disables
            // load-more until page one arrives.
            current_page = DEFAULT_PAGE;
            mListRequestGeneration++;
            mMyActivityListAdapter.setEnableLoadMore(false);
        }
        // Captured now so the reply can be compared with the counter as it stands when the reply
        // arrives.
        final int generation = mListRequestGeneration;
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        param.put("version", "1.1");
        if (mType != -1) {
            // The filter is sent only for a real type; -1 asks for all kinds.
            param.put("type", mType);
        }
        UnifyApiRequest.getInstance(context).request("my.activity", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // A reply to a request made before the latest refresh is dropped.
                if (generation != mListRequestGeneration) {
                    return;
                }
                // Called for every reply that is still current, on success and on error alike.
                swipeRefreshLayoutRefreshing();

                List<MyActivityEntity> mListContent = GsonUtil.parserListTFromJson(bodyJson, MyActivityEntity.class);

                List<BaseItemRecyclerEntity> mList = new ArrayList<>();
                for (int i = 0; i < mListContent.size(); i++) {
                    MyActivityEntity activityEntity = mListContent.get(i);
                    // Each activity becomes a header (item type 0), its nodes tagged with the
                    // activity's type and number, and a footer copy (item type 2). Two activities
                    // with 3 and 1 nodes give 5 + 3 = 8 rows.
                    activityEntity.setItemType(0);
                    mList.add(activityEntity);
                    List<MyActivityChildEntity> listItem = mListContent.get(i).getNodes();
                    for (int j = 0; j < listItem.size(); j++) {
                        listItem.get(j).setType(mListContent.get(i).getType());
                        listItem.get(j).setNumber(mListContent.get(i).getNumber());
                    }
                    mList.addAll(listItem);
                    // A separate object is needed because one entity cannot carry item types 0 and
                    // 2 at once; the copy shares the header's node list.
                    MyActivityEntity myActivityEntity = new MyActivityEntity();
                    myActivityEntity.setEndTime(activityEntity.getEndTime());
                    myActivityEntity.setName(activityEntity.getName());
                    myActivityEntity.setNodes(activityEntity.getNodes());
                    myActivityEntity.setNumber(activityEntity.getNumber());
                    myActivityEntity.setTotal(activityEntity.getTotal());
                    myActivityEntity.setType(activityEntity.getType());
                    myActivityEntity.setState(activityEntity.getState());
                    myActivityEntity.setStartTime(activityEntity.getStartTime());
                    myActivityEntity.setItemType(2);
                    myActivityEntity.setMoney(activityEntity.getMoney());
                    myActivityEntity.setTemplateId(activityEntity.getTemplateId());
                    myActivityEntity.setWeekFree(activityEntity.getWeekFree());
                    mList.add(myActivityEntity);
                }

                // Page one replaces all rows and re-enables load-more; later pages are appended.
                if (current_page == DEFAULT_PAGE) {
                    mMyActivityListAdapter.setNewData(mList);
                    mMyActivityListAdapter.setEnableLoadMore(true);
                } else {
                    mMyActivityListAdapter.addData(mList);
                }

                if (mMyActivityListAdapter.isLoadMoreEnable()) {
                    // The page size is ten: page 1 with 10 activities moves current_page to 2, and
                    // a later page with 4 ends loading.
                    if (mListContent == null || mListContent.size() < 10) {
                        mMyActivityListAdapter.loadMoreEnd(false);
                    } else {
                        current_page++;
                        mMyActivityListAdapter.loadMoreComplete();
                    }
                }

                showNullView();
            }

            @Override
            public void onError() {
                super.onError();
                if (generation != mListRequestGeneration) {
                    return;
                }
                swipeRefreshLayoutRefreshing();
                // current_page is not advanced on failure, so the next load-more asks for the same
                // page again.
                mMyActivityListAdapter.loadMoreFail();
            }
        }, false);
    }

    private void showNullView() {
        // Texts read "You haven't published any activities/group buys/bargains yet" with a
        // matching publish button, chosen by mType.
        String tipsStr = "您还没有发布任何活动~";
        String btnStr = "发布活动";
        if (mType == 0) {
            tipsStr = "您还没有发布任何拼团~";
            btnStr = "发布拼团";
        } else if (mType == 2) {
            tipsStr = "您还没有发布任何砍价~";
            btnStr = "发布砍价";
        }
        // The empty view shows only when the adapter holds no rows at all, footer and node rows
        // included.
        enabledNullView(mMyActivityListAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE, R.drawable.ic_null_article, tipsStr, btnStr);
    }
}
