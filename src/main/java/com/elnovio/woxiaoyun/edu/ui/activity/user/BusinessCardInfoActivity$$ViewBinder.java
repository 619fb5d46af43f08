/*
 * Binds the activity's view fields and click handlers to its layout, and releases the fields
 * again. bind lets the base binder attach inherited views first. It then looks up each id, casts
 * the view into the matching field on the target, and gives clickable views a listener that
 * forwards to the target's single onClick switch. unbind runs the base cleanup and then nulls
 * these fields. The field names and click ids here mirror the @Bind fields and the @OnClick list
 * of BusinessCardInfoActivity.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * The bound T lets this binder write the activity's package-private fields directly, which is why
 * it sits in the same package.
 */
public class BusinessCardInfoActivity$$ViewBinder<T extends BusinessCardInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required. A layout missing one of these ids makes binding fail, with the
   * description string in the message, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited views are bound before this activity's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl_card_image, "field 'flCardImage'");
    target.flCardImage = finder.castView(view, R.id.fl_card_image, "field 'flCardImage'");
    // The description names both a field and a method because this view is stored and also
    // clickable.
    view = finder.findRequiredView(source, R.id.iv_add_upload_auth, "field 'ivAddUploadAuth' and method 'onClick'");
    target.ivAddUploadAuth = finder.castView(view, R.id.iv_add_upload_auth, "field 'ivAddUploadAuth'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_businesscard, "field 'ivBusinesscard' and method 'onClick'");
    target.ivBusinesscard = finder.castView(view, R.id.iv_businesscard, "field 'ivBusinesscard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This overlay is stored so loadCardView can toggle its visibility, but it gets no click
    // listener of its own.
    view = finder.findRequiredView(source, R.id.iv_edit_businesscard, "field 'ivEditBusinesscard'");
    target.ivEditBusinesscard = finder.castView(view, R.id.iv_edit_businesscard, "field 'ivEditBusinesscard'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.et_ad, "field 'etAd'");
    target.etAd = finder.castView(view, R.id.et_ad, "field 'etAd'");
    view = finder.findRequiredView(source, R.id.tv_ad_number, "field 'tvAdNumber'");
    target.tvAdNumber = finder.castView(view, R.id.tv_ad_number, "field 'tvAdNumber'");
    view = finder.findRequiredView(source, R.id.tv_weixin_c, "field 'tvWeixinC'");
    target.tvWeixinC = finder.castView(view, R.id.tv_weixin_c, "field 'tvWeixinC'");
    view = finder.findRequiredView(source, R.id.tv_weixin_qr, "field 'tvWeixinQr'");
    target.tvWeixinQr = finder.castView(view, R.id.tv_weixin_qr, "field 'tvWeixinQr'");
    view = finder.findRequiredView(source, R.id.iv_wx_qr, "field 'ivWxQr'");
    target.ivWxQr = finder.castView(view, R.id.iv_wx_qr, "field 'ivWxQr'");
    // Only the field is bound here; the activity attaches the checked-change listener itself in
    // afterCreate.
    view = finder.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch'");
    target.cbSwitch = finder.castView(view, R.id.cb_switch, "field 'cbSwitch'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
    // The row containers from here on are looked up only to attach click listeners. They are never
    // stored in fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_post, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_email, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin_c, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin_qr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_card_detail is a different view from the ll_detail field above, and it is used here only
    // for clicks.
    view = finder.findRequiredView(source, R.id.ll_card_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_card_style, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set during bind are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the activity's references to its views after unbinding.
    target.flCardImage = null;
    target.ivAddUploadAuth = null;
    target.ivBusinesscard = null;
    target.ivEditBusinesscard = null;
    target.tvCompany = null;
    target.tvPost = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.etAd = null;
    target.tvAdNumber = null;
    target.tvWeixinC = null;
    target.tvWeixinQr = null;
    target.ivWxQr = null;
    target.cbSwitch = null;
    target.ll_detail = null;
  }
}
