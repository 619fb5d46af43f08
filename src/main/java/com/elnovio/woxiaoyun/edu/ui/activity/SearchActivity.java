/*
 * Runs search over three tabs in a ViewPager: group-buy and bargain SearchFragment pages and a
 * poster page, indexed in the order loadCloumnView adds them. The starting tab comes from the
 * launch bundle; mPosition then follows the selected page, and each search or reset goes to the
 * fragment at mPosition. The key is kept in mSearchKey as typed, but a search only runs when the
 * search text is tapped or a page is selected. isSearched marks that a search ran, so switching
 * tabs after it repeats the search on the new tab instead of showing history.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.SearchFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.SearchPosterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    /**
     * Bundle key for the tab to open first; a missing key means tab 0.
     */
    public final static String CURRENT_ITEM = "CurrentItem";
    /*
     * 当前分类ViewPager的位置
     */
    private int mPosition = 0;
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;
    private FragmentManager fragmentManager;
    /**
     * Pages in tab order, kept in step with mTitles; fragments are looked up here by mPosition.
     */
    private List<Fragment> fragmentArrayList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Bind(R.id.et_search)
    public EditText etSearch;


    private SearchFragment collageFragment = SearchFragment.newInstance("COLLAGE");
    private SearchFragment bargainFragment = SearchFragment.newInstance("BARGAIN");
    private SearchPosterFragment posterFragment = SearchPosterFragment.newInstance("poster");
    private String mSearchKey;
    /**
     * Set to true after a search-button tap and back to false when the box is emptied;
     * onPageSelected reads it.
     */
    private boolean isSearched = false;

    /**
     * Wraps the caller's bundle under "bundle", the key afterCreate reads.
     */
    public static Intent makeIntent(Context context, Bundle bundle) {
        Intent searchIntent = new Intent(context, SearchActivity.class);
        searchIntent.putExtra("bundle", bundle);
        return searchIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The activity expects a launch bundle, because getInt is called on it with no null check;
        // makeIntent supplies one.
        mPosition = bundle.getInt(CURRENT_ITEM, 0);
        // Tabs must be built before the text watcher can fetch fragmentArrayList.get(mPosition).
        loadCloumnView();
        InputMethodUitle.showSoftKeyboard(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchKey = s.toString().trim();
                SearchFragment search = (SearchFragment) fragmentArrayList.get(mPosition);
                // Only clearing the box has an effect here: non-blank text waits for the search
                // tap, while an empty key clears isSearched and resets the current page.
                if (StringUtil.isBlank(mSearchKey)) {
                    isSearched = false;
                    search.setRecyclerVisible(false);
                    search.init();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tv_search:
                toSearch();
                // Set after toSearch returns, so later tab switches repeat the search.
                isSearched = true;
                break;
        }
    }

    /*
     * 执行搜索
     */
    public void toSearch() {
        // The keyboard is hidden first, then the fragment on the current tab gets the key as last
        // typed.
        InputMethodUitle.hideSoftKeyboard(SearchActivity.this);
        SearchFragment search = (SearchFragment) fragmentArrayList.get(mPosition);
        search.startSearchRequest(mSearchKey, true, true);
    }


    /**
     * 装配选项卡
     */
    private void loadCloumnView() {
        // Titles and fragments are added in pairs, so index 0, 1 and 2 line up in both lists for
        // the adapter.
        mTitles.add("拼团");
        fragmentArrayList.add(collageFragment);
        mTitles.add("砍价");
        fragmentArrayList.add(bargainFragment);
        mTitles.add("海报");
        fragmentArrayList.add(posterFragment);
        fragmentManager = getSupportFragmentManager();
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, mTitles, fragmentArrayList));
        // With a limit equal to the page count, 3 here, the pager keeps every page around instead
        // of rebuilding them when the user moves between tabs.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
        slidingTabLayout.setViewPager(vPager);
        // The starting tab is selected after the adapter and tab strip are attached, so the tabs
        // show the chosen page.
        vPager.setCurrentItem(mPosition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps mPosition on the selected tab and reloads that tab's content.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            InputMethodUitle.hideSoftKeyboard(SearchActivity.this);
            SearchFragment search = (SearchFragment) fragmentArrayList.get(mPosition);
            // History shows only when the box is empty and no search has run; otherwise the key is
            // searched on the new tab. For example, typing a key and swiping without tapping
            // search still searches, because the key is not blank.
            if (StringUtil.isBlank(mSearchKey) && !isSearched) {
                search.setRecyclerVisible(false);
                search.loadRecordView();
            } else {
                search.startSearchRequest(mSearchKey, true, true);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

}
