/*
 * Shows one page of recruitment activity templates, either group-buy (COLLAGE) or bargain
 * (BARGAIN), in a two-column paged grid. The type comes from the fragment arguments, chooses the
 * programme type code and is sent with each list request to the merch.template.list service.
 * Resume and pull-to-refresh reload from DEFAULT_PAGE, while the adapter's load-more callback
 * fetches current_page, which only advances after a full page arrives. Tapping a template opens
 * either the release form or a web preview, and the footer link opens the full programme list for
 * the same type.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.MyRecyclerViewItemAnimation;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.TemplateBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ReleaseSaveActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.TemplateExerciseAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

/**
 * 可用招生模板Fragment
 */
public class TemplateExerciseFragment extends BaseFragment {

    /**
     * Created once by bindAdapter; listRequest dereferences it, so afterCreate must run before the
     * first onResume or refresh.
     */
    private TemplateExerciseAdapter mAdapter;
    private String type;
    /**
     * Stays 0 when the type matches neither constant, so an unknown type is passed on with the
     * group-buy code.
     */
    private int mProgrammeType;//部署类型0: 拼团,2: 砍价

    public static final String COLLAGE = "COLLAGE";// 拼团
    public static final String BARGAIN = "BARGAIN";// 砍价

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recycler;
    }

    /**
     * Stores the type under "homeCloumn_Key", the key afterCreate reads back; a null type would
     * make the string switch there throw a NullPointerException.
     */
    public static TemplateExerciseFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("homeCloumn_Key", type);
        TemplateExerciseFragment fragment = new TemplateExerciseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        type = getArguments().getString("homeCloumn_Key");
        switch (type) {
            case COLLAGE:
                mProgrammeType = 0;
                break;
            case BARGAIN:
                mProgrammeType = 2;
                break;
        }
        enabledRefresh();
        bindAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads the first page, so changes made on another screen
        // show up without a manual pull.
        listRequest(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listRequest(true);
    }

    private void bindAdapter() {
        if (mAdapter == null) {
            mAdapter = new TemplateExerciseAdapter(context, type);
            mAdapter.openLoadAnimation(1);// 动画效果
            // Called when the user scrolls near the end of the list; it requests current_page
            // without resetting it.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listRequest(false);
                }
            }, recyclerView);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                TemplateBean bean = (TemplateBean) adapter.getItem(position);
                // Round-trips the bean through JSON so fields with matching names carry over into
                // a ProgrammeEntity, the type the next screens receive.
                ProgrammeEntity entity = GsonUtil.parserTFromJson(GsonUtil.parserTToJson(bean), ProgrammeEntity.class);
                // A custom ("DZ") template may only be opened once dzUse is "Y"; otherwise the
                // user gets a toast and nothing opens.
                if ("DZ".equals(entity.getTemplateType()) && !"Y".equals(entity.getDzUse())) {//定制模板是否可用
                    ToastUtils.showToast(context, "该定制模板还在设计中");
                    return;
                }
                // Templates without weekFree "Y" go to the release form with the entity and
                // mProgrammeType; those with "Y" open a web preview instead.
                if (!"Y".equals(entity.getWeekFree())) {//是否为周周返模板
                    //否则正常走流程
                    Intent intent = new Intent(context, ReleaseSaveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ProgrammeEntity", entity);
                    bundle.putInt("ProgrammeType", mProgrammeType);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    //如果是周周返 走H5的模板预览
                    String url = "https://m.app.example/activity/introduce/$".replace("$", String.valueOf(entity.getId()));
                    Intent _intent = new Intent(context, WebCustomActivity.class);
                    Bundle _bundle = new Bundle();
                    _bundle.putString("urlKey", url);
                    // The preview opens with refresh and copy turned off, and the entity travels
                    // with the address.
                    _bundle.putBoolean("isRefresh_Key", false);
                    _bundle.putBoolean("isCopy_Key", false);
                    _bundle.putSerializable("ProgrammeEntity", entity);
                    _intent.putExtras(_bundle);
                    startActivity(_intent);
                }
            });

            // The footer is added once, before the adapter is attached, so it always sits after
            // the template items.
            mAdapter.addFooterView(getFooterView());
            // All three load-more states use the same view id, so loading, failure and end share
            // one layout region.
            mAdapter.setLoadMoreView(new LoadMoreView() {
                @Override
                public int getLayoutId() {
                    return R.layout.recycler_load_more_view;
                }

                @Override
                protected int getLoadingViewId() {
                    return R.id.ll_load_more;
                }

                @Override
                protected int getLoadFailViewId() {
                    return R.id.ll_load_more;
                }

                @Override
                protected int getLoadEndViewId() {
                    return R.id.ll_load_more;
                }
            });

            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 创建底部footerview
     */
    private View getFooterView() {
        View view = UIUtils.inflate(context, R.layout.footer_template);
        TextView textView = view.findViewById(R.id.tv_template_footer);
        // Label and click target follow the same type; an unknown type leaves the layout's default
        // text, and a click then does nothing.
        switch (type) {
            case COLLAGE:
                textView.setText("更多拼团模板");
                break;
            case BARGAIN:
                textView.setText("更多砍价模板");
                break;
        }
        textView.setOnClickListener(v -> {
            switch (type) {
                case COLLAGE:
                    // Passes the same codes as mProgrammeType: 0 for group-buy and 2 for bargain.
                    JumpReality.jumpProgramme(getActivity(), 0);
                    break;
                case BARGAIN:
                    JumpReality.jumpProgramme(getActivity(), 2);
                    break;
            }
        });
        return view;
    }


    @Override
    protected void configRecyclerView(RecyclerView recyclerView) {
        // Two templates per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new MyRecyclerViewItemAnimation());
    }

    private void listRequest(boolean isRefresh) {
        if (isRefresh) {
            // Load-more is switched off until the first page comes back, so a scroll cannot
            // request a later page during a refresh.
            current_page = DEFAULT_PAGE;
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        param.put("type", type);
        UnifyApiRequest.getInstance(context).request("merch.template.list", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                swipeRefreshLayoutRefreshing();
                List<TemplateBean> listContent = GsonUtil.parserListTFromJson(bodyJson, TemplateBean.class);
                // current_page is read when the response arrives, not when the request was sent; a
                // first-page answer replaces the whole list and turns load-more back on.
                if (current_page == DEFAULT_PAGE) {
                    mAdapter.setNewData(listContent);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(listContent);
                }
                if (mAdapter.isLoadMoreEnable()) {
                    // Ten or more items count as a full page, so current_page advances by one and
                    // more can load. With 7 items the list is marked finished, and a null list
                    // also ends it.
                    if (listContent != null && listContent.size() >= 10) {
                        current_page++;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                mAdapter.loadMoreFail();
            }
        }, false);
    }
}
