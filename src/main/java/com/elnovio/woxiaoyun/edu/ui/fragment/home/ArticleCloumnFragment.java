/*
 * Shows a list of columns as swipeable tabs, with one child ArticleFragment per column, titled by
 * the column's name and keyed by its code. Setup is lazy: it runs in afterCreate if the fragment
 * is already visible, or in setUserVisibleHint once the pager is bound. isFirst makes sure the
 * children are built only once.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CloumnSmallEntity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticleCloumnFragment extends BaseFragment {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;

    private List<Fragment> fragmentArrayList;
    private List<String> mTitles = new ArrayList<>();
    private FragmentManager fragmentManager;
    private List<CloumnSmallEntity> homeCloumnList;
    private boolean isFirst = true;

    public static ArticleCloumnFragment newInstance(List<CloumnSmallEntity> homeCloumnList) {
        Bundle args = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("homeCloumnList_Key", (ArrayList<? extends Parcelable>)homeCloumnList);
        ArticleCloumnFragment fragment = new ArticleCloumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_cloumn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        homeCloumnList = getArguments().getParcelableArrayList("homeCloumnList_Key");
        // After the first setup, a recreated view has a new ViewPager, so the existing children
        // and titles are only reattached.
        if (!isFirst){
            InitViewPager();
        } else if (getUserVisibleHint()){
            InitFragment();
            InitViewPager();
            isFirst = false;
        }
    }

    private void InitFragment(){
        //添加Fragment
        fragmentArrayList = new ArrayList<>();

        for (CloumnSmallEntity cloumnSmallEntity:homeCloumnList){
            mTitles.add(cloumnSmallEntity.getName());
            fragmentArrayList.add(new ArticleFragment().newInstance(cloumnSmallEntity.getCode()));
        }

        // The pages are nested inside this fragment, so the child manager owns them.
        fragmentManager = getChildFragmentManager();
    }

    private void InitViewPager(){
        vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, mTitles, fragmentArrayList));
        // Keeping every page loaded means five columns keep all five children alive, so switching
        // tabs never reloads them.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setCurrentItem(0);
        slidingTabLayout.setViewPager(vPager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //如果fragment可见,进行数据加载
        if (isVisibleToUser && isFirst && vPager != null){
            InitFragment();
            InitViewPager();
            isFirst = false;
        }
    }
}
