/*
 * Wires the banner-add screen's views after the base binder has run. Clicks on the add-banner view
 * reach the activity's onClick through a debouncing listener. unbind only defers to the base,
 * because this screen keeps no bound fields of its own.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class OfficialBannerAddActivity$$ViewBinder<T extends OfficialBannerAddActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_add_banner, "method 'onClick'");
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
