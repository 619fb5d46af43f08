/*
 * Shows a tabbed library of article columns. The user's column list is fetched through
 * ColumnRequest, one LibraryFragment is built per column, and the fragments are placed on a
 * ViewPager that is linked to the sliding tab strip. The add-column button records the current tab
 * and opens ColumnEditorPop. When editing finishes with the refresh flag set, the columns are
 * fetched again and the pager is rebuilt, returning to the recorded tab if it still exists.
 * Pull-to-refresh reloads only the fragment currently shown.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.listener.SwipeRefreshLayoutViewListener;
import com.elnovio.woxiaoyun.edu.request.ColumnRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.MTitleFragmentAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.LibraryFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.ColumnEditorPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：精选素材库
 */

public class ChoicenessLibraryActivity extends BaseActivity implements ColumnEditorPop.ColumnEditCallback,SwipeRefreshLayoutViewListener {

    @Bind(R.id.ll_tab_view)
    LinearLayout llTabView;

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @Bind(R.id.vPager)
    ViewPager vPager;

    private ArrayList<LibraryFragment> fragmentArrayList;

    private MTitleFragmentAdapter mTitleFragmentAdapter;

    private List<LibraryTypeEntity> libraryTypeList = new ArrayList<>();

    private ColumnEditorPop columnEditorPop;

    /**
     * Tab position to return to after the pager is rebuilt; it is only updated when the add-column
     * button is clicked.
     */
    private int currentSelectedIndex = 0;

    private ColumnRequest columnRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choiceness_library;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.choiceness_essay_text);
        enabledRefresh();
        // The first load passes true, while the reload after a column edit passes false.
        libraryTypeRequest(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The adapter only exists after the first column response, so a refresh before then does
        // nothing.
        if(mTitleFragmentAdapter != null && mTitleFragmentAdapter.getCurrentFragment() != null){
            mTitleFragmentAdapter.getCurrentFragment().articleListRequest(true,false);
        }
    }

    @OnClick({R.id.iv_add_column})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_column:
                currentSelectedIndex = mTitleFragmentAdapter.getCurrentPosition();
                showColumnEditorPop();
                break;
        }
    }

    private void initColumnView() {
        InitFragment();

        InitViewPager();
    }

    /**
     * Fragments are created in the same order as libraryTypeList, so pager position i matches tab
     * title i in the adapter.
     */
    private void InitFragment() {
        // 初始化Fragment
        if (fragmentArrayList == null) {
            fragmentArrayList = new ArrayList<>();
        } else {
            fragmentArrayList.clear();
        }
        for (LibraryTypeEntity libraryTypeEntity : libraryTypeList) {
            fragmentArrayList.add(LibraryFragment.newInstance(libraryTypeEntity,this));
        }
    }

    private void InitViewPager() {
        // 初始化ViewPager
        int dataSize = fragmentArrayList.size();
        // A new adapter is built on every rebuild, replacing the old one on the pager.
        mTitleFragmentAdapter = new MTitleFragmentAdapter(getSupportFragmentManager(), fragmentArrayList, libraryTypeList);
        vPager.setAdapter(mTitleFragmentAdapter);
        // Keeping as many offscreen pages as there are columns keeps every column fragment alive
        // while the user switches tabs.
        vPager.setOffscreenPageLimit(dataSize); // 设置缓存的Fragment个数
        slidingTabLayout.setViewPager(vPager);
        // The stored index is clamped to the last page, for example index 4 with 3 columns selects
        // page 2.
        vPager.setCurrentItem(currentSelectedIndex <= dataSize - 1 ? currentSelectedIndex : dataSize - 1); // 默认的Fragment
        llTabView.setVisibility(View.VISIBLE);
    }

    private void libraryTypeRequest(boolean isShow) {
        if (columnRequest == null) {
            // The callback is created once and refills libraryTypeList in place. The adapter and
            // the editor pop therefore keep working on the same list object that is then rebuilt
            // into tabs.
            columnRequest = new ColumnRequest(context, new ColumnRequest.ColumnCallback() {
                @Override
                public void onColumnListResults(List<LibraryTypeEntity> libraryColumnList) {
                    libraryTypeList.clear();
                    libraryTypeList.addAll(libraryColumnList);
                    initColumnView();
                }
            });
        }
        columnRequest.myColumnRequest(isShow);
    }

    private void showColumnEditorPop() {
        if (columnEditorPop == null) {
            columnEditorPop = new ColumnEditorPop(this, this);
        }
        // The pop receives the live column list rather than a separate list.
        columnEditorPop.setData(libraryTypeList);
        // Anchored to the root view of the content area and shown at the bottom centre of the
        // window.
        columnEditorPop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        columnEditorPop.toggleBright();
    }

    @Override
    public void onColumnEditComplete(boolean isRefresh) {
        if (isRefresh) {
            libraryTypeRequest(false);
        }
    }

    @Override
    public void onRestoreSwipeRefreshLayout() {
        // Called by the fragments to put the shared swipe-refresh indicator back into its state.
        swipeRefreshLayoutRefreshing();
    }
}
