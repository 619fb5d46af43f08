/*
 * Wires the voice course screen's layout views into the activity's fields and routes their taps to
 * its single onClick handler. bind first lets the base binder attach its own views. It then looks
 * up each id in source, casts the view to the field's type and stores it on target, adding a
 * debounced click listener where the view is a tap target. unbind runs the base unbind first, then
 * clears only the field assignments, so the activity's view fields are null afterwards. bind must
 * run before the activity touches any of these fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.dot.NewDotView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

/**
 * The type bound on T lets both methods assign the activity's package-private fields directly and
 * call its onClick.
 */
public class VoiceCourseActivity$$ViewBinder<T extends VoiceCourseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the views it owns are bound before this screen's.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    // castView fails the same way if the view is not of the field's type. A layout edit that drops
    // or retypes one of these views therefore fails at bind time, not later when the view is used.
    view = finder.findRequiredView(source, R.id.et_course_name, "field 'etCourseName'");
    target.etCourseName = finder.castView(view, R.id.et_course_name, "field 'etCourseName'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
    target.tvSeries = finder.castView(view, R.id.tv_series, "field 'tvSeries'");
    view = finder.findRequiredView(source, R.id.ndv_course_desc, "field 'ndvCourseDesc'");
    target.ndvCourseDesc = finder.castView(view, R.id.ndv_course_desc, "field 'ndvCourseDesc'");
    view = finder.findRequiredView(source, R.id.rl_course_desc, "field 'rlCourseDesc' and method 'onClick'");
    target.rlCourseDesc = finder.castView(view, R.id.rl_course_desc, "field 'rlCourseDesc'");
    // The debounced listener ignores a repeat tap that arrives before the first one has been
    // handed off, so a rapid double tap reaches onClick once. The tapped view is passed through so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = finder.castView(view, R.id.tv_hint_desc, "field 'tvDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_c_time, "field 'tvCTime'");
    target.tvCTime = finder.castView(view, R.id.tv_c_time, "field 'tvCTime'");
    view = finder.findRequiredView(source, R.id.music_seekbar, "field 'musicSeekbar'");
    target.musicSeekbar = finder.castView(view, R.id.music_seekbar, "field 'musicSeekbar'");
    view = finder.findRequiredView(source, R.id.tv_t_time, "field 'tvTTime'");
    target.tvTTime = finder.castView(view, R.id.tv_t_time, "field 'tvTTime'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_onea, "field 'ivOnea' and method 'onClick'");
    target.ivOnea = finder.castView(view, R.id.iv_onea, "field 'ivOnea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // These last three ids get a listener but no field, so the activity reacts to their taps
    // without holding a reference to them.
    view = finder.findRequiredView(source, R.id.ll_change_voice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_cover, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_series, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same fourteen fields that bind sets; the click listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these drops the activity's references into the view tree once it is unbound.
    target.etCourseName = null;
    target.etPrice = null;
    target.tvSeries = null;
    target.ndvCourseDesc = null;
    target.rlCourseDesc = null;
    target.tvDesc = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvCTime = null;
    target.musicSeekbar = null;
    target.tvTTime = null;
    target.ivPlay = null;
    target.ivOnea = null;
    target.ivNext = null;
  }
}
