/*
 * Binds the search screen's views to SearchActivity's fields. After the base binder runs, the
 * search box, tab strip and pager are looked up by id, cast and stored in the target. The search
 * text and back icon are not stored; they only get a listener that forwards to target.onClick.
 * unbind clears the three stored fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are bound first, then the search screen's.
    super.bind(finder, target, source);

    View view;
    // A layout without any of these ids makes findRequiredView fail with the given description.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = (ViewPager) finder.castView(view, R.id.vPager, "field 'vPager'");
    // Looked up only to attach a click handler, so no field is assigned for this view.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    // The debouncing listener ignores a click that follows the previous one too closely, then
    // routes the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back icon goes through the same shared onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears only the three stored fields; the two click-only views have none.
    super.unbind(target);

    target.etSearch = null;
    target.slidingTabLayout = null;
    target.vPager = null;
  }
}
