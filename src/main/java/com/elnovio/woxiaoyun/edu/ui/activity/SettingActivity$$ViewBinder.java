/*
 * Binds the settings screen's views into its activity. bind first runs the base activity binder.
 * It then looks up three required views by id and casts them into the target's fields. It attaches
 * a debouncing click listener to four rows, and every one forwards to the target's single onClick,
 * which tells them apart by view id. unbind runs the base unbind and then nulls only the three
 * field references; the click listeners stay on their views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;

public class SettingActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.SettingActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so views the base activity needs are looked up before this screen's
    // own.
    super.bind(finder, target, source);

    View view;
    // The quoted description is what findRequiredView reports if the layout lacks the id, so
    // activity_setting must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_versions_name, "field 'tvVersionsName'");
    target.tvVersionsName = finder.castView(view, R.id.tv_versions_name, "field 'tvVersionsName'");
    view = finder.findRequiredView(source, R.id.tv_update_latest, "field 'tvUpdateLatest'");
    target.tvUpdateLatest = finder.castView(view, R.id.tv_update_latest, "field 'tvUpdateLatest'");
    view = finder.findRequiredView(source, R.id.iv_new_update, "field 'ivNewUpdate'");
    target.ivNewUpdate = finder.castView(view, R.id.iv_new_update, "field 'ivNewUpdate'");
    view = finder.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvVersionsName = null;
    target.tvUpdateLatest = null;
    target.ivNewUpdate = null;
  }
}
