/*
 * Shows the user's orders in four tabs (all, unpaid, paid and expired), each an OrderFragment
 * created with a status filter string, under a SlidingTabLayout bound to a custom pager. Titles
 * and fragments are added in pairs so their indexes line up in the adapter.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.OrderFragment;
import com.elnovio.woxiaoyun.edu.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
	/**
	 * Parallel to mTitles: entry i of each list belongs to the same tab.
	 */
	private List<Fragment> fragmentArrayList = new ArrayList<>();
	private List<String> mTitles = new ArrayList<>();
	private FragmentManager fragmentManager;
	@Bind(R.id.slidingTabLayout)
	SlidingTabLayout slidingTabLayout;
	@Bind(R.id.vPager)
	CustomViewPager vPager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_order;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		steToolBarTitle("我的订单");
		loadCloumnView();
	}

	private void loadCloumnView() {
		mTitles.add("全部");
		// An empty filter string is used for the "all" tab.
		fragmentArrayList.add(OrderFragment.newInstance(""));
		mTitles.add("未支付");
		fragmentArrayList.add(OrderFragment.newInstance("unpaid"));
		mTitles.add("已支付");
		fragmentArrayList.add(OrderFragment.newInstance("success"));
		mTitles.add("已过期");
		fragmentArrayList.add(OrderFragment.newInstance("out"));
		fragmentManager = getSupportFragmentManager();
		initViewPager();
	}

	private void initViewPager() {
		vPager.setScanScroll(false);
		vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager,mTitles,fragmentArrayList));
		// All four order pages stay alive while switching tabs.
		vPager.setOffscreenPageLimit(fragmentArrayList.size());
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Called after the adapter is set because the tab strip builds its tabs from the pager's
		// adapter titles.
		slidingTabLayout.setViewPager(vPager);
		vPager.setCurrentItem(0);
	}


	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {

		}
	}

}
