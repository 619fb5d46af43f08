/*
 * Connects MyOfficialActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each required view by resource id from the source and casts it into the
 * matching target field. It then attaches a click listener to six views, and all six forward to
 * the target's single onClick, which tells them apart by view id. unbind calls the parent first
 * and then nulls the nine view fields. bind must therefore run before the fields are read, and
 * unbind only once the views are no longer used.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyOfficialActivity$$ViewBinder<T extends MyOfficialActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so whatever it binds for BaseActivity is in place before these
    // fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not found in the
    // source, and castView throws when the view is not of the field's type. A layout change that
    // drops or retypes one of these ids therefore fails here, at bind time.
    view = finder.findRequiredView(source, R.id.recycler_my_official, "field 'recycler_my_official'");
    target.recycler_my_official = finder.castView(view, R.id.recycler_my_official, "field 'recycler_my_official'");
    view = finder.findRequiredView(source, R.id.gv2, "field 'gv2'");
    target.gv2 = finder.castView(view, R.id.gv2, "field 'gv2'");
    view = finder.findRequiredView(source, R.id.iv_school_qr, "field 'iv_school_qr'");
    target.iv_school_qr = finder.castView(view, R.id.iv_school_qr, "field 'iv_school_qr'");
    view = finder.findRequiredView(source, R.id.ll_school_mini_qr, "field 'll_school_mini_qr'");
    target.ll_school_mini_qr = finder.castView(view, R.id.ll_school_mini_qr, "field 'll_school_mini_qr'");
    view = finder.findRequiredView(source, R.id.rl_release2, "field 'rlRelease2'");
    target.rlRelease2 = finder.castView(view, R.id.rl_release2, "field 'rlRelease2'");
    view = finder.findRequiredView(source, R.id.iv_popup_window_back2, "field 'ivPopupWindowBack2'");
    target.ivPopupWindowBack2 = finder.castView(view, R.id.iv_popup_window_back2, "field 'ivPopupWindowBack2'");
    view = finder.findRequiredView(source, R.id.civ_my_official, "field 'civ_my_official'");
    target.civ_my_official = finder.castView(view, R.id.civ_my_official, "field 'civ_my_official'");
    view = finder.findRequiredView(source, R.id.tv_my_official_name, "field 'tv_my_official_name'");
    target.tv_my_official_name = finder.castView(view, R.id.tv_my_official_name, "field 'tv_my_official_name'");
    view = finder.findRequiredView(source, R.id.tv_my_official_time, "field 'tv_my_official_time'");
    target.tv_my_official_time = finder.castView(view, R.id.tv_my_official_time, "field 'tv_my_official_time'");
    // The same local view is reused for each lookup. These six ids get only a listener and no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_open_with_mini, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap on a share or close button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_share_pop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_school_mini_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_weixin_circle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields after the parent's unbind drops the activity's references to the views.
    // The listeners set in bind stay attached to the views themselves.
    super.unbind(target);

    target.recycler_my_official = null;
    target.gv2 = null;
    target.iv_school_qr = null;
    target.ll_school_mini_qr = null;
    target.rlRelease2 = null;
    target.ivPopupWindowBack2 = null;
    target.civ_my_official = null;
    target.tv_my_official_name = null;
    target.tv_my_official_time = null;
  }
}
