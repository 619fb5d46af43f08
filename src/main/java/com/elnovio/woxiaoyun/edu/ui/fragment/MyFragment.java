/*
 * Shows the member's profile page: a nine-cell menu grid, a header with avatar and name, VIP and
 * verification badges, and daily counters. All member values are read from the shared
 * GobalVariable.memberInfo rather than kept in this class. Views are bound in onCreateView and
 * released in onDestroyView, and afterCreate fills the grid. Member data is re-requested through
 * QueryMemberInfoRequest the first time the page becomes visible, on each resume while visible,
 * and on pull-to-refresh. The onMemberInfoData callback then stops the refresh and redraws the
 * header. Most taps need a login and otherwise open the login screen, and two menu cells first ask
 * the server which screen to open.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.MyVoteBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.FeedbackActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.official.MyOfficialActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyOrderActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.MyProfitActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.WoxiaoCodeSettingActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vip.VipActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MenuAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment implements QueryMemberInfoRequest.QueryMemberInfoCallback {

    @Bind(R.id.gv_cotent)
    NoScrollGridView gvCotent;
    @Bind(R.id.iv_userlogo)
    CircleImageView ivUserlogo;
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    @Bind(R.id.tv_sum_reading)
    TextView tvSumReading;
    @Bind(R.id.tv_read_add)
    TextView tvReadAdd;
    @Bind(R.id.tv_guest_number)
    TextView tvGuestNumber;
    @Bind(R.id.tv_guest_add)
    TextView tvGuestAdd;
    @Bind(R.id.tv_earnings)
    TextView tvEarnings;
    @Bind(R.id.tv_earnings_add)
    TextView tvEarningsAdd;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_mine_month)
    TextView tv_mine_month;
    @Bind(R.id.tv_mine_year)
    TextView tv_mine_year;
    @Bind(R.id.tv_mine_cation)
    TextView tv_mine_cation;
    @Bind(R.id.tv_mine_authentication)
    TextView tv_mine_authentication;
    @Bind(R.id.tv_mine_authentication_no)
    TextView tv_mine_authentication_no;
    @Bind(R.id.tv_woxiao_main)
    TextView tv_woxiao_main;

    /**
     * This is true until the first visible hint, so the member query from setUserVisibleHint fires
     * once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * This caches the last hint so onResume refreshes only when the page was visible.
     */
    private boolean isVisibleToUser;
    /**
     * This is kept as a field so the adapter and the click handler see the same list instance.
     */
    private List<MenuDataEntity> menuDataList = new ArrayList<>();
    /**
     * The request is created lazily on the first logged-in query and reused afterwards.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("", false);
        // The refresh layout may be absent, so it is null-checked. Registering this fragment is
        // what routes pulls to onRefresh.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // Logged-out users see the login prompt as their name. loadMemberView overwrites it only
        // once logged in with member info present.
        if (!GobalVariable.isLogin())
            tvWxName.setText(R.string.go_login_text);
        GobalVariable.initAccountList(context);
        initMenuView();

    }


    /**
     * Builds the nine-cell menu grid in display order. Each cell's string resource id is also its
     * key in the click switch, so no two cells may share a string and a new cell needs a matching
     * case. It clears menuDataList before appending, so a recreated view shows each cell once.
     */
    private void initMenuView() {

        MenuDataEntity exerciseEntity = new MenuDataEntity();
        exerciseEntity.setIcRes(R.drawable.admission_exercise);
        exerciseEntity.setStrRes(R.string.my_admission_exercise_text);

        MenuDataEntity bargainEntity = new MenuDataEntity();
        bargainEntity.setIcRes(R.drawable.release_bargain);
        bargainEntity.setStrRes(R.string.my_bargain_text);
        MenuDataEntity posterEntity = new MenuDataEntity();
        posterEntity.setIcRes(R.drawable.home_poster);
        posterEntity.setStrRes(R.string.my_poster_text);

        MenuDataEntity voteEntity = new MenuDataEntity();
        voteEntity.setIcRes(R.drawable.release_vote);
        voteEntity.setStrRes(R.string.my_vote_text);

        MenuDataEntity entity5 = new MenuDataEntity();
        entity5.setIcRes(R.drawable.my_card_icon);
        entity5.setStrRes(R.string.my_card);

        MenuDataEntity schoolEntity = new MenuDataEntity();
        schoolEntity.setIcRes(R.drawable.school_mini_web_icon);
        schoolEntity.setStrRes(R.string.woxiao_home_text);

        MenuDataEntity walletEntity = new MenuDataEntity();
        walletEntity.setIcRes(R.drawable.my_wallet);
        walletEntity.setStrRes(R.string.my_wallet);

        MenuDataEntity earningsEntity = new MenuDataEntity();
        earningsEntity.setIcRes(R.drawable.my_earnings);
        earningsEntity.setStrRes(R.string.my_earnings);

        MenuDataEntity orderEntity = new MenuDataEntity();
        orderEntity.setIcRes(R.drawable.my_order);
        orderEntity.setStrRes(R.string.my_order);

        menuDataList.clear();
        menuDataList.add(exerciseEntity);
        menuDataList.add(bargainEntity);
        menuDataList.add(posterEntity);
        menuDataList.add(voteEntity);
        menuDataList.add(entity5);
        menuDataList.add(schoolEntity);
        menuDataList.add(walletEntity);
        menuDataList.add(earningsEntity);
        menuDataList.add(orderEntity);

        // The adapter wraps menuDataList itself, so the cell order above is the on-screen order.
        MenuAdapter menuAdapter = new MenuAdapter(context, menuDataList);
        gvCotent.setAdapter(menuAdapter);
        gvCotent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked at tap time, not when the grid is built, so the same grid works
                // after the user logs in.
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpLogin(context);
                } else {
                    // The cell's string resource id is the switch key, so a cell whose string has
                    // no case below does nothing on tap.
                    MenuDataEntity entity = (MenuDataEntity) parent.getItemAtPosition(position);
                    switch (entity.getStrRes()) {
                        case R.string.my_wallet:
                            JumpReality.jumpCloudAccount(context);
                            break;
                        case R.string.my_earnings:
                            startActivity(new Intent(context,MyProfitActivity.class));
                            break;
                        case R.string.my_order:
                            startActivity(new Intent(context,MyOrderActivity.class));
                            break;
                        case R.string.woxiao_home_text:
                            openSchool();
                            break;
                        case R.string.my_admission_exercise_text:
                            // Exercise and bargain open the same list screen, told apart only by
                            // the second argument.
                            JumpReality.jumpActivityList(getActivity(), 0);
                            break;
                        case R.string.my_bargain_text:
                            JumpReality.jumpActivityList(getActivity(), 2);
                            break;
                        case R.string.my_vote_text:
                            voteListRequest();
                            break;
                        case R.string.my_poster_text:
                            JumpReality.jumpAppWeb(activity, "https://m.campus-app.example/poster/my/poster.htm");
                            break;
                        case R.string.my_card:
                            // If member info has not loaded yet, a card tap is silently ignored.
                            if (GobalVariable.memberInfo == null) break;
                            // isCard picks the destination: the card web page when it is true,
                            // otherwise the card-info form activity.
                            if (GobalVariable.memberInfo.isCard()) {
                                JumpReality.jumpAppWeb(context, "https://m.campus-app.example/card/index.htm");
                            } else {
                                JumpManager.getInstance().jumpFromTo(context, BusinessCardInfoActivity.class);
                            }
                            break;
                    }

                }
            }
        });
    }

    /**
     * Asks for page DEFAULT_PAGE with size 1 only to learn whether any vote exists. A non-empty
     * list opens the vote list. An empty list or a body that does not parse to a list opens the
     * vote guide page with the member parameters appended. current_page is reset here, so any
     * paging state held on it restarts.
     */
    private void voteListRequest() {
        current_page = DEFAULT_PAGE;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("page", current_page);
        param.put("size", 1);
        UnifyApiRequest.getInstance(context).request("user.my.vote", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<MyVoteBean> listContent = GsonUtil.parserListTFromJson(bodyJson, MyVoteBean.class);
                if (listContent != null && listContent.size() > 0) {
                    JumpReality.jumpMyVoteList(context);
                } else {
                    JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus-app.example/vote/guide.htm", JumpReality.jumpMemberParams()));
                }
            }

        }, true);
    }

    /**
     * Queries the user's school with no parameters. A body that parses to an entity opens
     * MyOfficialActivity with it. A body that does not parse, or the onNull path, opens the school
     * guide page instead.
     */
    private void openSchool() {
        Map<String, Object> map = new HashMap<String, Object>();
        UnifyApiRequest.getInstance(context).request("school.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.i(bodyJson);
                SchoolQueryEntity schoolQueryEntity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                if (schoolQueryEntity == null) {
                    JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus-app.example/school/guide.htm", JumpReality.jumpMemberParams()));
                } else {
                    Intent intent = new Intent(context, MyOfficialActivity.class);
                    Bundle bundle = new Bundle();
                    // The entity travels as a Parcelable under the key "SchoolQueryEntity", so the
                    // receiving activity has to read that exact key.
                    bundle.putParcelable("SchoolQueryEntity", schoolQueryEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            // An empty response is routed to the same guide page as an unparsable one, so both
            // ways of having no school look alike to the user.
            @Override
            public void onNull() {
                super.onNull();
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus-app.example/school/guide.htm", JumpReality.jumpMemberParams()));
            }
        });
    }


    /**
     * The request is made only when loginData is set. Otherwise the refresh layout is handed back
     * through swipeRefreshLayoutRefreshing without any network call.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (GobalVariable.loginData != null)
            queryMemberInfoRequest();
        else
            swipeRefreshLayoutRefreshing();
    }

    /**
     * On the first visible hint the header is redrawn from cached data if the view exists, and the
     * member query is sent. Later visible hints only redraw from the cache. A hidden hint calls
     * swipeRefreshLayoutRefreshing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            StatusBarTextColorUtil.StatusBarLightMode(getActivity());
            // The hint can arrive before onCreateView, when there are no views to draw into, so
            // getView is checked first.
            if (getView() != null) loadMemberView();
            if (isFirst) {
                isFirst = false;
                queryMemberInfoRequest();
            }
        } else {
            swipeRefreshLayoutRefreshing();
        }
    }

    /**
     * Each resume while visible re-queries member info and reapplies the light status-bar mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            StatusBarTextColorUtil.StatusBarLightMode(getActivity());
            queryMemberInfoRequest();
        }
    }

    /**
     * The caller must have checked that memberInfo is non-null. Each daily increment is shown only
     * when positive: getBrowsingDay 5 shows "+5" in tvReadAdd, while 0 or a negative value hides
     * it. The customer count works the same way in tvGuestAdd.
     */
    private void loadNumberView() {
        tvSumReading.setText(String.valueOf(GobalVariable.memberInfo.getBrowsNum()));
        tvGuestNumber.setText(String.valueOf(GobalVariable.memberInfo.getForwardNum()));
        tvEarnings.setText(String.valueOf(GobalVariable.memberInfo.getProfitDay()));
        if (GobalVariable.memberInfo.getBrowsingDay() > 0) {
            tvReadAdd.setText("+" + GobalVariable.memberInfo.getBrowsingDay());
            tvReadAdd.setVisibility(View.VISIBLE);
        } else {
            tvReadAdd.setVisibility(View.GONE);
        }
        if (GobalVariable.memberInfo.getCustomerDay() > 0) {
            tvGuestAdd.setText("+" + GobalVariable.memberInfo.getCustomerDay());
            tvGuestAdd.setVisibility(View.VISIBLE);
        } else {
            tvGuestAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when logged out or when memberInfo is null, so the previous texts and
     * visibilities remain. VIP level 1 hides both badges, level 2 shows only the month badge, and
     * level 3 shows only the year badge. Levels 2 and 3 share one button label. Any other level
     * leaves the badges and label as they were.
     */
    private void loadMemberView() {
        if (GobalVariable.isLogin() && GobalVariable.memberInfo != null) {
            if (GobalVariable.memberInfo.getVipLevel() == 1) {
                tv_mine_month.setVisibility(View.GONE);
                tv_mine_year.setVisibility(View.GONE);
                tv_woxiao_main.setText("开通VIP");
            } else if (GobalVariable.memberInfo.getVipLevel() == 2) {
                tv_mine_month.setVisibility(View.VISIBLE);
                tv_mine_year.setVisibility(View.GONE);
                tv_woxiao_main.setText("会员中心");
            } else if (GobalVariable.memberInfo.getVipLevel() == 3) {
                tv_mine_month.setVisibility(View.GONE);
                tv_mine_year.setVisibility(View.VISIBLE);
                tv_woxiao_main.setText("会员中心");
            }
            // When getIsAuthentication is 3, the plain label shows and the clickable one hides.
            // Any other value shows the clickable view, which onClick sends to real-name
            // verification.
            if (GobalVariable.memberInfo.getIsAuthentication() == 3) {
                tv_mine_authentication.setVisibility(View.VISIBLE);
                tv_mine_authentication_no.setVisibility(View.GONE);
            } else {
                tv_mine_authentication.setVisibility(View.GONE);
                tv_mine_authentication_no.setVisibility(View.VISIBLE);
            }
            if (GobalVariable.memberInfo.getIsCation() == 3) {
                tv_mine_cation.setVisibility(View.VISIBLE);
            } else {
                tv_mine_cation.setVisibility(View.GONE);
            }

            tvWxName.setText(GobalVariable.memberInfo.getNickName());
            // ImageLoader fetches the avatar asynchronously into the circular view, using the
            // member display options and the first-display animation listener.
            ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getAvatar(), ivUserlogo, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
            loadNumberView();
            if (GobalVariable.memberInfo.getIsAuthentication() == 3) {
            }
        }
    }

    /**
     * When logged out, this skips the request, calls swipeRefreshLayoutRefreshing and runs
     * loadMemberView, which returns at once because it also checks login. When logged in, it
     * reuses or creates the single request object and sends it.
     */
    private void queryMemberInfoRequest() {
        if (!GobalVariable.isLogin()) {
            swipeRefreshLayoutRefreshing();
            loadMemberView();
            return;
        }
        if (queryMemberInfoRequest == null)
            queryMemberInfoRequest = new QueryMemberInfoRequest(context, this);
        queryMemberInfoRequest.request(false);
    }

    /**
     * The argument is not read. The redraw reads GobalVariable.memberInfo instead.
     */
    @Override
    public void onMemberInfoData(MemberInfoEntity memberInfoEntity) {
        swipeRefreshLayoutRefreshing();
        loadMemberView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_recommend, R.id.rl_feedback, R.id.rl_setting, R.id.ll_woxiao_set, R.id.iv_userlogo, R.id.tv_woxiao_main, R.id.tv_mine_authentication_no,R.id.rl_phone})
    public void onClick(View view) {
        // Guide, feedback and phone work without login
        if (GobalVariable.isLogin() || view.getId() == R.id.rl_use_guide || view.getId() == R.id.rl_feedback || view.getId() == R.id.rl_phone) {
            // ll_woxiao_set and iv_userlogo fall through to the same settings screen.
            switch (view.getId()) {
                case R.id.rl_feedback:
                    JumpManager.getInstance().jumpFromTo(context, FeedbackActivity.class);
                    break;
                case R.id.rl_recommend:
                    JumpReality.jumpQrcodeKaitong(context);
                    break;
                case R.id.rl_setting:
                    JumpReality.jumpSetting(context);
                    break;
                case R.id.ll_woxiao_set:
                case R.id.iv_userlogo:
                    JumpManager.getInstance().jumpFromTo(context, WoxiaoCodeSettingActivity.class);
                    break;
                case R.id.tv_woxiao_main:
                    startActivity(new Intent(context, VipActivity.class));
                    break;
                case R.id.tv_mine_authentication_no:
                    JumpReality.jumpRealAuth(activity, false);
                    break;
                case R.id.rl_phone:
                    // ACTION_VIEW with a tel: Uri opens the dialer with the number filled in
                    // rather than placing the call.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10000000000")));
                    break;
            }
        } else {
            // Any other id tapped while logged out goes to the login screen instead of its
            // destination.
            JumpReality.jumpLogin(context);
        }
    }

}
