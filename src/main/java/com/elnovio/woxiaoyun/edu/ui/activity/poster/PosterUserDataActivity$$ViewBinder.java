/*
 * Binds the avatar image, name input and sync checkbox of PosterUserDataActivity by id after the
 * base binder, and routes head-row clicks to target.onClick. Unbinding nulls the three fields but
 * leaves the click listener attached.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterUserDataActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterUserDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // Fails with the quoted description if cb_switch is missing or is not the field's type.
    view = finder.findRequiredView(source, R.id.cb_switch, "field 'cb_switch'");
    target.cb_switch = finder.castView(view, R.id.cb_switch, "field 'cb_switch'");
    // The debouncing listener drops rapid repeat taps before calling onClick.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivUserLogo = null;
    target.etName = null;
    target.cb_switch = null;
  }
}
