/*
 * Binds PerfectInfoActivity's background image, avatar image and nickname field once the base
 * binding has run. Clicks on the avatar row and on the submit button go through debounced
 * listeners to target.onClick, which tells the two apart by view id. unbind clears the three view
 * fields and leaves the listeners in place.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup needs its id to be in the layout; a missing id makes findRequiredView fail with
    // the quoted field or method description.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.rl_logo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivBg = null;
    target.ivUserLogo = null;
    target.etNickname = null;
  }
}
