/*
 * Hosts the recruitment template screen: a white toolbar with a title and a divider line, and a
 * tab strip over a ViewPager of three child pages. afterCreate styles the toolbar and then builds
 * parallel lists of tab titles and fragments (group-buy, bargain, poster). A pager adapter on the
 * child fragment manager turns these lists into pages. openFragment lets callers switch tabs by
 * index.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用招生模板
 */
public class TemplateFragment extends BaseFragment {

    @Bind(R.id.ll_toolbar_line)
    LinearLayout llToolbarLine;
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;
    private FragmentManager fragmentManager;
    /**
     * Must stay the same length and order as mTitles, since the pager adapter pairs them by index.
     */
    private List<Fragment> fragmentArrayList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("可用招生模板");
        getmToolbar().setBackgroundResource(R.color.white);
        getToolbarTitle().setTextColor(UIUtils.getColor(R.color.black));
        llToolbarLine.setVisibility(View.VISIBLE);

        loadCloumnView();
    }

    private void loadCloumnView() {
        mTitles.add("拼团");
        fragmentArrayList.add(com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateExerciseFragment.newInstance(com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateExerciseFragment.COLLAGE));
        mTitles.add("砍价");
        fragmentArrayList.add(com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateExerciseFragment.newInstance(com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateExerciseFragment.BARGAIN));

        mTitles.add("海报");
        fragmentArrayList.add(com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateExerciseLibraryFragment.newInstance());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        fragmentManager = getChildFragmentManager();
        initViewPager();
    }


    private void initViewPager() {
        vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, mTitles, fragmentArrayList));
        // With the limit equal to the page count, all three pages stay alive while the user
        // switches tabs.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setOnPageChangeListener(new com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateFragment.MyOnPageChangeListener());
        // The pager must have its adapter before the tab strip is linked, because the strip reads
        // the titles from it.
        slidingTabLayout.setViewPager(vPager);
        vPager.setCurrentItem(0);
    }


    /**
     * Index 0 is group-buy, 1 is bargain and 2 is poster; before the views are bound vPager is
     * null and the call does nothing.
     */
    public void openFragment(int position) {
        if (vPager != null) {
            vPager.setCurrentItem(position);
        }
    }


    /**
     * Registered on the pager but takes no action on any page event.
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
