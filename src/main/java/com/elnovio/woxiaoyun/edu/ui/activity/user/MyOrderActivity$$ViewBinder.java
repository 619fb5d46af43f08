/*
 * Binds the order screen's tab strip and pager fields to their layout views after the base
 * activity binder runs, casting each to its declared type, and nulls both fields on unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyOrderActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.MyOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Both fields are cleared after the base class unbinds its own.
    target.slidingTabLayout = null;
    target.vPager = null;
  }
}
