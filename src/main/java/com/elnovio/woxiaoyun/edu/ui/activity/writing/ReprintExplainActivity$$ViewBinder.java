/*
 * Sends taps on the rl_reprint_set view to ReprintExplainActivity's OnClick method through a
 * debouncing listener, after the base binder runs; there are no view fields, so unbind only defers
 * to the base class.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ReprintExplainActivity$$ViewBinder<T extends ReprintExplainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_reprint_set, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls OnClick with a capital O, which is a separate method from the
        // View.OnClickListener onClick.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
