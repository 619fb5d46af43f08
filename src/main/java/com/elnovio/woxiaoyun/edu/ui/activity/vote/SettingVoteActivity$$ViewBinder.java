/*
 * Wires SettingVoteActivity's layout views into its fields and sends clicks on two views to its
 * onClick method, then clears those fields on unbind. bind lets the BaseActivity binder run its
 * own lookups first. Each view is then found by id and cast to the field's type, and a missing
 * view makes findRequiredView fail with the quoted description. unbind nulls only the four view
 * fields, and the click listeners stay attached to their views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class SettingVoteActivity$$ViewBinder<T extends SettingVoteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.rb_horizontal, "field 'rb_horizontal'");
    target.rb_horizontal = finder.castView(view, R.id.rb_horizontal, "field 'rb_horizontal'");
    view = finder.findRequiredView(source, R.id.rb_vertical, "field 'rb_vertical'");
    target.rb_vertical = finder.castView(view, R.id.rb_vertical, "field 'rb_vertical'");
    view = finder.findRequiredView(source, R.id.ll_background_color, "field 'll_background_color'");
    target.ll_background_color = finder.castView(view, R.id.ll_background_color, "field 'll_background_color'");
    view = finder.findRequiredView(source, R.id.ib_add, "method 'onClick'");
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous click has
    // been handled, so a fast double tap on the add button starts only one photo flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both ids go to the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_select_color, "method 'onClick'");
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

    target.radio_group = null;
    target.rb_horizontal = null;
    target.rb_vertical = null;
    target.ll_background_color = null;
  }
}
