/*
 * Binds the search fragment's views from a source by resource id, after the base binder has done
 * its own bindings. It assigns five layout fields and sends clicks on the delete icon to the
 * fragment's onClick through a debouncing listener. Unbind clears those same fields after the base
 * unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so the superclass's fields are already set when this class adds its
    // own.
    super.bind(finder, target, source);

    View view;
    // The quoted description goes into the failure message if the id is not found in the source.
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_new, "field 'flowlayout_new'");
    target.flowlayout_new = finder.castView(view, R.id.flowlayout_new, "field 'flowlayout_new'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.ll_new, "field 'll_new'");
    target.ll_new = finder.castView(view, R.id.ll_new, "field 'll_new'");
    view = finder.findRequiredView(source, R.id.ll_course_content, "field 'llCourseContent'");
    target.llCourseContent = finder.castView(view, R.id.ll_course_content, "field 'llCourseContent'");
    // The delete icon is looked up only to attach a listener and is not kept in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listener stays attached to the delete icon
    // view.
    target.flowlayout = null;
    target.flowlayout_new = null;
    target.llHot = null;
    target.ll_new = null;
    target.llCourseContent = null;

  }
}
