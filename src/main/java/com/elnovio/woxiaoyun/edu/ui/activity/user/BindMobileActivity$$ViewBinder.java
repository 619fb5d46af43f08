/*
 * Puts the bind-phone screen's four views into the target activity's fields. Taps on the
 * captcha-request and bind buttons go to the activity's one onClick, which tells them apart by
 * view id. bind must run after the layout is inflated, because every lookup requires its view to
 * exist. unbind clears the same fields so the activity keeps no view references after teardown.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's views are bound first, so its fields are ready before this screen adds its own.
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha' and method 'onClick'");
    target.tvAcquireCaptcha = finder.castView(view, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send two captcha requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These are the fields set in bind; the parent clears its own in super.unbind.
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvAcquireCaptcha = null;
    target.tvBind = null;
  }
}
