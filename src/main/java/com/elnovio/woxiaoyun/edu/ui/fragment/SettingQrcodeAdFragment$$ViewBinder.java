/*
 * Connects the QR-code ad fragment's four view fields and its add-image click to the views of its
 * inflated layout, and clears those fields on unbind. Each required view is looked up, cast into
 * the target field, and iv_add_qrcode gets a debounced listener that calls the no-argument
 * onClick.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class SettingQrcodeAdFragment$$ViewBinder<T extends SettingQrcodeAdFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.tv_slogan, "field 'tvSlogan'");
    target.tvSlogan = finder.castView(view, R.id.tv_slogan, "field 'tvSlogan'");
    view = finder.findRequiredView(source, R.id.et_slogan, "field 'etSlogan'");
    target.etSlogan = finder.castView(view, R.id.et_slogan, "field 'etSlogan'");
    view = finder.findRequiredView(source, R.id.tv_text_size, "field 'tvTextSize'");
    target.tvTextSize = finder.castView(view, R.id.tv_text_size, "field 'tvTextSize'");
    // iv_add_qrcode has no field, only a click handler. The target's onClick takes no arguments,
    // so the tapped view is not passed on.
    view = finder.findRequiredView(source, R.id.iv_add_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // The base binder clears its fields first, then the four fields bound above are nulled.
    super.unbind(target);

    target.ivQrcode = null;
    target.tvSlogan = null;
    target.etSlogan = null;
    target.tvTextSize = null;
  }
}
