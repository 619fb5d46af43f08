/*
 * Connects PosterCopyrightActivity to its layout: bind first lets the base class bind its views,
 * then looks up the slogan edit box and the counter text by id and stores them on the activity,
 * and unbind clears both fields again.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterCopyrightActivity$$ViewBinder<T extends PosterCopyrightActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.et_slogan, "field 'etSlogan'");
    target.etSlogan = finder.castView(view, R.id.et_slogan, "field 'etSlogan'");
    view = finder.findRequiredView(source, R.id.tv_ad_number, "field 'tvAdNumber'");
    target.tvAdNumber = finder.castView(view, R.id.tv_ad_number, "field 'tvAdNumber'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etSlogan = null;
    target.tvAdNumber = null;
  }
}
