/*
 * Binds the course-type chooser. The top page container goes into llTopPage, and each of three
 * course-type entries gets a debounced click listener. Each listener passes the clicked view to
 * the activity's single onClick, which tells the entries apart by id. The parent binder runs
 * first, and unbind releases only llTopPage.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ChooseCourseActivity$$ViewBinder<T extends ChooseCourseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ll_top_page, "field 'llTopPage'");
    target.llTopPage = finder.castView(view, R.id.ll_top_page, "field 'llTopPage'");
    // Each listener hands over its own view as p0, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.ll_offline_course, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_course, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_voice_course, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // The three click listeners stay on their views; only the field is cleared.
    target.llTopPage = null;
  }
}
