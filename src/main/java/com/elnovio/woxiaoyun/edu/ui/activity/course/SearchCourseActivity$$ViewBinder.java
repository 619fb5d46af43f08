/*
 * Wires the search screen's views. bind runs the parent binder first, then finds four required
 * views by id in the source and casts them into the activity's fields. It also puts a debounced
 * click listener on the cancel view that calls the activity's onClick. unbind reverses this after
 * the parent's unbind by nulling those four fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class SearchCourseActivity$$ViewBinder<T extends SearchCourseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so each of these
    // ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.ll_course_content, "field 'llCourseContent'");
    target.llCourseContent = finder.castView(view, R.id.ll_course_content, "field 'llCourseContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // cancel goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only the four field references are released; the cancel listener stays on its view.
    target.etSearch = null;
    target.flowlayout = null;
    target.llHot = null;
    target.llCourseContent = null;
  }
}
