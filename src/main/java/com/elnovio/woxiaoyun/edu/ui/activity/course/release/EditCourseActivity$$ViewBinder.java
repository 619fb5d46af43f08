/*
 * Wires the add button and the hint image into EditCourseActivity. Each view is looked up as
 * required, stored in the target's field, and given a debounced click listener that calls the
 * target's single onClick. unbind clears both fields after the base class's own unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class EditCourseActivity$$ViewBinder<T extends EditCourseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited views are bound before these two.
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
