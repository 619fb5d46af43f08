/*
 * Connects VipActivity's view fields to the views of its layout and releases them again. bind
 * first lets the BaseActivity binder handle the inherited views. For each id it then finds the
 * required view, casts it to the field's declared type and stores it on the target. The two action
 * text views also get a click listener that forwards to the activity's onClick. unbind runs the
 * parent's unbind and then nulls the same eleven fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

public class VipActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.vip.VipActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {

  /**
   * source is the object the views are searched in. findRequiredView fails with an error naming
   * the quoted field when the id is absent, so every id here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone'");
    target.tv_user_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tv_vip_time'");
    target.tv_vip_time = finder.castView(view, R.id.tv_vip_time, "field 'tv_vip_time'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tv_vip_level'");
    target.tv_vip_level = finder.castView(view, R.id.tv_vip_level, "field 'tv_vip_level'");
    // The description names both the field and onClick because this view serves as both;
    // tv_vip_pay below follows the same pattern.
    view = finder.findRequiredView(source, R.id.tv_vip_open, "field 'tv_vip_open' and method 'onClick'");
    target.tv_vip_open = finder.castView(view, R.id.tv_vip_open, "field 'tv_vip_open'");
    // The debouncing listener drops repeated taps that arrive before the first is handled, so a
    // quick double tap does not reach onClick, and so vipBuy, twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_vip_pay, "field 'tv_vip_pay' and method 'onClick'");
    target.tv_vip_pay = finder.castView(view, R.id.tv_vip_pay, "field 'tv_vip_pay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_vip_list, "field 'rv_vip_list'");
    target.rv_vip_list = finder.castView(view, R.id.rv_vip_list, "field 'rv_vip_list'");
    view = finder.findRequiredView(source, R.id.recycler_month, "field 'recyclerMonth'");
    target.recyclerMonth = finder.castView(view, R.id.recycler_month, "field 'recyclerMonth'");
    view = finder.findRequiredView(source, R.id.recycler_year, "field 'recyclerYear'");
    target.recyclerYear = finder.castView(view, R.id.recycler_year, "field 'recyclerYear'");
    view = finder.findRequiredView(source, R.id.tv_vip_more, "field 'tv_vip_more'");
    target.tv_vip_more = finder.castView(view, R.id.tv_vip_more, "field 'tv_vip_more'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields stops the activity from holding views after unbinding; any field added
    // to bind needs a matching line here.
    target.ivUserLogo = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_vip_time = null;
    target.tv_vip_level = null;
    target.tv_vip_open = null;
    target.tv_vip_pay = null;
    target.rv_vip_list = null;
    target.recyclerMonth = null;
    target.recyclerYear = null;
    target.tv_vip_more = null;
  }
}
