/*
 * Wires MainActivity's layout to its fields and its click handler for ButterKnife. bind looks up
 * each required view id in source and stores the eleven views the activity keeps in fields. It
 * also attaches a DebouncingOnClickListener to ten views, and every one of those listeners
 * forwards to the single target.onClick, which tells them apart by id. Some views, such as
 * iv_close, the ll_* entries, fl_msg and tv_reload, only receive a listener and are not kept in a
 * field. unbind is the counterpart: it clears the same eleven fields after the base binder has
 * cleared its own. The ids here must stay in step with the @Bind and @OnClick annotations in
 * MainActivity.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.BlurringView;
import com.net.framework.help.widget.dot.MsgView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;
import com.elnovio.woxiaoyun.edu.widget.NoScrollViewPager;

/**
 * 绑定
 * @param <T>
 */
public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Binds the base class's views first, then this class's views. findRequiredView fails with the
   * given description if an id is absent from source, so every id here must exist in the inflated
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
      view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
      target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
      view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
      target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
      // The same view is both stored and given a listener, so its description names both uses for
      // the error message.
      view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
      target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
      // The debouncing listener drops a repeat click that arrives before the first one has been
      // handled, so one tap switches tabs only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.tv_xueyuan, "field 'tvXueyuan' and method 'onClick'");
      target.tvXueyuan = finder.castView(view, R.id.tv_xueyuan, "field 'tvXueyuan'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      // tvMsg gets no listener; clicks on the message tab arrive through fl_msg instead.
      view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
      target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
      view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onClick'");
      target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.t_msgView, "field 'msgView'");
      target.msgView = finder.castView(view, R.id.t_msgView, "field 'msgView'");
      view = finder.findRequiredView(source, R.id.rl_network_exception_view, "field 'rlNetworkExceptionView'");
      target.rlNetworkExceptionView = finder.castView(view, R.id.rl_network_exception_view, "field 'rlNetworkExceptionView'");
      view = finder.findRequiredView(source, R.id.blurring_exception_view, "field 'blurringExceptionView'");
      target.blurringExceptionView = finder.castView(view, R.id.blurring_exception_view, "field 'blurringExceptionView'");
      view = finder.findRequiredView(source, R.id.rl_create_view, "field 'rl_create_view'");
      target.rl_create_view = finder.castView(view, R.id.rl_create_view, "field 'rl_create_view'");
      // iv_template is kept only so its background can be swapped; its clicks come from
      // ll_template below.
      view = finder.findRequiredView(source, R.id.iv_template, "field 'iv_template'");
      target.iv_template = finder.castView(view, R.id.iv_template, "field 'iv_template'");
      // From here on, views are looked up only to attach onClick and are not stored, so unbind has
      // nothing to clear for them.
      view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.ll_write_article, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.ll_reprinted_article, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.ll_article_library, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.ll_template, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.fl_msg, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    }

  /**
   * Clears only the fields set in bind; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlContent = null;
    target.vPager = null;
    target.tvHome = null;
    target.tvXueyuan = null;
    target.tvMsg = null;
    target.tvMy = null;
    target.msgView = null;
      target.rlNetworkExceptionView = null;
      target.blurringExceptionView = null;
      target.rl_create_view = null;
      target.iv_template = null;
    }
}
