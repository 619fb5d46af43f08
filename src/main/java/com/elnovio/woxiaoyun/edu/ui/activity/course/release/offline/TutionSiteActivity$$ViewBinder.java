/*
 * Attaches a debounced click listener to the ll_add view that calls the activity's no-argument
 * onClick; no fields are bound, so unbind only delegates to the parent.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class TutionSiteActivity$$ViewBinder<T extends TutionSiteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The id must exist in source, or binding fails with the method named in the message.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
