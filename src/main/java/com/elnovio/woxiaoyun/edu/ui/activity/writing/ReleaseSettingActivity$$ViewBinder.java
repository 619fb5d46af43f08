/*
 * Looks up each view of ReleaseSettingActivity that the activity needs by id, stores it in the
 * matching activity field, and sends clicks from six views to the activity's single onClick method
 * after the base binder has done its own binding. bind needs the activity's layout in place,
 * because findRequiredView throws when an id is absent, and the string it is given names the field
 * or method that wanted the view. unbind clears only the view fields, since the click-only views
 * never had fields. Each listener is a DebouncingOnClickListener, so a rapid double tap reaches
 * onClick once rather than twice.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ReleaseSettingActivity$$ViewBinder<T extends ReleaseSettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so any views the base activity owns are ready before this
    // screen's views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // This one view is both a field and a click target, so the same reference is cast into the
    // field and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_preview_image, "field 'tvPreviewImage' and method 'onClick'");
    target.tvPreviewImage = finder.castView(view, R.id.tv_preview_image, "field 'tvPreviewImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.cb_original, "field 'cbOriginal'");
    target.cbOriginal = finder.castView(view, R.id.cb_original, "field 'cbOriginal'");
    view = finder.findRequiredView(source, R.id.cb_reshipment, "field 'cbReshipment'");
    target.cbReshipment = finder.castView(view, R.id.cb_reshipment, "field 'cbReshipment'");
    view = finder.findRequiredView(source, R.id.cb_record_browse, "field 'cbRecordBrowse'");
    target.cbRecordBrowse = finder.castView(view, R.id.cb_record_browse, "field 'cbRecordBrowse'");
    view = finder.findRequiredView(source, R.id.et_cost, "field 'etCost'");
    target.etCost = finder.castView(view, R.id.et_cost, "field 'etCost'");
    view = finder.findRequiredView(source, R.id.ll_edit_cost, "field 'llEditCost'");
    target.llEditCost = finder.castView(view, R.id.ll_edit_cost, "field 'llEditCost'");
    // From here on the views only get click listeners and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_add_tag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ck_art, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay on the views; only the nine field references are dropped, after the base
    // class clears its own.
    super.unbind(target);

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPreviewImage = null;
    target.tagView = null;
    target.cbOriginal = null;
    target.cbReshipment = null;
    target.cbRecordBrowse = null;
    target.etCost = null;
    target.llEditCost = null;
  }
}
