/*
 * Binds a ContentFromActivity's cancel icon to its onClick method, after the base binder has bound
 * the shared views. Clicks pass through a debouncing listener. Unbind only delegates upward
 * because this binder keeps no view fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ContentFromActivity$$ViewBinder<T extends ContentFromActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null if the layout lacks iv_cancel.
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
