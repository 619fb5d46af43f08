/*
 * Binds the QR screen's avatar, nickname, account and QR image fields by id after the parent
 * binder, and wires the replace text to the activity's onClick through a debouncing listener.
 * unbind clears the four fields after the parent's unbind; the listener stays on its view.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;

public class WeixinQrActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.WeixinQrActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    // The replace text has only a click binding, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_replace_qr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ivUserLogo = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.ivQr = null;
  }
}
