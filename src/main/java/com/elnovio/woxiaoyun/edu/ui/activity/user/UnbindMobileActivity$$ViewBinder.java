/*
 * Binds UnbindMobileActivity's introduction label once the base binding has run, and attaches
 * debounced click listeners to the OK and cancel views. Both listeners forward to target.onClick,
 * and unbind clears only the label field.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class UnbindMobileActivity$$ViewBinder<T extends UnbindMobileActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_unbind_introduction, "field 'tvUnbindIntroduction'");
    target.tvUnbindIntroduction = finder.castView(view, R.id.tv_unbind_introduction, "field 'tvUnbindIntroduction'");
    // tv_ok and tv_cancel are never stored in fields; they are looked up only to attach listeners,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvUnbindIntroduction = null;
  }
}
