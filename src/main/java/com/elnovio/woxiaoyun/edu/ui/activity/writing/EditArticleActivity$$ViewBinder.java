/*
 * Wires the edit screen's add button and hint image into the target's fields after the base binder
 * has run. Clicks on both views go to the target's onClick through a debouncing listener, which
 * suppresses rapid repeat clicks. Both views are required, so a layout missing either id fails at
 * bind time. Unbind clears the two fields after the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class EditArticleActivity$$ViewBinder<T extends EditArticleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited views are bound before these two.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onClick'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'onClick'");
    target.ivHint = finder.castView(view, R.id.iv_hint, "field 'ivHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ibAdd = null;
    target.ivHint = null;
  }
}
