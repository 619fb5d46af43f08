/*
 * Binds the views of MyQrFragment's layout into its fields and clears them again. bind first lets
 * the base binder attach the inherited views, then looks up each of seven ids in source and casts
 * each view to its field's type. unbind reverses this after the base class's own unbind has run.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.net.framework.help.widget.imageview.CircleImageView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class MyQrFragment$$ViewBinder<T extends MyQrFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and castView fails on a wrong view
    // type; the quoted field name is the text ButterKnife puts in that error.
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo'");
    target.ivUserLogo = finder.<CircleImageView>castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.<TextView>castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.<ImageView>castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_provinces, "field 'tvProvinces'");
    target.tvProvinces = finder.<TextView>castView(view, R.id.tv_provinces, "field 'tvProvinces'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.<TextView>castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.<ImageView>castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.ll_my_qr, "field 'llMyQr'");
    target.llMyQr = finder.<LinearLayout>castView(view, R.id.ll_my_qr, "field 'llMyQr'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each reference stops the fragment from holding views after they are torn down; any
    // field added to bind needs a matching line here.
    target.ivUserLogo = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvProvinces = null;
    target.tvCity = null;
    target.ivQr = null;
    target.llMyQr = null;
  }
}
