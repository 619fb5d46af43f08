/*
 * Attaches BindChangeMobileActivity's layout views to its nine fields after the base binder has
 * run. Clicks on the captcha button and the bind button go to the activity's onClick(View) through
 * a debouncing listener that drops rapid repeats. unbind sets all nine fields back to null.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class BindChangeMobileActivity$$ViewBinder<T extends BindChangeMobileActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when an id is missing from the layout, naming the field in the
    // message; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_step2, "field 'ivStep2'");
    target.ivStep2 = finder.castView(view, R.id.iv_step2, "field 'ivStep2'");
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'tvStep2'");
    target.tvStep2 = finder.castView(view, R.id.tv_step2, "field 'tvStep2'");
    view = finder.findRequiredView(source, R.id.tv_step_desc2, "field 'tvStepDesc2'");
    target.tvStepDesc2 = finder.castView(view, R.id.tv_step_desc2, "field 'tvStepDesc2'");
    view = finder.findRequiredView(source, R.id.fl_old_mobile, "field 'flOldMobile'");
    target.flOldMobile = finder.castView(view, R.id.fl_old_mobile, "field 'flOldMobile'");
    view = finder.findRequiredView(source, R.id.tv_old_mobile, "field 'tvOldMobile'");
    target.tvOldMobile = finder.castView(view, R.id.tv_old_mobile, "field 'tvOldMobile'");
    view = finder.findRequiredView(source, R.id.et_new_mobile, "field 'etNewMobile'");
    target.etNewMobile = finder.castView(view, R.id.et_new_mobile, "field 'etNewMobile'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    // This view is both stored in a field and given a click listener. The field keeps the same
    // object, so the countdown and the clicks act on one view.
    view = finder.findRequiredView(source, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha' and method 'onClick'");
    target.tvAcquireCaptcha = finder.castView(view, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // The bind button is stored as well because the activity switches it on and off as input
    // changes.
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners stay on the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivStep2 = null;
    target.tvStep2 = null;
    target.tvStepDesc2 = null;
    target.flOldMobile = null;
    target.tvOldMobile = null;
    target.etNewMobile = null;
    target.etCaptcha = null;
    target.tvAcquireCaptcha = null;
    target.tvBind = null;
  }
}
