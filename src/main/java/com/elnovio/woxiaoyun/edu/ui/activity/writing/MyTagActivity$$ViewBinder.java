/*
 * Binds MyTagActivity's five views and its add-button click after the base binder has bound the
 * shared views, and clears those fields again on unbind. Each view is found by id through the
 * finder and then cast to the field's declared type. The quoted field or method text names the
 * binding in the error raised when a required view is absent.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyTagActivity$$ViewBinder<T extends MyTagActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_num_tag, "field 'tvNumTag'");
    target.tvNumTag = finder.castView(view, R.id.tv_num_tag, "field 'tvNumTag'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.flowlayout_check, "field 'flowlayoutCheck'");
    target.flowlayoutCheck = finder.castView(view, R.id.flowlayout_check, "field 'flowlayoutCheck'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.tv_cu_tag, "field 'tvCuTag'");
    target.tvCuTag = finder.castView(view, R.id.tv_cu_tag, "field 'tvCuTag'");
    // iv_add is bound only for its click, so no field holds it and unbind has nothing to clear for
    // it; the debouncing listener drops repeat clicks that arrive too quickly after one another.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The base fields are cleared first, then this activity's fields, so the activity keeps no view
   * references after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvNumTag = null;
    target.etName = null;
    target.flowlayoutCheck = null;
    target.flowlayout = null;
    target.tvCuTag = null;
  }
}
