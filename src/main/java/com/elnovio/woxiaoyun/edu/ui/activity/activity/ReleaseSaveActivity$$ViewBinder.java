/*
 * Binds the view with id recycler_release_save into the activity's mRecycler after the base binder
 * has bound its own views, and on unbind clears that field after the base unbind has run.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ReleaseSaveActivity$$ViewBinder<T extends ReleaseSaveActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_release_save, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_release_save, "field 'mRecycler'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecycler = null;
  }
}
