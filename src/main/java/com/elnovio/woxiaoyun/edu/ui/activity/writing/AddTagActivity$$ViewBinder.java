/*
 * Binds AddTagActivity's views. After the base class binds its own views, it finds the required
 * name field and casts it to ClearEditText. It also attaches a debounced click listener on the
 * right toolbar image that forwards to the activity's onClick. Unbind clears the field again after
 * the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class AddTagActivity$$ViewBinder<T extends AddTagActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (ClearEditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etName = null;
  }
}
