/*
 * Shows two article columns, recommend and follow, as pages of a ViewPager linked to a sliding tab
 * strip. Nothing is built at creation: the first time the fragment becomes visible, loadCloumnView
 * fills the column list, InitFragment makes one ArticleFragment per column, and InitViewPager
 * wires the adapter, tabs and listener. Later visibility changes only refresh the follow page,
 * because the column list is no longer empty.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.HomeCloumnEntity;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;
    private ArticleFragment articleFragment;
    private List<String> mTitles = new ArrayList<>();
    private List<HomeCloumnEntity> homeCloumnList = new ArrayList<>();
    private List<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;

    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        // Titles and fragments are appended in the same order, so index i of both lists describes
        // the same page.
        for (HomeCloumnEntity homeCloumn : homeCloumnList) {
            mTitles.add(homeCloumn.getName());
            // Only the follow column's fragment is kept, so that setUserVisibleHint can refresh
            // it.
            if ("follow".equals(homeCloumn.getCode())) {
                articleFragment = ArticleFragment.newInstance(homeCloumn.getCode());
                fragmentArrayList.add(articleFragment);
            } else
                fragmentArrayList.add(ArticleFragment.newInstance(homeCloumn.getCode()));
        }
        // The child manager ties the page fragments to this fragment rather than to the activity.
        fragmentManager = getChildFragmentManager();
    }

    private void InitViewPager() {
        vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, mTitles, fragmentArrayList));
        // With two columns the limit is 2, so every page stays alive and switching tabs does not
        // recreate them.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
        slidingTabLayout.setViewPager(vPager);
        vPager.setCurrentItem(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadCloumnView();
            // On the first visible call the pages have just been built, so the follow page is
            // refreshed straight after creation.
            if (articleFragment != null) {
                articleFragment.refreshFollow();
            }
        }
    }

    /**
     * 加载顶部栏目
     */
    private void loadCloumnView() {
        // The list is empty only before the first build, so the columns and pager are set up once.
        if (homeCloumnList.size() <= 0) {

            HomeCloumnEntity entity1 = new HomeCloumnEntity();
            entity1.setName(UIUtils.getString(R.string.xueuan_text));
            entity1.setCode("recommend");

            HomeCloumnEntity entity2 = new HomeCloumnEntity();
            entity2.setName(UIUtils.getString(R.string.follow_text));
            entity2.setCode("follow");

            homeCloumnList.add(entity1);
            homeCloumnList.add(entity2);

            InitFragment();
            InitViewPager();
        }
    }

    /**
     * Every callback is empty, so page changes need no extra handling here.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
