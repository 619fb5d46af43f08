/*
 * Binds the views of CreateTaskActivity's layout into that activity's fields and wires its
 * clickable views to its one onClick handler. The BaseActivity binder runs first for its own part.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it. unbind runs the base unbind and then nulls the same eleven fields. Eight ids send
 * their clicks to target.onClick, which tells them apart by view id.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.view.View;

import com.elnovio.woxiaoyun.edu.R;

public class CreateTaskActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.popularize.CreateTaskActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first so the base class's views are in place before this class's.
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * id listed here must exist in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One view reference serves both the field and the listener, so the listener sits on exactly
    // the view that was stored in llAddA.
    view = finder.findRequiredView(source, R.id.ll_add_a, "field 'llAddA' and method 'onClick'");
    target.llAddA = finder.castView(view, R.id.ll_add_a, "field 'llAddA'");
    // The clicked view is passed on unchanged, and the activity's switch on its id decides what
    // happens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.iv_original, "field 'ivOriginal'");
    target.ivOriginal = finder.castView(view, R.id.iv_original, "field 'ivOriginal'");
    view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'ivHongbao'");
    target.ivHongbao = finder.castView(view, R.id.iv_hongbao, "field 'ivHongbao'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = finder.castView(view, R.id.iv_ad, "field 'ivAd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_article, "field 'llArticle'");
    target.llArticle = finder.castView(view, R.id.ll_article, "field 'llArticle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_stop_time, "field 'tvStopTime'");
    target.tvStopTime = finder.castView(view, R.id.tv_stop_time, "field 'tvStopTime'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    // From here on, ids are bound for clicks only: no field keeps these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_replace_c, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_stop_time, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on tv_confirm sends one create request rather than two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field bound above so the activity no longer holds these views after unbinding. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.llAddA = null;
    target.tvTitle = null;
    target.tvSource = null;
    target.ivOriginal = null;
    target.ivHongbao = null;
    target.tvTime = null;
    target.ivAd = null;
    target.llArticle = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.etNumber = null;
  }
}
