/*
 * Generated binder that attaches the confirm-button view to SelectCourseActivity and routes its
 * clicks to onClick, then releases the view on unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class SelectCourseActivity$$ViewBinder<T extends SelectCourseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that views shared by every BaseActivity are bound before this
    // screen's own view.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_select_course, "field 'tv_select_course' and method 'onClick'");
    target.tv_select_course = finder.castView(view, R.id.tv_select_course, "field 'tv_select_course'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not send the update
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the field drops the activity's hold on the view after unbind.
    target.tv_select_course = null;
  }
}
