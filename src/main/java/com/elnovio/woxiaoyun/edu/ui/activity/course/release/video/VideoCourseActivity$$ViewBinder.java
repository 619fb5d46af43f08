/*
 * Binds VideoCourseActivity's layout views into its annotated fields and sends clicks on five of
 * those views to the activity's single onClick handler. bind calls the parent binder first, then
 * looks up each view by id. unbind clears the seven view fields after the parent has cleared its
 * own. findRequiredView fails with an error naming the field or method text passed to it, so each
 * id must exist in the layout.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.video;

import android.view.View;

import com.elnovio.woxiaoyun.edu.R;

public class VideoCourseActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.course.release.video.VideoCourseActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is followed by castView into the field's declared type, so a layout view of the
    // wrong class fails here with the same description text.
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.et_course_name, "field 'etCourseName'");
    target.etCourseName = finder.castView(view, R.id.et_course_name, "field 'etCourseName'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
    target.tvSeries = finder.castView(view, R.id.tv_series, "field 'tvSeries'");
    view = finder.findRequiredView(source, R.id.ndv_course_desc, "field 'ndvCourseDesc'");
    target.ndvCourseDesc = finder.castView(view, R.id.ndv_course_desc, "field 'ndvCourseDesc'");
    // rlCourseDesc is both stored and clickable, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.rl_course_desc, "field 'rlCourseDesc' and method 'onClick'");
    target.rlCourseDesc = finder.castView(view, R.id.rl_course_desc, "field 'rlCourseDesc'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a double
    // tap opens the next screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = finder.castView(view, R.id.tv_hint_desc, "field 'tvDesc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two change rows and the series row get listeners only and have no field, which is why
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.ll_change_video, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_cover, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_series, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned, after the parent binder's own cleanup.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.niceVideoPlayer = null;
    target.etCourseName = null;
    target.etPrice = null;
    target.tvSeries = null;
    target.ndvCourseDesc = null;
    target.rlCourseDesc = null;
    target.tvDesc = null;
  }
}
