/*
 * Home tab fragment that fills a scrolling page from several server requests. afterCreate builds a
 * fixed five-entry menu, then finds and wires every header view and adapter, then calls
 * dataRequest. dataRequest requests the banner, two recommended activity lists (types 0 and 2),
 * the poster list and the weekly free list, but only while the fragment is the visible page, and
 * each response fills only its own section. Clicks either fetch one template's details before
 * opening a web page, or branch on login state. Banner auto-scroll follows the isVisibleToUser
 * flag and the static isForeground flag, which setUserVisibleHint, onResume and onPause keep
 * updated.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.AutoGallery;
import com.net.framework.help.widget.FlowIndicator;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.BannerEntity;
import com.elnovio.woxiaoyun.edu.bean.BannerTopEntity;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.MyVoteBean;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.SearchActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.MyOfficialActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterLibraryActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterPreviewActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.BannerAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.HomeFreeAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.HomeListAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.HomePosterListAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.MenuHomeAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoxiaoCodeNewFragment extends BaseFragment {
    /**
     * exercise_list shows type 0 recommendations, exercise_list2 shows type 2, and exercise_list3
     * shows the poster list.
     */
    private ListView exercise_list, exercise_list2, exercise_list3;
    /**
     * Index into bannerList, from 0 to size - 1, that the dot indicator highlights; it is kept
     * across reloads so the same banner stays selected.
     */
    private int circleSelectedPosition = 0;
    /**
     * Absolute gallery position, which runs far past the banner count because gallery positions
     * are reduced modulo the length when read.
     */
    private int gallerySelectedPositon = 0;
    private BannerAdapter bannerAdapter;
    private AutoGallery autoGallery;
    private FlowIndicator flowIndicator;
    private RelativeLayout rlGallery;
    /**
     * BannerAdapter is given this exact list instance, so bannerRequest clears and refills it in
     * place instead of replacing it.
     */
    private List<BannerEntity> bannerList = new ArrayList<>();
    private List<BannerEntity> artChoicenessList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment. It is true only while the page
     * is visible and resumed, and galleryRollControl reads it.
     */
    public static boolean isForeground;
    /**
     * Starts false, so dataRequest sends nothing until setUserVisibleHint(true) has arrived;
     * onRefresh also checks it.
     */
    private boolean isVisibleToUser;
    /**
     * Never changed in this class; it only reaches bannerRequest as its isShow argument during the
     * first load in afterCreate.
     */
    private boolean isFirst = true;
    /**
     * Filled by initDataView and handed to the menu adapter; its order is the order of the grid
     * cells.
     */
    private List<MenuDataEntity> function_menuDataList = new ArrayList<>();
    private RecyclerView gRecyclerView, recycler_home_free;
    private MenuHomeAdapter cMenuAdapter;
    private HomeFreeAdapter mHomeFreeAdapter;
    /**
     * Filled by the matching ViewBinder during bind, which happens before afterCreate attaches its
     * click listener.
     */
    @Bind(R.id.ll_title_search)
    LinearLayout ll_title_search;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_woxiao_code_new;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Pull-to-refresh is wired only when the inherited refresh layout exists; passing this
        // fragment as the listener routes each pull into onRefresh.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // The order matters. initDataView must fill the menu list before getHeadView hands it to
        // the menu adapter. getHeadView must run before dataRequest, because the response
        // callbacks write into the list views and into mHomeFreeAdapter, which getHeadView
        // creates.
        initDataView();
        getHeadView();
        dataRequest(false, isFirst);
        ll_title_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the search screen with CurrentItem set to 0.
                bundle.putInt("CurrentItem", 0);
                startActivity(SearchActivity.makeIntent(context, bundle));
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //刷新数据
        if (isVisibleToUser) {
            // Reloads every section without the first-load flag (isShow is false); a pull while
            // the page is hidden sends nothing.
            dataRequest(true, false);
        }
    }

    /**
     * 初始化数据
     */
    private void initDataView() {
        // Cleared first so that a repeated call does not append a second set of five entries.
        function_menuDataList.clear();
        MenuDataEntity fMenuDataEntity1 = new MenuDataEntity();
        fMenuDataEntity1.setStrRes(R.string.admission_exercise_);
        fMenuDataEntity1.setIcRes(R.drawable.admission_exercise);

        MenuDataEntity fMenuDataEntity2 = new MenuDataEntity();
        fMenuDataEntity2.setStrRes(R.string.bargain);
        fMenuDataEntity2.setIcRes(R.drawable.release_bargain);

        MenuDataEntity fMenuDataEntity4 = new MenuDataEntity();
        fMenuDataEntity4.setStrRes(R.string.poster);
        fMenuDataEntity4.setIcRes(R.drawable.home_poster);

        MenuDataEntity fMenuDataEntity3 = new MenuDataEntity();
        fMenuDataEntity3.setStrRes(R.string.vote);
        fMenuDataEntity3.setIcRes(R.drawable.release_vote);

        MenuDataEntity fMenuDataEntity5 = new MenuDataEntity();
        fMenuDataEntity5.setStrRes(R.string.school_mini_web);
        fMenuDataEntity5.setIcRes(R.drawable.school_mini_web_icon);

        // The add order, not the variable numbers, sets the grid order: exercise, bargain, poster,
        // vote, mini web. Menu clicks dispatch on the string resource, so reordering here does not
        // change what each cell does.
        function_menuDataList.add(fMenuDataEntity1);
        function_menuDataList.add(fMenuDataEntity2);
        function_menuDataList.add(fMenuDataEntity4);
        function_menuDataList.add(fMenuDataEntity3);
        function_menuDataList.add(fMenuDataEntity5);

    }

    private void getHeadView() {
        recycler_home_free = (RecyclerView) view.findViewById(R.id.recycler_home_free);
        gRecyclerView = (RecyclerView) view.findViewById(R.id.g_recyclerView);
        exercise_list = (ListView) view.findViewById(R.id.exercise_list);
        exercise_list2 = (ListView) view.findViewById(R.id.exercise_list2);
        exercise_list3 = (ListView) view.findViewById(R.id.exercise_list3);
        LinearLayoutManager llmg = new LinearLayoutManager(context);
        llmg.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.findViewById(R.id.tv_exercise_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击了我的录取试题更多
                JumpReality.jumpProgramme(getActivity(), 0);
            }
        });
        view.findViewById(R.id.tv_exercise_more2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击了我的砍价更多
                JumpReality.jumpProgramme(getActivity(), 2);
            }
        });
        view.findViewById(R.id.tv_exercise_more3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击了海报模板
                JumpManager.getInstance().jumpFromTo(context, PosterLibraryActivity.class);
            }
        });
        // Five columns for the five menu entries, so the menu fills exactly one row.
        GridLayoutManager mgr = new GridLayoutManager(context, 5);
        gRecyclerView.setLayoutManager(mgr);
        recycler_home_free.setLayoutManager(new GridLayoutManager(context, 2));
        autoGallery = (AutoGallery) view.findViewById(R.id.headline_image_gallery);
        flowIndicator = (FlowIndicator) view.findViewById(R.id.flowIndicator);
        rlGallery = (RelativeLayout) view.findViewById(R.id.rl_gallery);
        //设置广告栏的大小，宽X高为2:1
        rlGallery.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtil.displayWidth(context) / 2));
        autoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gallery positions start at 20 times the banner count and keep growing, so the
                // position is reduced by the real length. For example, with 4 banners, position 83
                // maps to item 3.
                BannerEntity bannerEntity = (BannerEntity) parent.getItemAtPosition(position % autoGallery.getLength());
                // Banners with a blank link do nothing when tapped.
                if (!StringUtil.isBlank(bannerEntity.getLink())) {//如果不为空
                    JumpReality.jumpAppWeb(context, bannerEntity.getLink());
                }
            }
        });
        binMenuAdapter();
        bindFreeAdapter();
    }

    //免费加入活动列表adapter
    private void bindFreeAdapter() {
        // The adapter and its listener are created once; later calls keep the existing adapter.
        if (mHomeFreeAdapter == null) {
            mHomeFreeAdapter = new HomeFreeAdapter();
            mHomeFreeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list item only supplies the id. The full template is fetched by
                    // activity.template.query, and its returned id replaces the "$" placeholder in
                    // the page address.
                    ProgrammeEntity entity = (ProgrammeEntity) adapter.getItem(position);
                    Map<String, Object> param = new HashMap<>();
                    param.put("id", entity.getId());
                    UnifyApiRequest.getInstance(context)
                            .request("activity.template.query", param, new UnifyApiObserver() {
                                @Override
                                public void onResults(String bodyJson) {
                                    ProgrammeEntity mProgrammeEntity = GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);
                                    String url = "https://m.campus-app.example/activity/introduce/$".replace("$", String.valueOf(mProgrammeEntity.getId()));
                                    Intent _intent = new Intent(context, WebCustomActivity.class);
                                    Bundle _bundle = new Bundle();
                                    _bundle.putString("urlKey", url);
                                    _bundle.putBoolean("isRefresh_Key", false);
                                    _bundle.putBoolean("isCopy_Key", false);
                                    // The fetched entity travels with the intent along with the
                                    // URL, with the refresh and copy options switched off.
                                    _bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
                                    _intent.putExtras(_bundle);
                                    startActivity(_intent);
                                }
                            });
                }
            });
            // Nested scrolling is off, so this grid does not scroll on its own and the enclosing
            // page scrolls instead; the fixed-size flag tells the view that adapter changes do not
            // change its own size.
            recycler_home_free.setHasFixedSize(true);
            recycler_home_free.setNestedScrollingEnabled(false);
            recycler_home_free.setAdapter(mHomeFreeAdapter);
        }
    }

    /**
     * Requests the first page of three recommended templates of the given type. Type 0 goes to
     * exercise_list and type 2 to exercise_list2; a response for any other type is parsed and then
     * dropped.
     */
    private void recommendListRequest(final int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", 1);
        param.put("size", 3);
        param.put("version", "1.2");
        param.put("recommend", true);
        param.put("type", type);//0表示录取试题
        UnifyApiRequest.getInstance(context)
                .request("activity.template.list", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        List<ProgrammeEntity> programmeList = GsonUtil.parserListTFromJson(bodyJson, ProgrammeEntity.class);
                        if (type == 0) {
                            bindExerciseRecycler(programmeList, exercise_list);
                        } else if (type == 2) {
                            bindExerciseRecycler(programmeList, exercise_list2);
                        }
                    }
                }, false);
    }

    private void bindExerciseRecycler(final List<ProgrammeEntity> programmeEntity, ListView exercise_list) {
        // A new adapter is built for each response and replaces the old one in the list view.
        HomeListAdapter mHomeListAdapter = new HomeListAdapter(context, programmeEntity);
        exercise_list.setAdapter(mHomeListAdapter);
        // Must follow setAdapter, because the height is measured from the adapter the list
        // currently holds; the list sits inside a scrolling page and is sized to show every row.
        setListViewHeightBasedOnChildren(exercise_list);
        exercise_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the banner, list positions map directly to items, so no modulo is needed.
                ProgrammeEntity entity = (ProgrammeEntity) parent.getItemAtPosition(position);
                Map<String, Object> param = new HashMap<>();
                param.put("id", entity.getId());
                UnifyApiRequest.getInstance(WoxiaoCodeNewFragment.this.context)
                        .request("activity.template.query", param, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                ProgrammeEntity mProgrammeEntity = GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);
                                String url = "https://m.campus-app.example/activity/introduce/$".replace("$", String.valueOf(mProgrammeEntity.getId()));
                                Intent _intent = new Intent(WoxiaoCodeNewFragment.this.context, WebCustomActivity.class);
                                Bundle _bundle = new Bundle();
                                _bundle.putString("urlKey", url);
                                _bundle.putBoolean("isRefresh_Key", false);
                                _bundle.putBoolean("isCopy_Key", false);
                                _bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
                                _intent.putExtras(_bundle);
                                startActivity(_intent);
                            }
                        });
            }
        });
    }

    /**
     * Same pattern as bindExerciseRecycler, but for the poster section in exercise_list3.
     */
    private void bindPosterList(final List<PosterLibraryEntity> entity) {
        final HomePosterListAdapter adapter = new HomePosterListAdapter(context, entity);
        exercise_list3.setAdapter(adapter);
        setListViewHeightBasedOnChildren(exercise_list3);
        exercise_list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter captured when this listener was set, which is the same
                // adapter the list shows at that point.
                PosterLibraryEntity entity = adapter.getItem(position);
                // A logged-out user only gets a preview of the poster. A logged-in user goes
                // straight to poster creation, seeded with the library id and name.
                if (!GobalVariable.isLogin()) {
                    Intent intent = new Intent(context, PosterPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PosterLibraryEntity", entity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    PosterSettingBean posterBean = new PosterSettingBean();
                    posterBean.setLid(entity.getId());
                    posterBean.setName(entity.getName());
                    JumpReality.jumpPosterCreate(activity, posterBean, 0L);
                }
            }
        });
    }

    private void binMenuAdapter() {
        // Created and filled once; the notifyDataSetChanged below still runs on every call.
        if (cMenuAdapter == null) {
            cMenuAdapter = new MenuHomeAdapter(context);
            cMenuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtils.println("点击了菜单按钮========" + position);
                    final MenuDataEntity menuDataEntity = (MenuDataEntity) adapter.getItem(position);
                    // The switch uses each entry's label resource id rather than its position, so
                    // the entry order in initDataView can change without breaking this dispatch.
                    switch (menuDataEntity.getStrRes()) {
                        case R.string.admission_exercise_:
                            //点击了我的录取试题
                            JumpReality.jumpProgramme(getActivity(), 0);
                            break;
                        case R.string.bargain:
                            //点击了我的砍价
                            JumpReality.jumpProgramme(getActivity(), 2);
                            break;
                        case R.string.poster:
                            //点击了海报模板
                            JumpManager.getInstance().jumpFromTo(context, PosterLibraryActivity.class);
                            break;
                        case R.string.vote:
                            //点击了我的投票
                            if (!GobalVariable.isLogin()) {
                                JumpReality.jumpLogin(context);
                            } else {
                                voteListRequest();
                            }
                            break;
                        case R.string.school_mini_web:
                            //点击了微网站
                            openSchool();
                            break;
                        default:
                            break;
                    }
                }
            });
            gRecyclerView.setAdapter(cMenuAdapter);
            cMenuAdapter.setNewData(function_menuDataList);
        }
        cMenuAdapter.notifyDataSetChanged();
    }

    //获取投票
    private void voteListRequest() {
        // Resets the inherited page counter. Only one item is requested, because the response is
        // used only to learn whether the user has any vote at all.
        current_page = DEFAULT_PAGE;
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        param.put("size", 1);
        UnifyApiRequest.getInstance(context)
                .request("user.my.vote", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        List<MyVoteBean> listContent = GsonUtil.parserListTFromJson(bodyJson, MyVoteBean.class);
                        // If the user has at least one vote, the vote release screen opens with an
                        // empty bean. An empty or unparsable list opens the vote guide page
                        // instead.
                        if (listContent != null && listContent.size() > 0) {
                            JumpReality.jumpVoteRelease(activity, new VoteCreateBean());
                        } else {
                            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(
                                    "https://m.campus-app.example/vote/guide.htm", JumpReality.jumpMemberParams()));
                        }
                    }
                }, true);
    }

    //获取学校
    private void openSchool() {
        // school.query is sent with no parameters.
        Map<String, Object> map = new HashMap<>();
        UnifyApiRequest
                .getInstance(context)
                .request("school.query", map, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        LogUtils.i(bodyJson);
                        SchoolQueryEntity entity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                        // A response that parses to null opens the school guide page, and so does
                        // onNull below. Only a parsed school entity opens MyOfficialActivity.
                        if (entity == null) {
                            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(
                                    "https://m.campus-app.example/school/guide.htm", JumpReality.jumpMemberParams()));
                        } else {
                            Intent intent = new Intent(context, MyOfficialActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("SchoolQueryEntity", entity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(
                                "https://m.campus-app.example/school/guide.htm", JumpReality.jumpMemberParams()));
                    }
                });
    }

    /**
     * 加载banner数据
     */
    private void loadBannerView() {
        // An empty banner list leaves the gallery and indicator exactly as they were.
        final int topSize = bannerList.size();
        if (topSize != 0) {
            flowIndicator.setCount(topSize);
            flowIndicator.setSeletion(circleSelectedPosition);
            // The gallery uses this length for the modulo in the click and selection listeners.
            autoGallery.setLength(topSize);
            bindBannerAdapter();
            // Starting far from position 0 keeps the same banner highlighted. For example, with 4
            // banners and the indicator at 1, the start is 4 * 20 + 1 = 81, and 81 % 4 = 1,
            // leaving 80 positions before it.
            gallerySelectedPositon = topSize * 20 + circleSelectedPosition;
            autoGallery.setSelection(gallerySelectedPositon);
            autoGallery.start();
            // Replaced on every load. It records the absolute position and turns it back into an
            // indicator index; for example, with 4 banners, position 82 gives index 2.
            autoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    gallerySelectedPositon = position;
                    circleSelectedPosition = (position) % autoGallery.getLength();
                    flowIndicator.setSeletion(circleSelectedPosition);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * banner adapter
     */
    private void bindBannerAdapter() {
        // Built once over the shared bannerList. Later loads only notify, because that list was
        // refilled in place.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(context, bannerList);
            autoGallery.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * banner 循环滚动控制方法
     */
    private void galleryRollControl() {
        // autoGallery is null until getHeadView runs, so a visibility change that comes earlier is
        // ignored here.
        if (autoGallery != null) {
            // Scrolls only when this page is both the visible page and in the foreground; any
            // other combination stops it.
            if (isVisibleToUser && isForeground) {
                autoGallery.start();
            } else {
                autoGallery.stop();
            }
        }
    }

    /**
     * Called when the fragment's page becomes shown or hidden. Being shown with an attached
     * activity also switches the status bar to light mode.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //viewpager滚动标识
        this.isVisibleToUser = isVisibleToUser;
        //横幅循环滚动标识
        if (isVisibleToUser && getActivity() != null) {
            StatusBarTextColorUtil.StatusBarLightMode(getActivity());
            isForeground = true;
        } else {
            isForeground = false;
        }
        galleryRollControl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as foreground only for the visible page, so a hidden page's banner stays
        // stopped.
        if (isVisibleToUser) {
            isForeground = true;
        }
        galleryRollControl();
    }

    @Override
    public void onPause() {
        // The flag is cleared here, so the galleryRollControl call in onStop finds it false and
        // stops the gallery.
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        galleryRollControl();
    }

    /**
     * Sends nothing while the page is hidden. Of the five requests, only the banner request
     * receives isShow.
     */
    private void dataRequest(boolean isRefresh, boolean isShow) {
        if (isVisibleToUser) {
            bannerRequest(isShow);
            recommendListRequest(0);
            recommendListRequest(2);
            posterListRequest();
            freeRequest();
        }
    }

    /**
     * Requests the weekly free templates with no paging. Its response relies on mHomeFreeAdapter,
     * which bindFreeAdapter created during getHeadView.
     */
    private void freeRequest() {
        Map<String, Object> param = new HashMap<>();
        param.put("version", "1.2");
        param.put("weekFree", true);
        UnifyApiRequest.getInstance(context)
                .request("activity.template.list", param, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        List<ProgrammeEntity> programmeList = GsonUtil.parserListTFromJson(bodyJson, ProgrammeEntity.class);
                        mHomeFreeAdapter.setNewData(programmeList);
                    }
                }, false);
    }

    /**
     * Requests the first page of three posters and hands them to bindPosterList.
     */
    private void posterListRequest() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", 1);
        param.put("size", 3);
        param.put("version", "1.1");
        UnifyApiRequest.getInstance(context).request("poster.query", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<PosterLibraryEntity> listContent = GsonUtil.parserListTFromJson(bodyJson, PosterLibraryEntity.class);
                bindPosterList(listContent);
            }
        }, false);
    }

    //banner请求接口
    private void bannerRequest(boolean isShow) {
        UnifyApiRequest.getInstance(context)
                .request("app.index.top", null, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // Of the requests in dataRequest, only this response calls
                        // swipeRefreshLayoutRefreshing.
                        swipeRefreshLayoutRefreshing();
                        BannerTopEntity bannerTopEntity = GsonUtil.parserTFromJson(bodyJson, BannerTopEntity.class);
                        // A response that parses to null keeps the previously shown banners.
                        if (bannerTopEntity != null) {
                            bannerList.clear();
                            artChoicenessList.clear();
                            // Both lists are cleared and refilled in place, so the adapter built
                            // over bannerList sees the new items without being recreated.
                            bannerList.addAll(bannerTopEntity.getBanner());
                            artChoicenessList.addAll(bannerTopEntity.getSpecial());
                            loadBannerView();
                        }
                    }
                }, isShow);
    }


    /**
     * ListView与ScrollView冲突的问题
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // A list without an adapter keeps its current height.
        if (listAdapter == null) {
            return;
        }

        // Adds up the height of every row, each built fresh and measured with no size limit
        // (measure(0, 0) is unspecified on both axes).
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 100 px with 2 px
        // dividers give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
