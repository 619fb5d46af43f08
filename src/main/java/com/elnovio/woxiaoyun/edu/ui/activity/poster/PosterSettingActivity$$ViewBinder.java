/*
 * Binds the views and click handlers of PosterSettingActivity by resource id, after the base
 * binder has bound the inherited views. Unbinding clears the fields again, so the activity holds
 * no view references afterwards.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterSettingActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterSettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so views declared in BaseActivity exist before these fields are
    // assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // fails with the same text if the view's type does not match the field, so a layout change
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_slogan, "field 'etSlogan'");
    target.etSlogan = finder.castView(view, R.id.et_slogan, "field 'etSlogan'");
    view = finder.findRequiredView(source, R.id.et_contact_way, "field 'etContactWay'");
    target.etContactWay = finder.castView(view, R.id.et_contact_way, "field 'etContactWay'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.tv_ad_number, "field 'tvAdNumber'");
    target.tvAdNumber = finder.castView(view, R.id.tv_ad_number, "field 'tvAdNumber'");
    view = finder.findRequiredView(source, R.id.tv_create_card, "field 'tv_create_card'");
    target.tv_create_card = finder.castView(view, R.id.tv_create_card, "field 'tv_create_card'");
    view = finder.findRequiredView(source, R.id.tv_update_card, "method 'onClick'");
    // Both the update-card button and the head row go to the same target.onClick, which tells them
    // apart by view id; the debouncing listener drops rapid repeat taps before forwarding.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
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

    // Only the fields are nulled here; the click listeners stay attached to their views.
    target.ivUserLogo = null;
    target.etName = null;
    target.etSlogan = null;
    target.etContactWay = null;
    target.ivQr = null;
    target.tvAdNumber = null;
    target.tv_create_card = null;
  }
}
