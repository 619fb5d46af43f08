/*
 * Wires MyQrActivity's views and click handlers once the base activity binding has run. bind looks
 * up the number label, the pager and the page indicator by id and stores them in the target's
 * fields. It then attaches click listeners to the save and partner buttons, and both of them call
 * target.onClick. unbind clears those fields again.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyQrActivity$$ViewBinder<T extends MyQrActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these ids must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.flowIndicator, "field 'flowIndicator'");
    target.flowIndicator = finder.castView(view, R.id.flowIndicator, "field 'flowIndicator'");
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that follow each other too quickly, so one fast
    // double tap on save produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_partner, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the three fields are cleared here; the click listeners stay attached to their views.
    super.unbind(target);

    target.tvNumber = null;
    target.mViewPager = null;
    target.flowIndicator = null;
  }
}
