/*
 * Wires ChooseInterestActivity's views after the base binder has run. The flow layout is looked
 * up, cast and stored in the target field. The skip and go-home views each get a debounced click
 * listener that forwards to the same onClick, which tells them apart by view id. unbind clears the
 * one stored field after the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ChooseInterestActivity$$ViewBinder<T extends ChooseInterestActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    // The skip and go-home views are not kept in fields; they only get listeners, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.flowlayout = null;
  }
}
