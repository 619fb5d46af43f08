package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.activity.course.release.EditCourseActivity$$ViewBinder;

/**
 * Parent bindings run first, then this class's view and click handlers. findRequiredView throws if
 * an id is missing from the layout.
 */
public class ReleaseCourseActivity$$ViewBinder<T extends ReleaseCourseActivity> extends EditCourseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_edit_add_module, "field 'll_edit_add_module'");
    target.ll_edit_add_module = finder.castView(view, R.id.ll_edit_add_module, "field 'll_edit_add_module'");
    view = finder.findRequiredView(source, R.id.tv_course_add_text, "method 'OnClick'");
    // The debouncing listener collapses taps that arrive in quick succession into one OnClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_add_photo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_course_add_voice, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_course_add_video, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared; the click listeners stay attached to their views.
    target.ll_edit_add_module = null;
  }
}
