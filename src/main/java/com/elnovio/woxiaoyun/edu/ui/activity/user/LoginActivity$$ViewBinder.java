/*
 * Binds the login layout's views to LoginActivity's fields and routes clicks on nine views to its
 * single onClick(View). bind runs the base binder first. It then looks up each id in source
 * through the finder and casts the view to the field's type. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards the clicked view. unbind calls the base unbind and nulls
 * the same nineteen fields, so bind must run before any code reads them.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.BlurringView;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * The bound T extends LoginActivity lets bind and unbind write the activity's package-private
 * fields directly and call its onClick.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so its bindings are in place before this class adds its own.
    super.bind(finder, target, source);

    // One View variable is reused for every lookup and is overwritten right after each listener is
    // attached. That is why every listener forwards its parameter p0 rather than this variable.
    View view;
    // findRequiredView throws rather than returning null when the id is missing from source. The
    // description string names the binding in that error.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone_accounts, "field 'rlPhoneAccounts'");
    target.rlPhoneAccounts = finder.castView(view, R.id.rl_phone_accounts, "field 'rlPhoneAccounts'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    // The description names both the field and the method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha' and method 'onClick'");
    target.tvAcquireCaptcha = finder.castView(view, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap here triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener calls the same onClick, which tells the views apart by getId(). target is
        // final so the anonymous class can capture it.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_captcha, "field 'rlCaptcha'");
    target.rlCaptcha = finder.castView(view, R.id.rl_captcha, "field 'rlCaptcha'");
    view = finder.findRequiredView(source, R.id.ll_phone_login, "field 'llPhoneLogin'");
    target.llPhoneLogin = finder.castView(view, R.id.ll_phone_login, "field 'llPhoneLogin'");
    view = finder.findRequiredView(source, R.id.et_accounts, "field 'etAccounts'");
    target.etAccounts = finder.castView(view, R.id.et_accounts, "field 'etAccounts'");
    view = finder.findRequiredView(source, R.id.rl_woxiao_accounts, "field 'rlWoxiaoAccounts'");
    target.rlWoxiaoAccounts = finder.castView(view, R.id.rl_woxiao_accounts, "field 'rlWoxiaoAccounts'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd'");
    target.rlPwd = finder.castView(view, R.id.rl_pwd, "field 'rlPwd'");
    view = finder.findRequiredView(source, R.id.ll_woxiao_login, "field 'llWoxiaoLogin'");
    target.llWoxiaoLogin = finder.castView(view, R.id.ll_woxiao_login, "field 'llWoxiaoLogin'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onClick'");
    target.tvForgotPwd = finder.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onClick'");
    target.tvAccountLogin = finder.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_exception_view, "field 'rlNetworkExceptionView'");
    target.rlNetworkExceptionView = finder.castView(view, R.id.rl_network_exception_view, "field 'rlNetworkExceptionView'");
    view = finder.findRequiredView(source, R.id.blurring_exception_view, "field 'blurringExceptionView'");
    target.blurringExceptionView = finder.castView(view, R.id.blurring_exception_view, "field 'blurringExceptionView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three third-party buttons and tv_reload have a click binding but no field, so only a
    // listener is set and no cast is made.
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The listeners stay on their views but call a target whose fields
   * are now null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // These are cleared in the same order bind assigned them, and rlContent and
    // blurringExceptionView are included even though they take no clicks.
    target.rlContent = null;
    target.ivBg = null;
    target.etPhone = null;
    target.rlPhoneAccounts = null;
    target.etCaptcha = null;
    target.tvAcquireCaptcha = null;
    target.rlCaptcha = null;
    target.llPhoneLogin = null;
    target.etAccounts = null;
    target.rlWoxiaoAccounts = null;
    target.etPwd = null;
    target.rlPwd = null;
    target.llWoxiaoLogin = null;
    target.btnLogin = null;
    target.tvForgotPwd = null;
    target.tvAccountLogin = null;
    target.rlNetworkExceptionView = null;
    target.blurringExceptionView = null;
    target.ivClose = null;
  }
}
