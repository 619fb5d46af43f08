/*
 * Looks up the tab strip and pager views in the given source and stores them on the fragment's
 * fields, then sets both fields back to null on unbind. The parent binder's bind and unbind run
 * first, so inherited fields are handled too.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing and castView checks the view's type; both
        // use the quoted field name in their error.
        view = (View) finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = (ViewPager) finder.castView(view, R.id.vPager, "field 'vPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.slidingTabLayout = null;
        target.vPager = null;
    }
}
