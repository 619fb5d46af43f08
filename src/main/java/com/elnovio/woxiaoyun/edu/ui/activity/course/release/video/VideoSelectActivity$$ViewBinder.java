/*
 * Binds VideoSelectActivity's grid into its field and sends debounced clicks on the record row and
 * the import row to the activity's onClick. unbind clears the grid field after the parent binder's
 * cleanup.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.video;

import android.view.View;

import com.elnovio.woxiaoyun.edu.R;

public class VideoSelectActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.course.release.video.VideoSelectActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    // The two rows get listeners only, with no field, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.ll_video_record, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_thirdparty_video, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gridview = null;
  }
}
