/*
 * Binds the select-style screen's views and its select button after the base activity's own
 * bindings. bind fills five view fields by id and wires one click, and unbind clears those same
 * five fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class SelectStyleActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.official.SelectStyleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base activity's views first, so the subclass only handles the views
    // declared by the select-style screen.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a layout
    // change shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.viewpager_select_style, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_select_style, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_style_name, "field 'tv_style_name'");
    target.tv_style_name = finder.castView(view, R.id.tv_style_name, "field 'tv_style_name'");
    view = finder.findRequiredView(source, R.id.tv_style_brief, "field 'tv_style_brief'");
    target.tv_style_brief = finder.castView(view, R.id.tv_style_brief, "field 'tv_style_brief'");
    view = finder.findRequiredView(source, R.id.tv_style_money, "field 'tv_style_money'");
    target.tv_style_money = finder.castView(view, R.id.tv_style_money, "field 'tv_style_money'");
    view = finder.findRequiredView(source, R.id.tv_style_time, "field 'tv_style_time'");
    target.tv_style_time = finder.castView(view, R.id.tv_style_time, "field 'tv_style_time'");
    view = finder.findRequiredView(source, R.id.tv_select_style, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, which keeps the buy request in onClick from
    // being sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listener stays on the view.
    target.mViewPager = null;
    target.tv_style_name = null;
    target.tv_style_brief = null;
    target.tv_style_money = null;
    target.tv_style_time = null;
  }
}
