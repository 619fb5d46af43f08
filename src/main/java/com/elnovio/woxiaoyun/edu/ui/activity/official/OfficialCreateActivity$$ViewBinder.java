/*
 * Binds the create-site screen to its activity after the base binder has run. Six required views
 * are looked up and cast into the activity's fields, and six views send their clicks to the
 * activity's single onClick through debouncing listeners. unbind clears the same six fields after
 * the base unbind, so the activity must not touch them once it is unbound.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class OfficialCreateActivity$$ViewBinder<T extends OfficialCreateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, using the description to name the
    // missing field in the error.
    view = finder.findRequiredView(source, R.id.et_official_name, "field 'et_official_name'");
    target.et_official_name = finder.castView(view, R.id.et_official_name, "field 'et_official_name'");
    view = finder.findRequiredView(source, R.id.tv_official_company, "field 'tv_official_company'");
    target.tv_official_company = finder.castView(view, R.id.tv_official_company, "field 'tv_official_company'");
    view = finder.findRequiredView(source, R.id.tv_official_phone, "field 'tv_official_phone'");
    target.tv_official_phone = finder.castView(view, R.id.tv_official_phone, "field 'tv_official_phone'");
    view = finder.findRequiredView(source, R.id.tv_tution_address, "field 'tv_tution_address'");
    target.tv_tution_address = finder.castView(view, R.id.tv_tution_address, "field 'tv_tution_address'");
    view = finder.findRequiredView(source, R.id.iv_official_create, "field 'iv_official_create'");
    target.iv_official_create = finder.castView(view, R.id.iv_official_create, "field 'iv_official_create'");
    // tv_confirm is both a bound field and a click source, so one lookup serves both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which limits double submits from the confirm view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers are click targets only; the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_official_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_official_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_official_logo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_official_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reprint_agreement, "method 'onClick'");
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

    // Nulling the fields lets the views go with the layout; any click or result handled after this
    // would find these fields null.
    target.et_official_name = null;
    target.tv_official_company = null;
    target.tv_official_phone = null;
    target.tv_tution_address = null;
    target.iv_official_create = null;
    target.tv_confirm = null;
  }
}
