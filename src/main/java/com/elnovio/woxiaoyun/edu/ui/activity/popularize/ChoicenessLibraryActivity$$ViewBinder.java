/*
 * Binds the activity's views and its add-column click after the base class binding has run. Each
 * required view is looked up by id and cast into the matching field on the target. The add-column
 * button gets a debounced listener that forwards to target.onClick. unbind clears the three view
 * fields after the base unbind, so the activity stops holding those views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ChoicenessLibraryActivity$$ViewBinder<T extends ChoicenessLibraryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field in the error raised when no view with this id exists
    // in the source.
    view = finder.findRequiredView(source, R.id.ll_tab_view, "field 'llTabView'");
    target.llTabView = finder.castView(view, R.id.ll_tab_view, "field 'llTabView'");
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    // The button is not stored in a field, so unbind has nothing of its own to clear for it; only
    // its listener keeps a reference to the target.
    view = finder.findRequiredView(source, R.id.iv_add_column, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llTabView = null;
    target.slidingTabLayout = null;
    target.vPager = null;
  }
}
