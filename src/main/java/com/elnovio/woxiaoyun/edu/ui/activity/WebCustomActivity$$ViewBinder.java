/*
 * Binds the custom web screen's article and school-edit views after the web base binder has bound
 * the shared web views. Four required views are looked up and cast into fields. Two more ids get
 * debouncing listeners that both call the target's onClick, which switches on the view id. unbind
 * nulls the four fields after the base unbind and leaves the listeners attached.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;

public class WebCustomActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity> extends com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so
    // activity_web_custom must contain every id bound here.
    view = finder.findRequiredView(source, R.id.fl_article, "field 'fl_article'");
    target.fl_article = finder.castView(view, R.id.fl_article, "field 'fl_article'");
    view = finder.findRequiredView(source, R.id.fl_school_edit, "field 'fl_school_edit'");
    target.fl_school_edit = finder.castView(view, R.id.fl_school_edit, "field 'fl_school_edit'");
    view = finder.findRequiredView(source, R.id.iv_article_library, "field 'iv_article_library'");
    target.iv_article_library = finder.castView(view, R.id.iv_article_library, "field 'iv_article_library'");
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
    target.tv_article = finder.castView(view, R.id.tv_article, "field 'tv_article'");
    // This id is bound only for clicks and gets no field.
    view = finder.findRequiredView(source, R.id.fl_reprint_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_school_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.fl_article = null;
    target.fl_school_edit = null;
    target.iv_article_library = null;
    target.tv_article = null;
  }
}
