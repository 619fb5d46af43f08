/*
 * Connects TutionCycleActivity's layout to its fields and its click handler. bind first lets the
 * parent binder run, then looks up each required view by id from source and casts it into the
 * matching field. For seven of these views it also attaches a debounced listener that forwards the
 * clicked view to target.onClick, where the view's id picks the action. unbind clears the same
 * eleven fields after the parent's unbind, so the activity stops holding the views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class TutionCycleActivity$$ViewBinder<T extends TutionCycleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so views belonging to the BaseActivity part are bound before
    // this class's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field or method in that failure; a layout id that no longer matches
    // therefore surfaces here, at bind time.
    view = finder.findRequiredView(source, R.id.iv_periodically_tution, "field 'ivPeriodicallyTution'");
    target.ivPeriodicallyTution = finder.castView(view, R.id.iv_periodically_tution, "field 'ivPeriodicallyTution'");
    view = finder.findRequiredView(source, R.id.tv_tution_time, "field 'tvTutionTime' and method 'onClick'");
    target.tvTutionTime = finder.castView(view, R.id.tv_tution_time, "field 'tvTutionTime'");
    // One listener per view serves every action: doClick passes on the view itself, and onClick
    // switches on its id, so all the listeners wired below can share the same handler.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_flexible_tution, "field 'ivFlexibleTution'");
    target.ivFlexibleTution = finder.castView(view, R.id.iv_flexible_tution, "field 'ivFlexibleTution'");
    view = finder.findRequiredView(source, R.id.et_tution_time, "field 'etTutionTime'");
    target.etTutionTime = finder.castView(view, R.id.et_tution_time, "field 'etTutionTime'");
    view = finder.findRequiredView(source, R.id.rg_tution, "field 'rgTution'");
    target.rgTution = finder.castView(view, R.id.rg_tution, "field 'rgTution'");
    // The four radio buttons keep their normal RadioGroup checking and also route clicks to
    // onClick, which writes a label into etTutionTime.
    view = finder.findRequiredView(source, R.id.rb_weekly_tution, "field 'rb_weekly_tution' and method 'onClick'");
    target.rb_weekly_tution = finder.castView(view, R.id.rb_weekly_tution, "field 'rb_weekly_tution'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_monthly_tution, "field 'rb_monthly_tution' and method 'onClick'");
    target.rb_monthly_tution = finder.castView(view, R.id.rb_monthly_tution, "field 'rb_monthly_tution'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_i_learning, "field 'rb_i_learning' and method 'onClick'");
    target.rb_i_learning = finder.castView(view, R.id.rb_i_learning, "field 'rb_i_learning'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_alone_reservation, "field 'rb_alone_reservation' and method 'onClick'");
    target.rb_alone_reservation = finder.castView(view, R.id.rb_alone_reservation, "field 'rb_alone_reservation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_periodically_tution, "field 'llPeriodicallyTution'");
    target.llPeriodicallyTution = finder.castView(view, R.id.ll_periodically_tution, "field 'llPeriodicallyTution'");
    view = finder.findRequiredView(source, R.id.ll_flexible_tution, "field 'llFlexibleTution'");
    target.llFlexibleTution = finder.castView(view, R.id.ll_flexible_tution, "field 'llFlexibleTution'");
    // The two row layouts are click targets only and are never stored in fields, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_periodically_tution, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_flexible_tution, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After these assignments, any code that reads these fields before a new bind gets null.
    target.ivPeriodicallyTution = null;
    target.tvTutionTime = null;
    target.ivFlexibleTution = null;
    target.etTutionTime = null;
    target.rgTution = null;
    target.rb_weekly_tution = null;
    target.rb_monthly_tution = null;
    target.rb_i_learning = null;
    target.rb_alone_reservation = null;
    target.llPeriodicallyTution = null;
    target.llFlexibleTution = null;
  }
}
