/*
 * Binds MyMessageActivity's views after the base binder runs: bind finds the required R.id.tv_msg
 * view and casts it into tvNullMsg, and unbind clears that reference after the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvNullMsg'");
    target.tvNullMsg = finder.castView(view, R.id.tv_msg, "field 'tvNullMsg'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvNullMsg = null;
  }
}
