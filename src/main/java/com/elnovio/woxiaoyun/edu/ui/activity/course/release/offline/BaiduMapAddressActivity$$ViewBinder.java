/*
 * Connects BaiduMapAddressActivity to its layout. After the base binder, each view is found by id,
 * cast, and stored in its field: the map, the center marker, the result list with its progress bar
 * and empty text, and the search parts. The search bar is both stored and given a click listener
 * that calls onClick. unbind nulls every field it set, again after the base class.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class BaiduMapAddressActivity$$ViewBinder<T extends BaiduMapAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first, so BaseActivity's own fields are ready before these.
    super.bind(finder, target, source);

    View view;
    // Each required lookup fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
    target.ivCenter = finder.castView(view, R.id.iv_center, "field 'ivCenter'");
    view = finder.findRequiredView(source, R.id.ll_line_h, "field 'llLineH'");
    target.llLineH = finder.castView(view, R.id.ll_line_h, "field 'llLineH'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
    target.tvNull = finder.castView(view, R.id.tv_null, "field 'tvNull'");
    view = finder.findRequiredView(source, R.id.lv_pois, "field 'lvPois'");
    target.lvPois = finder.castView(view, R.id.lv_pois, "field 'lvPois'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_search_poi, "field 'llSearchPoi'");
    target.llSearchPoi = finder.castView(view, R.id.ll_search_poi, "field 'llSearchPoi'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // This id serves a field and a click handler, so one lookup feeds both, and the description
    // names both in any error.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // Taps on the search bar end up in onClick, with the view argument ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // The activity checks bmapView against null in onLocationComplete, so clearing it here stops
    // later fixes from touching the map.
    target.bmapView = null;
    target.ivCenter = null;
    target.llLineH = null;
    target.tvNull = null;
    target.lvPois = null;
    target.progressBar = null;
    target.llSearchPoi = null;
    target.etSearch = null;
    target.llSearch = null;
  }
}
