/*
 * Binds the fragment's title search bar with ButterKnife. bind runs the parent binder first, then
 * looks up the required view and stores it in the target field. unbind clears that field after the
 * parent unbinds.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class WoxiaoCodeNewFragment$$ViewBinder<T extends WoxiaoCodeNewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id, so a completed bind always
    // leaves the field filled.
    view = finder.findRequiredView(source, R.id.ll_title_search, "field 'll_title_search'");
    target.ll_title_search = finder.castView(view, R.id.ll_title_search, "field 'll_title_search'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ll_title_search = null;
  }
}
