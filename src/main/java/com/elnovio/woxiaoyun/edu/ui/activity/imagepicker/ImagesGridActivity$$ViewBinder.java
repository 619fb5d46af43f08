/*
 * Binds views of ImagesGridActivity with ButterKnife: it fills the llGuide field and sends clicks
 * on toolbar_title and iv_zhidao to the target's onClick. bind runs the base binder first, and
 * unbind clears llGuide after the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.imagepicker;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ImagesGridActivity$$ViewBinder<T extends ImagesGridActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks the id; the string names the field or method
    // in that error.
    view = finder.findRequiredView(source, R.id.ll_guide, "field 'llGuide'");
    target.llGuide = finder.<LinearLayout>castView(view, R.id.ll_guide, "field 'llGuide'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "method 'onClick'");
    // The debouncing listener filters rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhidao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llGuide = null;
  }
}
