/*
 * Connects WoxiaoCodeSettingActivity's view fields and click handler to its inflated layout, on
 * top of whatever BaseActivity's binder binds. bind looks up each required view through the
 * finder, casts it into the matching target field, and gives the logo and row views a debouncing
 * listener that forwards to target.onClick. unbind clears the same seven fields after the parent
 * has unbound its own. bind must run after the layout exists and before any field is read; after
 * unbind those fields are null again.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

public class WoxiaoCodeSettingActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.WoxiaoCodeSettingActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class views are bound before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the activity layout.
    view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo' and method 'onClick'");
    target.ivUserLogo = finder.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'");
    // The logo is both a stored field and a click target; the debouncing wrapper drops repeat taps
    // fired in quick succession before forwarding to onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.tv_realname_authentication, "field 'tvRealnameAuthentication'");
    target.tvRealnameAuthentication = finder.castView(view, R.id.tv_realname_authentication, "field 'tvRealnameAuthentication'");
    view = finder.findRequiredView(source, R.id.tv_institution_authentication, "field 'tvInstitutionAuthentication'");
    target.tvInstitutionAuthentication = finder.castView(view, R.id.tv_institution_authentication, "field 'tvInstitutionAuthentication'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    // From here on the row containers are click-only: they are looked up and given a listener but
    // never stored on the target. unbind therefore has nothing to clear for them, and each one
    // lands in the same onClick switch, keyed by view id.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wx_name, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_introduce, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tag, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_realname_authentication, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_institution_authentication, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_industry_set, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the seven stored fields are nulled; the listeners set during bind stay attached to the
    // views themselves.
    super.unbind(target);

    target.ivUserLogo = null;
    target.tvWxName = null;
    target.tvIntroduce = null;
    target.tagView = null;
    target.tvRealnameAuthentication = null;
    target.tvInstitutionAuthentication = null;
    target.llList = null;
  }
}
