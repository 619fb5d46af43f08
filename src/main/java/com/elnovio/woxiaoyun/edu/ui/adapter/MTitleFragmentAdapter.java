/*
 * Pages a list of LibraryFragment instances in a ViewPager through FragmentStatePagerAdapter. Page
 * i is titled with the class name of typeTitles entry i, so typeTitles needs at least as many
 * entries as list. setPrimaryItem tracks the page the pager currently shows, for
 * getCurrentFragment and getCurrentPosition.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.ui.fragment.LibraryFragment;

import java.util.List;

public class MTitleFragmentAdapter extends FragmentStatePagerAdapter {
    public List<LibraryFragment> list;
    private int currentPosition;
    private LibraryFragment libraryFragment;
    private List<LibraryTypeEntity> typeTitles;

    public MTitleFragmentAdapter(FragmentManager fm, List<LibraryFragment> list, List<LibraryTypeEntity> typeTitles) {
        super(fm);
        this.list = list;
        this.typeTitles = typeTitles;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
            return typeTitles.get(position).getClassName();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this whenever its primary page is set. Until then the tracked fragment
        // is null and the position is 0.
        libraryFragment = (LibraryFragment) object;
        currentPosition = position;
        super.setPrimaryItem(container, position, object);
    }


    public LibraryFragment getCurrentFragment() {
        return libraryFragment;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
