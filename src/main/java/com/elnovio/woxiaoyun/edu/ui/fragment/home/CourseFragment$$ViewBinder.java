/*
 * Wires CourseFragment's two search-bar layouts by view id after the base binder has run, and
 * clears them after the base unbind. findRequiredView makes a missing id fail during bind, and the
 * quoted field text names the field in that failure.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class CourseFragment$$ViewBinder<T extends CourseFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_course_search, "field 'llCourseSearch'");
    target.llCourseSearch = finder.castView(view, R.id.ll_course_search, "field 'llCourseSearch'");
    view = finder.findRequiredView(source, R.id.ll_line_h, "field 'llLineH'");
    target.llLineH = finder.castView(view, R.id.ll_line_h, "field 'llLineH'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Cleared so the fragment holds no views once unbound.
    target.llCourseSearch = null;
    target.llLineH = null;
  }
}
