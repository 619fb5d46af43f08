/*
 * Binds a WebBaseActivity's views after the parent binder has bound its own. Each view ID is
 * looked up as optional and cast into its field, so a layout without that ID leaves the field null
 * instead of failing. Seven clickable IDs each get a debounced listener that forwards to
 * target.onClick, but only when the view is present. unbind resets the same fields to null after
 * the parent clears its own, so layouts that carry only some of these views still bind and unbind
 * without error.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.net.framework.help.widget.imageview.RoundedImageView;
import com.elnovio.woxiaoyun.edu.R;

/**
 * The type parameter lets this one binder serve WebBaseActivity and any subclass, and the parent
 * binder handles the fields declared in BaseActivity.
 */
public class WebBaseActivity$$ViewBinder<T extends WebBaseActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A single local is reused for every lookup; only its value at the moment of each cast or
    // listener setup matters.
    view = finder.findOptionalView(source, R.id.swipeRefreshLayout, null);
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.iv_lin, null);
    target.ivLin = (ImageView) finder.castView(view, R.id.iv_lin, "field 'ivLin'");
    view = finder.findOptionalView(source, R.id.fl, null);
    target.fl = (FrameLayout) finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findOptionalView(source, R.id.pb, null);
    target.pb = (ProgressBar) finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findOptionalView(source, R.id.iv_user_logo, null);
    target.ivUserLogo = (CircleImageView) finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findOptionalView(source, R.id.ll_user, null);
    target.llUser = (LinearLayout) finder.castView(view, R.id.ll_user, "field 'llUser'");
    view = finder.findOptionalView(source, R.id.iv_poster, null);
    target.ivPoster = (RoundedImageView) finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
    view = finder.findOptionalView(source, R.id.tv_text, null);
    target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findOptionalView(source, R.id.iv_school_qr, null);
    target.iv_school_qr = (ImageView) finder.castView(view, R.id.iv_school_qr, "field 'iv_school_qr'");
    view = finder.findOptionalView(source, R.id.gv, null);
    target.gv = (NoScrollGridView) finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findOptionalView(source, R.id.gv2, null);
    target.gv2 = (NoScrollGridView) finder.castView(view, R.id.gv2, "field 'gv2'");
    view = finder.findOptionalView(source, R.id.ll_school_mini_qr, null);
    target.ll_school_mini_qr = (RelativeLayout) finder.castView(view, R.id.ll_school_mini_qr, "field 'll_school_mini_qr'");
    view = finder.findOptionalView(source, R.id.rl_release, null);
    target.rlRelease = (RelativeLayout) finder.castView(view, R.id.rl_release, "field 'rlRelease'");
    view = finder.findOptionalView(source, R.id.rl_release2, null);
    target.rlRelease2 = (RelativeLayout) finder.castView(view, R.id.rl_release2, "field 'rlRelease2'");
    view = finder.findOptionalView(source, R.id.iv_popup_window_back, null);
    target.ivPopupWindowBack = (ImageView) finder.castView(view, R.id.iv_popup_window_back, "field 'ivPopupWindowBack'");
    view = finder.findOptionalView(source, R.id.iv_popup_window_back2, null);
    target.ivPopupWindowBack2 = (ImageView) finder.castView(view, R.id.iv_popup_window_back2, "field 'ivPopupWindowBack2'");
    view = finder.findOptionalView(source, R.id.fl_reprint_set, null);
    target.flReprintSet = (FrameLayout) finder.castView(view, R.id.fl_reprint_set, "field 'flReprintSet'");
    view = finder.findOptionalView(source, R.id.fl_pay, null);
    target.fl_pay = (FrameLayout) finder.castView(view, R.id.fl_pay, "field 'fl_pay'");
    view = finder.findOptionalView(source, R.id.iv_back, null);
    // This null check is what makes the click binding optional: a layout without the ID simply
    // gets no listener instead of a crash.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // The clicked view is passed through so onClick can branch on its ID; all seven
            // listeners share that single handler.
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.iv_close, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.iv_release_close, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_cancel_share_pop, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.iv_school_mini_close, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.ll_share_wechat, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.ll_share_weixin_circle, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
  }

  /**
   * Clears only the view fields bound above, after the parent clears its own; click listeners set
   * on the views are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.swipeRefreshLayout = null;
    target.ivLin = null;
    target.fl = null;
    target.pb = null;
    target.ivUserLogo = null;
    target.tvName = null;
    target.llUser = null;
    target.ivPoster = null;
    target.tvText = null;
    target.iv_school_qr = null;
    target.gv = null;
    target.gv2 = null;
    target.ll_school_mini_qr = null;
    target.rlRelease = null;
    target.rlRelease2 = null;
    target.ivPopupWindowBack = null;
    target.ivPopupWindowBack2 = null;
    target.flReprintSet = null;
    target.fl_pay = null;
  }
}
