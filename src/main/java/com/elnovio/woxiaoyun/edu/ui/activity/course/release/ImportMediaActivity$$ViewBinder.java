/*
 * Wires ImportMediaActivity's views to its fields after the base binder has run, and routes taps
 * on the close icon to the activity's onClick. Unbind clears the same five fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;

public class ImportMediaActivity$$ViewBinder<T extends ImportMediaActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so this class only adds the fields its activity declares.
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: binding fails at once if the layout lacks the id, instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_paste_hint, "field 'tvPasteHint'");
    target.tvPasteHint = finder.castView(view, R.id.tv_paste_hint, "field 'tvPasteHint'");
    view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
    target.icClose = finder.castView(view, R.id.ic_close, "field 'icClose'");
    // The debouncing listener ignores a tap that comes right after another one, so a double tap
    // clears the text only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_link_n, "field 'tvLinkN'");
    target.tvLinkN = finder.castView(view, R.id.tv_link_n, "field 'tvLinkN'");
    view = finder.findRequiredView(source, R.id.tv_video_hint, "field 'tvVideoHint'");
    target.tvVideoHint = finder.castView(view, R.id.tv_video_hint, "field 'tvVideoHint'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the activity stop holding its views after unbind.
    target.editText = null;
    target.tvPasteHint = null;
    target.icClose = null;
    target.tvLinkN = null;
    target.tvVideoHint = null;
  }
}
