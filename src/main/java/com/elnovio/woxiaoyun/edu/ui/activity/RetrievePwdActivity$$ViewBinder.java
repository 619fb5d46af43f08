/*
 * Binds the password-retrieval screen's views to RetrievePwdActivity's fields. bind first lets the
 * base binder bind its own views, then looks up each view by id, casts it and stores it in the
 * target. The confirm button and the get-code text both get a listener that forwards to the one
 * target.onClick. unbind clears the same five fields after the base binder clears its own.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class RetrievePwdActivity$$ViewBinder<T extends RetrievePwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the BaseActivity fields before this screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every view
    // here must be present in the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (ClearEditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = (ClearEditText) finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (ClearEditText) finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = (TextView) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops a click that comes too soon after the last one, then calls
    // doClick, which hands the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha' and method 'onClick'");
    target.tvAcquireCaptcha = (TextView) finder.castView(view, R.id.tv_acquire_captcha, "field 'tvAcquireCaptcha'");
    // Same forwarding as the confirm button; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    super.unbind(target);

    target.etPhone = null;
    target.etCaptcha = null;
    target.etPwd = null;
    target.btnOk = null;
    target.tvAcquireCaptcha = null;
  }
}
