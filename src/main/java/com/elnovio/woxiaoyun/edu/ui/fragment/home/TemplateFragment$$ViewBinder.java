/*
 * Binds TemplateFragment's three views by id after the base binder has bound its own, and clears
 * them again on unbind. Each lookup is required, so a layout without one of these ids fails at
 * bind time with an error naming the field.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class TemplateFragment$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.fragment.home.TemplateFragment> extends com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its fields first and clears them first, so both levels stay in step.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_line, "field 'llToolbarLine'");
    target.llToolbarLine = finder.castView(view, R.id.ll_toolbar_line, "field 'llToolbarLine'");
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // The fields are null from here until the next bind, so the fragment must not use them in
    // between.
    target.llToolbarLine = null;
    target.slidingTabLayout = null;
    target.vPager = null;
  }
}
