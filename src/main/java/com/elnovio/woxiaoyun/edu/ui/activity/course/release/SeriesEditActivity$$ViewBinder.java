/*
 * Wires SeriesEditActivity's single ClearEditText field after the base binder has run, and clears
 * it again on unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;

import butterknife.ButterKnife;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;

public class SeriesEditActivity$$ViewBinder<T extends SeriesEditActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    // Binding fails if the layout has no editText view.
    target.editText = finder.<ClearEditText>castView(view, R.id.editText, "field 'editText'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the reference so the view is not kept after unbind.
    target.editText = null;
  }
}
