/*
 * Lists schools near the device's location, under a header that shows the user's own school entry
 * or an offer to create one. On creation the adapter and header are built and a location fix is
 * requested. A successful onLocationComplete stores the coordinates and loads the first page of
 * "app.school.list". Load-more then fetches further pages of 10 using the inherited current_page
 * counter. Every onResume and pull-to-refresh reruns "school.query", which fills mEntity and
 * switches the header between the two panels.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.baidu.LocationExecute;
import com.elnovio.woxiaoyun.edu.bean.MyLocation;
import com.elnovio.woxiaoyun.edu.bean.OfficialListBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolListBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.SchoolListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.wxapi.WXMiniUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialListActivity extends BaseActivity implements LocationExecute.LocationCallBack {
    private LinearLayout ll_official;
    private LinearLayout ll_official_create;
    private CircleImageView civ_official_head;
    private TextView tv_official_name;
    private TextView tv_official_company;

    /**
     * Set only by a successful onLocationComplete; schoolList sends them as lat and lng.
     */
    private double mLatitude;
    private double mLongitude;

    private LocationExecute mLocationExecute;
    /**
     * Once true it never resets, so later refreshes reuse the stored coordinates instead of
     * locating again.
     */
    private boolean isLocation = false;

    /**
     * Stays null until school.query returns a result; the header taps pass whatever it holds at
     * tap time.
     */
    private SchoolQueryEntity mEntity;

    private SchoolListAdapter mSchoolListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        steToolBarTitle(R.string.find_mini);
        bindAdapter();
        locationExecute();
    }

    private void bindAdapter() {
        // The null guard keeps the header and listeners from being added twice.
        if (mSchoolListAdapter == null) {
            mSchoolListAdapter = new SchoolListAdapter();
            mSchoolListAdapter.openLoadAnimation(1);
            mSchoolListAdapter.addHeaderView(getHeadView());
            // Passes isRefresh false, so current_page is kept and the next page is appended.
            mSchoolListAdapter.setOnLoadMoreListener(() -> schoolList(false, false), recyclerView);
            mSchoolListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                SchoolListBean entity = (SchoolListBean) adapter.getItem(position);
                WXMiniUtils wxMiniUtils = new WXMiniUtils(context);
                wxMiniUtils.openMini(entity.getPageUrl());
            });
            recyclerView.setAdapter(mSchoolListAdapter);
        }
    }

    private View getHeadView() {
        // The header views stored here are dereferenced by schoolQuery, so this must run, via
        // afterCreate, before the first onResume.
        View headView = UIUtils.inflate(context, R.layout.header_official_list);
        ll_official = (LinearLayout) headView.findViewById(R.id.ll_official);
        ll_official_create = (LinearLayout) headView.findViewById(R.id.ll_official_create);
        civ_official_head = (CircleImageView) headView.findViewById(R.id.civ_official_head);
        tv_official_name = (TextView) headView.findViewById(R.id.tv_official_name);
        tv_official_company = (TextView) headView.findViewById(R.id.tv_official_company);

        TextView tv_official_into_now = (TextView) headView.findViewById(R.id.tv_official_into_now);
        // This handler and the ll_official one both open MyOfficialActivity with mEntity under the
        // key "SchoolQueryEntity".
        tv_official_into_now.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyOfficialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("SchoolQueryEntity", mEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        ll_official.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyOfficialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("SchoolQueryEntity", mEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        TextView tv_official_create = (TextView) headView.findViewById(R.id.tv_official_create);
        tv_official_create.setOnClickListener(v -> {
            // Logged-out users are sent to login; logged-in users get the guide page with the
            // member parameters appended to its URL.
            if (!GobalVariable.isLogin()) {
                JumpReality.jumpLogin(context);
            } else {
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.campus.example/school/guide.htm", JumpReality.jumpMemberParams()));
            }
        });
        return headView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on each resume, so the header reflects changes made while another screen was
        // on top.
        schoolQuery();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        schoolQuery();
        // Before any successful fix there are no coordinates to send, so the refresh retries
        // location instead of loading the list.
        if (isLocation) {
            schoolList(true, false);
        } else {
            locationExecute();
        }
    }

    private void schoolQuery() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The request sends an empty parameter map. ll_official becomes INVISIBLE rather than GONE
        // when there is no result, so it keeps its space in the header.
        UnifyApiRequest.getInstance(context).request("school.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                ll_official.setVisibility(View.VISIBLE);
                ll_official_create.setVisibility(View.GONE);
                mEntity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                ImageLoader.getInstance().displayImage(mEntity.getLogo(), civ_official_head, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
                tv_official_name.setText(mEntity.getTitle());
                tv_official_company.setText(mEntity.getName());
            }

            @Override
            public void onNull() {
                super.onNull();
                ll_official.setVisibility(View.INVISIBLE);
                ll_official_create.setVisibility(View.VISIBLE);
            }
        });
    }

    private void locationExecute() {
        if (mLocationExecute == null) {
            mLocationExecute = new LocationExecute(this, this);
            mLocationExecute.setShowProgress(false);
        }
        mLocationExecute.startLocation();
    }

    private void schoolList(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            // Resetting to the first page and disabling load-more keeps a scroll from requesting
            // the next page while the list is being replaced.
            current_page = DEFAULT_PAGE;
            mSchoolListAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", current_page);
        map.put("size", 10);
        map.put("lat", mLatitude);
        map.put("lng", mLongitude);
        UnifyApiRequest.getInstance(context).request("app.school.list", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                swipeRefreshLayoutRefreshing();
                OfficialListBean bean = GsonUtil.parserTFromJson(bodyJson, OfficialListBean.class);
                List<SchoolListBean> listContent = bean.getSchoolList();
                // A first-page response replaces the data and turns load-more back on; any later
                // page is appended.
                if (current_page == DEFAULT_PAGE) {
                    mSchoolListAdapter.setNewData(listContent);
                    mSchoolListAdapter.setEnableLoadMore(true);
                } else {
                    mSchoolListAdapter.addData(listContent);
                }
                // Example: a full page of 10 advances current_page, so the next load-more asks for
                // the following page; a page of 7 ends loading.
                if (mSchoolListAdapter.isLoadMoreEnable()) {
                    // a page shorter than the requested size means there is nothing more to load
                    if (listContent == null || listContent.size() < 10) {
                        mSchoolListAdapter.loadMoreEnd(false);
                    } else {
                        current_page++;
                        mSchoolListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                // current_page is left unchanged, so a retry asks for the same page again.
                mSchoolListAdapter.loadMoreFail();
            }
        }, isShow);
    }

    @Override
    public void onLocationComplete(boolean isSucceed, MyLocation myLocation) {
        // isLocation stays false here, so the next pull-to-refresh tries to locate again.
        if (!isSucceed || myLocation == null) {
            swipeRefreshLayoutRefreshing();
            return;
        }
        isLocation = true;
        mLatitude = myLocation.getLatitude();
        mLongitude = myLocation.getLongitude();
        // Unlike load-more, this first-page load passes isShow true to the request.
        schoolList(true, true);
    }
}
