/*
 * Wires PosterLibraryActivity to its layout. After the base class binds its own views, bind looks
 * up the tab strip, the pager and the search bar by id and stores them on the activity. unbind
 * nulls the same three fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterLibraryActivity$$ViewBinder<T extends PosterLibraryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted description when the id is missing. castView fails when
    // the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.ll_title_search, "field 'll_title_search'");
    target.ll_title_search = finder.castView(view, R.id.ll_title_search, "field 'll_title_search'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.slidingTabLayout = null;
    target.vPager = null;
    target.ll_title_search = null;
  }
}
