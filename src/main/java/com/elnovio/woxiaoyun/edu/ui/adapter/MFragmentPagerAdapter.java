/*
 * Pages a caller-supplied list of Fragments in a ViewPager through FragmentStatePagerAdapter, with
 * optional titles from either a String list or a String array. destroyItem also records the
 * fragment and position of the page most recently destroyed, and getMFragment and
 * getCurrentPosition hand these back.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentsList;
    private Fragment mFragment;
    private List<String> titleList;
    private String[] titles;
    private int currentPosition;

    public MFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
    }

    public MFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentsList) {
        this(fm, fragmentsList);
        this.titleList = titleList;
    }

    public MFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragmentsList) {
        this(fm, fragmentsList);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, or an empty title source, every page title is the empty string. If both
        // sources were set, the array would win, as it is read last.
        String title = "";
        if (titleList != null && titleList.size() != 0) {
            title = titleList.get(position);
        }
        if (titles != null && titles.length != 0) {
            title = titles[position];
        }
        return title;
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Before any page is destroyed, these stay null and 0.
        mFragment = (Fragment) object;
        currentPosition = position;
        super.destroyItem(container, position, object);
    }

    public Fragment getMFragment() {
        return mFragment;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
