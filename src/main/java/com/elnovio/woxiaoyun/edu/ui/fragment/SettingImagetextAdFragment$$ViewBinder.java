/*
 * Connects the image-and-text ad fragment's view fields and its click handler to the views of its
 * inflated layout, and detaches them again. bind first lets the base binder handle inherited
 * fields. It then looks up each layout id, casts the view into the matching field on the target,
 * and for six ids attaches a click listener that forwards to target.onClick(View). unbind clears
 * the same thirteen fields after the base binder has cleared its own.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class SettingImagetextAdFragment$$ViewBinder<T extends SettingImagetextAdFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so any fields the fragment inherits from BaseFragment are bound
    // before this subclass's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without one of
    // these views fails here at bind time rather than later with a null field; the quoted string
    // is used only in that error message.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_slogan, "field 'tvSlogan'");
    target.tvSlogan = finder.castView(view, R.id.tv_slogan, "field 'tvSlogan'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_ad_logo, "field 'ivAdLogo'");
    target.ivAdLogo = finder.castView(view, R.id.iv_ad_logo, "field 'ivAdLogo'");
    // tv_name is both a bound field and a click target, so the view found here also receives the
    // listener attached on the next lines.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call; each listener in this
    // method passes the tapped view on, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_slogan, "field 'etSlogan'");
    target.etSlogan = finder.castView(view, R.id.et_slogan, "field 'etSlogan'");
    view = finder.findRequiredView(source, R.id.et_contact_way, "field 'etContactWay'");
    target.etContactWay = finder.castView(view, R.id.et_contact_way, "field 'etContactWay'");
    view = finder.findRequiredView(source, R.id.et_link, "field 'etLink'");
    target.etLink = finder.castView(view, R.id.et_link, "field 'etLink'");
    view = finder.findRequiredView(source, R.id.tv_text_size, "field 'tvTextSize'");
    target.tvTextSize = finder.castView(view, R.id.tv_text_size, "field 'tvTextSize'");
    view = finder.findRequiredView(source, R.id.iv_h_mobile, "field 'ivHMobile' and method 'onClick'");
    target.ivHMobile = finder.castView(view, R.id.iv_h_mobile, "field 'ivHMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_h_link, "field 'ivHLink' and method 'onClick'");
    target.ivHLink = finder.castView(view, R.id.iv_h_link, "field 'ivHLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise' and method 'onClick'");
    target.tvEnterprise = finder.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onClick'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_ad_logo is only a click target and has no field, so no cast is needed here and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_ad_logo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields means the fragment keeps no references to views from a layout that has
    // been torn down.
    super.unbind(target);

    target.ivLogo = null;
    target.tvSlogan = null;
    target.tvPhone = null;
    target.ivAdLogo = null;
    target.tvName = null;
    target.etSlogan = null;
    target.etContactWay = null;
    target.etLink = null;
    target.tvTextSize = null;
    target.ivHMobile = null;
    target.ivHLink = null;
    target.tvEnterprise = null;
    target.tvPosition = null;
  }
}
