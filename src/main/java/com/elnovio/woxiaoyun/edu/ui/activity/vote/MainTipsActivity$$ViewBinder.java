/*
 * Wires MainTipsActivity's R.id.content view to its onClick method through a
 * DebouncingOnClickListener, after the BaseActivity binder has bound its own views; unbind adds
 * nothing beyond the parent's.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MainTipsActivity$$ViewBinder<T extends MainTipsActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks R.id.content, and the string names this binding
    // in that failure.
    view = finder.findRequiredView(source, R.id.content, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
