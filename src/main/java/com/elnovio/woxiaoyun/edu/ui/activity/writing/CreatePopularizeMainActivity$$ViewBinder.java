/*
 * Wires CreatePopularizeMainActivity's views for ButterKnife. bind runs the parent binder first,
 * then looks up the paste field and the next button by id, assigns them to the target's fields and
 * routes button clicks to target.onClick. unbind clears the same fields after the parent's unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class CreatePopularizeMainActivity$$ViewBinder<T extends CreatePopularizeMainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_paste_essay, "field 'etPasteEssay'");
    target.etPasteEssay = finder.castView(view, R.id.et_paste_essay, "field 'etPasteEssay'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener suppresses near-simultaneous repeat taps, so a quick burst on
    // tv_next reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPasteEssay = null;
    target.tvNext = null;
  }
}
