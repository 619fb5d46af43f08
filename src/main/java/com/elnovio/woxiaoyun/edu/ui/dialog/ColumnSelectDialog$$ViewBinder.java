/*
 * Fills the two view fields of ColumnSelectDialog for ButterKnife. bind finds each view by id in
 * source, requiring it to exist, and casts it into the target field. unbind sets both fields back
 * to null so the views are no longer held.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elnovio.woxiaoyun.edu.R;

public class ColumnSelectDialog$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.dialog.ColumnSelectDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_column, "field 'gvColumn'");
    target.gvColumn = finder.castView(view, R.id.gv_column, "field 'gvColumn'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
  }

  @Override public void unbind(T target) {
    target.gvColumn = null;
    target.tvOpen = null;
  }
}
