/*
 * Connects the fragment's view fields and click handling to its inflated layout. bind runs the
 * parent binder first, then looks up each required view by id in source, casts it to the field's
 * declared type and stores it on target. It also attaches debouncing click listeners that all
 * forward to target.onClick. unbind runs the parent's unbind and then nulls every field that bind
 * assigned. bind must complete before the fragment reads any of these fields, and after unbind
 * they are null again.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.ObservableScrollView;
import com.net.framework.help.widget.dot.MsgView;
import com.net.framework.help.widget.dot.NewDotView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

/**
 * T is bounded by MyNewFragment so bind and unbind can assign its package-private view fields
 * directly.
 */
public class MyNewFragment$$ViewBinder<T extends MyNewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base fragment are bound before this
    // class's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception that includes the description string when the id is
    // absent from source, so a layout without this id breaks binding right away instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.iv_setting_icon, "field 'ivSettingIcon'");
    // castView converts to the field's type through generic inference, so a layout that uses a
    // different widget class for this id fails here at bind time.
    target.ivSettingIcon = finder.castView(view, R.id.iv_setting_icon, "field 'ivSettingIcon'");
    view = finder.findRequiredView(source, R.id.iv_setting_tag, "field 'ivSettingTag'");
    target.ivSettingTag = finder.castView(view, R.id.iv_setting_tag, "field 'ivSettingTag'");
    view = finder.findRequiredView(source, R.id.t_msgView, "field 'msgView'");
    target.msgView = finder.castView(view, R.id.t_msgView, "field 'msgView'");
    view = finder.findRequiredView(source, R.id.iv_msg_icon, "field 'ivMsgIcon'");
    target.ivMsgIcon = finder.castView(view, R.id.iv_msg_icon, "field 'ivMsgIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_line, "field 'llToolbarLine'");
    target.llToolbarLine = finder.castView(view, R.id.ll_toolbar_line, "field 'llToolbarLine'");
    view = finder.findRequiredView(source, R.id.ndv_cloud_account, "field 'ndvCloudAccount'");
    target.ndvCloudAccount = finder.castView(view, R.id.ndv_cloud_account, "field 'ndvCloudAccount'");
    view = finder.findRequiredView(source, R.id.ll_woxiao_code, "field 'llWoxiaoCode'");
    target.llWoxiaoCode = finder.castView(view, R.id.ll_woxiao_code, "field 'llWoxiaoCode'");
    view = finder.findRequiredView(source, R.id.tv_code_name, "field 'tvCodeName'");
    target.tvCodeName = finder.castView(view, R.id.tv_code_name, "field 'tvCodeName'");
    view = finder.findRequiredView(source, R.id.tv_woxiao_number, "field 'tvWoxiaoNumber'");
    target.tvWoxiaoNumber = finder.castView(view, R.id.tv_woxiao_number, "field 'tvWoxiaoNumber'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    // rl_daili is both a bound field and a click source, so the same view reference is stored and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.rl_daili, "field 'rlDaili' and method 'onClick'");
    target.rlDaili = finder.castView(view, R.id.rl_daili, "field 'rlDaili'");
    // DebouncingOnClickListener ignores further clicks on debouncing listeners until its re-enable
    // step has run on the main thread, which keeps a quick double tap from starting two
    // navigations.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is declared final so this anonymous listener can capture it. Every click source
          // shares one onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    // fl_setting has no field, only a click handler, so the looked-up view is used just to attach
    // the listener and is then overwritten.
    view = finder.findRequiredView(source, R.id.fl_setting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_msg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_my_qrcod, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cloud_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last click source. The ids wired here match the ids in the fragment's OnClick
    // annotation and switch, and a new id needs a listener here as well as a case there.
    view = finder.findRequiredView(source, R.id.rl_use_guide, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are released before this class clears its own.
    super.unbind(target);

    // Only field references are cleared. The click listeners stay attached to the views and keep a
    // reference to target for as long as those views exist.
    target.ivSettingIcon = null;
    target.ivSettingTag = null;
    target.msgView = null;
    target.ivMsgIcon = null;
    target.tvName = null;
    target.rlLogin = null;
    target.tvToLogin = null;
    target.scrollView = null;
    target.llToolbarLine = null;
    target.ndvCloudAccount = null;
    target.llWoxiaoCode = null;
    target.tvCodeName = null;
    target.tvWoxiaoNumber = null;
    target.gv = null;
    target.rlDaili = null;
  }
}
