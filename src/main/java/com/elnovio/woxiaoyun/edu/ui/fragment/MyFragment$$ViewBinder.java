/*
 * Binds MyFragment's view fields and click handling to its inflated layout. bind lets the base
 * binder run first. It then looks up each required id in source, casts the view and stores it on
 * the target, and gives eight of those views a listener that forwards to target.onClick. unbind
 * clears the same sixteen fields after the base binder clears its own. MyFragment drives both
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields
 * are set only between those two calls.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class MyFragment$$ViewBinder<T extends MyFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if source has no view with that id, so
   * every id below must exist in the fragment's layout. The description names the field or method
   * being bound, to make that error readable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on BaseFragment are set before this
    // subclass's views are touched.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.gv_cotent, "field 'gvCotent'");
    target.gvCotent = finder.castView(view, R.id.gv_cotent, "field 'gvCotent'");
    // The description names both a field and a method because this one view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.iv_userlogo, "field 'ivUserlogo' and method 'onClick'");
    target.ivUserlogo = finder.castView(view, R.id.iv_userlogo, "field 'ivUserlogo'");
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here funnels into the
    // single target.onClick, which switches on the view id to pick a destination.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.tv_sum_reading, "field 'tvSumReading'");
    target.tvSumReading = finder.castView(view, R.id.tv_sum_reading, "field 'tvSumReading'");
    view = finder.findRequiredView(source, R.id.tv_read_add, "field 'tvReadAdd'");
    target.tvReadAdd = finder.castView(view, R.id.tv_read_add, "field 'tvReadAdd'");
    view = finder.findRequiredView(source, R.id.tv_guest_number, "field 'tvGuestNumber'");
    target.tvGuestNumber = finder.castView(view, R.id.tv_guest_number, "field 'tvGuestNumber'");
    view = finder.findRequiredView(source, R.id.tv_guest_add, "field 'tvGuestAdd'");
    target.tvGuestAdd = finder.castView(view, R.id.tv_guest_add, "field 'tvGuestAdd'");
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
    target.tvEarnings = finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
    view = finder.findRequiredView(source, R.id.tv_earnings_add, "field 'tvEarningsAdd'");
    target.tvEarningsAdd = finder.castView(view, R.id.tv_earnings_add, "field 'tvEarningsAdd'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_mine_month, "field 'tv_mine_month'");
    target.tv_mine_month = finder.castView(view, R.id.tv_mine_month, "field 'tv_mine_month'");
    view = finder.findRequiredView(source, R.id.tv_mine_year, "field 'tv_mine_year'");
    target.tv_mine_year = finder.castView(view, R.id.tv_mine_year, "field 'tv_mine_year'");
    view = finder.findRequiredView(source, R.id.tv_mine_cation, "field 'tv_mine_cation'");
    target.tv_mine_cation = finder.castView(view, R.id.tv_mine_cation, "field 'tv_mine_cation'");
    view = finder.findRequiredView(source, R.id.tv_mine_authentication, "field 'tv_mine_authentication'");
    target.tv_mine_authentication = finder.castView(view, R.id.tv_mine_authentication, "field 'tv_mine_authentication'");
    view = finder.findRequiredView(source, R.id.tv_mine_authentication_no, "field 'tv_mine_authentication_no' and method 'onClick'");
    target.tv_mine_authentication_no = finder.castView(view, R.id.tv_mine_authentication_no, "field 'tv_mine_authentication_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_woxiao_main, "field 'tv_woxiao_main' and method 'onClick'");
    target.tv_woxiao_main = finder.castView(view, R.id.tv_woxiao_main, "field 'tv_woxiao_main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids are bound only for clicks and have no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.ll_woxiao_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recommend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset. The listeners set in bind stay on their views, which are released
   * with the view hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.gvCotent = null;
    target.ivUserlogo = null;
    target.tvWxName = null;
    target.tvSumReading = null;
    target.tvReadAdd = null;
    target.tvGuestNumber = null;
    target.tvGuestAdd = null;
    target.tvEarnings = null;
    target.tvEarningsAdd = null;
    target.scrollView = null;
    target.tv_mine_month = null;
    target.tv_mine_year = null;
    target.tv_mine_cation = null;
    target.tv_mine_authentication = null;
    target.tv_mine_authentication_no = null;
    target.tv_woxiao_main = null;
  }
}
