/*
 * Binds the slogan input and its character counter of PosterSloganActivity by id after the base
 * binder, and clears both fields on unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterSloganActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.poster.PosterSloganActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with the quoted description if the layout lacks the id or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.et_slogan, "field 'etSlogan'");
    target.etSlogan = finder.castView(view, R.id.et_slogan, "field 'etSlogan'");
    view = finder.findRequiredView(source, R.id.tv_ad_number, "field 'tvAdNumber'");
    target.tvAdNumber = finder.castView(view, R.id.tv_ad_number, "field 'tvAdNumber'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etSlogan = null;
    target.tvAdNumber = null;
  }
}
