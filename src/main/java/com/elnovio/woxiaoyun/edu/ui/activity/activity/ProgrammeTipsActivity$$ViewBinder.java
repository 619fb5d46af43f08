/*
 * Binds the image, title and flow layout views of a ProgrammeTipsActivity after the parent binder
 * has run, and routes clicks on the content view to the activity's onClick. Each findRequiredView
 * fails when its id is missing from the layout.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ProgrammeTipsActivity$$ViewBinder<T extends ProgrammeTipsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_programme, "field 'iv_programme'");
    target.iv_programme = finder.castView(view, R.id.iv_programme, "field 'iv_programme'");
    view = finder.findRequiredView(source, R.id.tv_programme_title, "field 'tv_programme_title'");
    target.tv_programme_title = finder.castView(view, R.id.tv_programme_title, "field 'tv_programme_title'");
    view = finder.findRequiredView(source, R.id.flowlayout_check, "field 'flowlayout_check'");
    target.flowlayout_check = finder.castView(view, R.id.flowlayout_check, "field 'flowlayout_check'");
    view = finder.findRequiredView(source, R.id.content, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, then forwards the click to doClick.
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

    // Only the three view fields are cleared, after the parent unbind has run.
    target.iv_programme = null;
    target.tv_programme_title = null;
    target.flowlayout_check = null;
  }
}
