/*
 * Puts the code-entry screen's five views into the target activity's fields. Taps on the bind
 * button and on the countdown view are sent to the activity's one onClick, which switches on the
 * view id. The introduction view only receives text and has no listener. unbind clears every field
 * that bind set, after the parent clears its own.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class BindMobileCodeActivity$$ViewBinder<T extends BindMobileCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound first so the parent's fields exist before this screen's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    // Repeated quick taps are dropped, so one press on bind starts only one binding request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_captcha_introduction, "field 'tvCaptchaIntroduction'");
    target.tvCaptchaIntroduction = finder.castView(view, R.id.tv_captcha_introduction, "field 'tvCaptchaIntroduction'");
    // The countdown view is clickable because the activity also uses it as the resend button.
    view = finder.findRequiredView(source, R.id.tv_captcha_timing, "field 'tvCaptchaTiming' and method 'onClick'");
    target.tvCaptchaTiming = finder.castView(view, R.id.tv_captcha_timing, "field 'tvCaptchaTiming'");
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

    target.tvPhone = null;
    target.etCaptcha = null;
    target.tvBind = null;
    target.tvCaptchaIntroduction = null;
    target.tvCaptchaTiming = null;
  }
}
