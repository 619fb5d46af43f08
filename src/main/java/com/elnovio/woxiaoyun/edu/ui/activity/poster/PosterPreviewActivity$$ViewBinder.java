/*
 * Wires PosterPreviewActivity to its layout. bind stores the preview image view on the activity
 * and sends clicks on the use-poster button to its onClick through a debouncing listener. unbind
 * clears the image field.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterPreviewActivity$$ViewBinder<T extends PosterPreviewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_pop_poster, "field 'iv_pop_poster'");
    target.iv_pop_poster = finder.castView(view, R.id.iv_pop_poster, "field 'iv_pop_poster'");
    // Only a listener is attached to this button, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.tv_use_poster, "method 'onClick'");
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

    target.iv_pop_poster = null;
  }
}
