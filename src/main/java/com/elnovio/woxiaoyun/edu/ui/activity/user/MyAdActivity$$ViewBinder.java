/*
 * Binds the ad screen's five annotated view fields to their layout views and clears them again,
 * letting the base activity binder handle its own fields first. bind looks up each view by id as a
 * required view and casts it to the field's declared type; unbind nulls the same five fields after
 * the base class has run.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyAdActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.MyAdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the fields inherited from BaseActivity are set before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    // The quoted field name is used in the error ButterKnife raises when a required view is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_column_imagetext, "field 'tvColumnImagetext'");
    target.tvColumnImagetext = finder.castView(view, R.id.tv_column_imagetext, "field 'tvColumnImagetext'");
    view = finder.findRequiredView(source, R.id.tv_column_banner_img, "field 'tvColumnBannerImg'");
    target.tvColumnBannerImg = finder.castView(view, R.id.tv_column_banner_img, "field 'tvColumnBannerImg'");
    view = finder.findRequiredView(source, R.id.tv_column_qrcode_ad, "field 'tvColumnQrcodeAd'");
    target.tvColumnQrcodeAd = finder.castView(view, R.id.tv_column_qrcode_ad, "field 'tvColumnQrcodeAd'");
    view = finder.findRequiredView(source, R.id.ll_cursor, "field 'llCursor'");
    target.llCursor = finder.castView(view, R.id.ll_cursor, "field 'llCursor'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the references to the views so the activity no longer holds them
    // after unbinding.
    target.tvColumnImagetext = null;
    target.tvColumnBannerImg = null;
    target.tvColumnQrcodeAd = null;
    target.llCursor = null;
    target.vPager = null;
  }
}
