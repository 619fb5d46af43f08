/*
 * Binds the course list screen's views into the target activity after the base binder has done its
 * own binding, and clears the same fields again on unbind. bind looks up each view by id in
 * source, casts it into the matching field, and gives the clickable views listeners that all
 * forward to the one target.onClick method. unbind must null the same set of fields that bind
 * assigns, so that no view references outlive the layout.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so inherited fields are set before this subclass's. unbind
    // also calls super before clearing its own fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tv_sorting, "field 'tvSorting'");
    target.tvSorting = finder.castView(view, R.id.tv_sorting, "field 'tvSorting'");
    view = finder.findRequiredView(source, R.id.tv_screening, "field 'tvScreening'");
    target.tvScreening = finder.castView(view, R.id.tv_screening, "field 'tvScreening'");
    // fl_class_pop is both a field and a click target, so the description names both uses in case
    // the view is missing.
    view = finder.findRequiredView(source, R.id.fl_class_pop, "field 'flClassPop' and method 'onClick'");
    target.flClassPop = finder.castView(view, R.id.fl_class_pop, "field 'flClassPop'");
    // Every listener in this method forwards to the same target.onClick, which tells the clicks
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_l_class, "field 'lvLClass'");
    target.lvLClass = finder.castView(view, R.id.lv_l_class, "field 'lvLClass'");
    view = finder.findRequiredView(source, R.id.lv_m_class, "field 'lvMClass'");
    target.lvMClass = finder.castView(view, R.id.lv_m_class, "field 'lvMClass'");
    view = finder.findRequiredView(source, R.id.ll_class, "field 'llClass'");
    target.llClass = finder.castView(view, R.id.ll_class, "field 'llClass'");
    view = finder.findRequiredView(source, R.id.lv_sort, "field 'lvSort'");
    target.lvSort = finder.castView(view, R.id.lv_sort, "field 'lvSort'");
    view = finder.findRequiredView(source, R.id.lv_screening, "field 'lvScreening'");
    target.lvScreening = finder.castView(view, R.id.lv_screening, "field 'lvScreening'");
    view = finder.findRequiredView(source, R.id.fl_screening, "field 'flScreening'");
    target.flScreening = finder.castView(view, R.id.fl_screening, "field 'flScreening'");
    // These four ids only get click handlers and have no fields, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.ll_s_class, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sorting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_screening, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields that bind assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvClass = null;
    target.tvSorting = null;
    target.tvScreening = null;
    target.flClassPop = null;
    target.lvLClass = null;
    target.lvMClass = null;
    target.llClass = null;
    target.lvSort = null;
    target.lvScreening = null;
    target.flScreening = null;
  }
}
