/*
 * Binds the profile screen's view fields and click handlers by resource id, after the parent
 * binder has done its own binding. The avatar image and four row containers each get a debouncing
 * listener that passes the tapped view to the activity's single onClick, which then switches on
 * the view id. unbind calls the parent first and then clears the five view fields, so the activity
 * keeps no references to the old views. ButterKnife's findRequiredView fails when the id is not in
 * the layout, so each id bound here must exist in the activity's layout.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;

public class UserInfoActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.UserInfoActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base activity's own views are bound before this class's
    // views.
    super.bind(finder, target, source);

    View view;
    // The description string only appears in the error raised when the id is missing; this view is
    // both a field and a click target.
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo' and method 'onClick'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    // A debouncing listener ignores a tap that arrives while an earlier tap is still being
    // dispatched, which stops double taps from opening two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_nickename, "field 'tvNickename'");
    target.tvNickename = finder.castView(view, R.id.tv_nickename, "field 'tvNickename'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The row containers only have click bindings and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickename, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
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

    // Only field references are nulled here; the listeners stay attached to their views.
    target.ivUserLogo = null;
    target.tvAccount = null;
    target.tvNickename = null;
    target.tvSex = null;
    target.llContent = null;
  }
}
