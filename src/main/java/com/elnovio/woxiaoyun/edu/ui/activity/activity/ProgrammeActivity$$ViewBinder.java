/*
 * Binds the required ll_title_search view of a ProgrammeActivity after the parent binder has run,
 * and clears it again on unbind; findRequiredView fails if the layout lacks that id.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ProgrammeActivity$$ViewBinder<T extends ProgrammeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_title_search, "field 'll_title_search'");
    target.ll_title_search = finder.castView(view, R.id.ll_title_search, "field 'll_title_search'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Cleared after the parent unbind, so the activity no longer holds the view.
    target.ll_title_search = null;
  }
}
