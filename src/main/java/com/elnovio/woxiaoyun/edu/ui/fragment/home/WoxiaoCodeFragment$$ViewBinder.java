/*
 * Binds WoxiaoCodeFragment's layout views to its fields and click handlers, on top of whatever the
 * BaseFragment binder handles. bind first lets the parent binder run. Then, for each id, it looks
 * up a required view in source, casts it to the field's type and stores it on target. Eight of the
 * views also get a debounced click listener that forwards to target.onClick, so every click ends
 * up in one method that switches on the view id. unbind clears the 22 fields that bind set, after
 * the parent's unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class WoxiaoCodeFragment$$ViewBinder<T extends WoxiaoCodeFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails when the id is not in source, and castView fails when the view has the
   * wrong type. Both report the quoted text, which names the field or method that needed the view,
   * so a layout edit that drops or retypes one of these ids breaks binding at once rather than
   * later at use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base fragment's own views are bound before any of this
    // fragment's fields are touched.
    super.bind(finder, target, source);

    View view;
    // Each pair looks the view up once and then casts it for the field. The lookup's message lists
    // every user of the id, e.g. both the field and the onClick method for tv_upgrade_vip, while
    // the cast's message names only the field.
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.tv_upgrade_vip, "field 'tvUpgradeVip' and method 'onClick'");
    target.tvUpgradeVip = finder.castView(view, R.id.tv_upgrade_vip, "field 'tvUpgradeVip'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap reaches onClick
    // once. The handler receives the clicked view, which onClick tells apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sum_reading, "field 'tvSumReading'");
    target.tvSumReading = finder.castView(view, R.id.tv_sum_reading, "field 'tvSumReading'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    // llFans, llEarnings, tvUpgradeO, ivUserlogo and tvGoLogin follow the same pattern as
    // tvUpgradeVip: field assignment first, then the listener on the same view object.
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
    target.tvEarnings = finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
    view = finder.findRequiredView(source, R.id.ll_earnings, "field 'llEarnings' and method 'onClick'");
    target.llEarnings = finder.castView(view, R.id.ll_earnings, "field 'llEarnings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_certification, "field 'ivCertification'");
    target.ivCertification = finder.castView(view, R.id.iv_certification, "field 'ivCertification'");
    view = finder.findRequiredView(source, R.id.gv_cotent, "field 'gvCotent'");
    target.gvCotent = finder.castView(view, R.id.gv_cotent, "field 'gvCotent'");
    view = finder.findRequiredView(source, R.id.tv_marketing, "field 'tvMarketing'");
    target.tvMarketing = finder.castView(view, R.id.tv_marketing, "field 'tvMarketing'");
    view = finder.findRequiredView(source, R.id.gv_guest, "field 'gvGuest'");
    target.gvGuest = finder.castView(view, R.id.gv_guest, "field 'gvGuest'");
    view = finder.findRequiredView(source, R.id.gv_function, "field 'gvFunction'");
    target.gvFunction = finder.castView(view, R.id.gv_function, "field 'gvFunction'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.tv_valid_time, "field 'tvValidTime'");
    target.tvValidTime = finder.castView(view, R.id.tv_valid_time, "field 'tvValidTime'");
    view = finder.findRequiredView(source, R.id.tv_jg_tag, "field 'tvJgTag'");
    target.tvJgTag = finder.castView(view, R.id.tv_jg_tag, "field 'tvJgTag'");
    view = finder.findRequiredView(source, R.id.tv_upgrade_o, "field 'tvUpgradeO' and method 'onClick'");
    target.tvUpgradeO = finder.castView(view, R.id.tv_upgrade_o, "field 'tvUpgradeO'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_userlogo, "field 'ivUserlogo' and method 'onClick'");
    target.ivUserlogo = finder.castView(view, R.id.iv_userlogo, "field 'ivUserlogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These views are bound only as fields and get no listener. The fragment drives them itself
    // for scroll tracking, the toolbar divider and the blurred login overlay.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_line, "field 'llToolbarLine'");
    target.llToolbarLine = finder.castView(view, R.id.ll_toolbar_line, "field 'llToolbarLine'");
    view = finder.findRequiredView(source, R.id.blurring_view, "field 'blurringView'");
    target.blurringView = finder.castView(view, R.id.blurring_view, "field 'blurringView'");
    view = finder.findRequiredView(source, R.id.ll_mian_blurring, "field 'llMianBlurring'");
    target.llMianBlurring = finder.castView(view, R.id.ll_mian_blurring, "field 'llMianBlurring'");
    view = finder.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onClick'");
    target.tvGoLogin = finder.castView(view, R.id.tv_go_login, "field 'tvGoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_share and ll_sum_reading are click targets only. They have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sum_reading, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, after the parent clears its own, so the fragment keeps
   * no view references once unbound. The click listeners are not removed and stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvWxName = null;
    target.tvUpgradeVip = null;
    target.tvSumReading = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvEarnings = null;
    target.llEarnings = null;
    target.ivCertification = null;
    target.gvCotent = null;
    target.tvMarketing = null;
    target.gvGuest = null;
    target.gvFunction = null;
    target.ivVip = null;
    target.tvValidTime = null;
    target.tvJgTag = null;
    target.tvUpgradeO = null;
    target.ivUserlogo = null;
    target.scrollView = null;
    target.llToolbarLine = null;
    target.blurringView = null;
    target.llMianBlurring = null;
    target.tvGoLogin = null;
  }
}
