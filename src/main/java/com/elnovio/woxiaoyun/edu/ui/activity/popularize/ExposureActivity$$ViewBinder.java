/*
 * Adds to the BaseActivity binding a click listener on iv_cancel that forwards to
 * ExposureActivity.onClick. bind fails if iv_cancel is missing. No field is bound, so unbind only
 * runs the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.view.View;

import com.elnovio.woxiaoyun.edu.R;

public class ExposureActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.popularize.ExposureActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
