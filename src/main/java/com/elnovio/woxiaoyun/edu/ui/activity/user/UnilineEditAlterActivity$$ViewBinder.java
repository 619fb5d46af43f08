/*
 * Connects the views of the single-line edit screen to its activity for ButterKnife: bind looks up
 * five required views by id into the activity's fields and hooks the OK button, and unbind clears
 * those fields again.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class UnilineEditAlterActivity$$ViewBinder<T extends UnilineEditAlterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first so the inherited fields are set before these; findRequiredView
    // throws if an id is absent from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.et_sign, "field 'etSign'");
    target.etSign = finder.castView(view, R.id.et_sign, "field 'etSign'");
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
    target.rlAd = finder.castView(view, R.id.rl_ad, "field 'rlAd'");
    view = finder.findRequiredView(source, R.id.et_ad, "field 'etAd'");
    target.etAd = finder.castView(view, R.id.et_ad, "field 'etAd'");
    view = finder.findRequiredView(source, R.id.tv_ad_number, "field 'tvAdNumber'");
    target.tvAdNumber = finder.castView(view, R.id.tv_ad_number, "field 'tvAdNumber'");
    // The tv_ok view is fetched only to attach its listener and no field keeps it; the debouncing
    // listener drops rapid repeat taps before calling onClick.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the five fields are cleared here; the click listener stays on its view.
    target.editText = null;
    target.etSign = null;
    target.rlAd = null;
    target.etAd = null;
    target.tvAdNumber = null;
  }
}
