/*
 * Binds the optional toolbar, list, empty-state and badge views of a BaseActivity layout into the
 * activity's fields, and clears them again. bind looks up each id in the source, casts the result
 * and assigns it to the field; unbind sets the same fields back to null. Because every lookup is
 * optional, a layout without one of these ids leaves that field null instead of failing, so the
 * activity must null-check each field before use. ButterKnife.bind and ButterKnife.unbind in
 * BaseActivity call these two methods, in that order over the activity's life.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.net.framework.help.widget.MySwipeRefreshLayout;
import com.net.framework.help.widget.dot.MsgView;
import com.elnovio.woxiaoyun.edu.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object passed to ButterKnife.bind; for an activity, its ids are looked up in
   * the content view that setContentView installed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null when the id is not in the layout. The castView call after it
    // then leaves the field null. The quoted field name is only used to word the error raised when
    // the found view has the wrong type.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findOptionalView(source, R.id.iv_back, null);
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findOptionalView(source, R.id.iv_close, null);
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findOptionalView(source, R.id.toolbar_right_text, null);
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findOptionalView(source, R.id.toolbar_right_text2, null);
    target.toolbarRightText2 = finder.castView(view, R.id.toolbar_right_text2, "field 'toolbarRightText2'");
    view = finder.findOptionalView(source, R.id.ll_line_h, null);
    target.llLineH = finder.castView(view, R.id.ll_line_h, "field 'llLineH'");
    view = finder.findOptionalView(source, R.id.swipe_container, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.recyclerView, null);
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.ll_null, null);
    target.ll_null = finder.castView(view, R.id.ll_null, "field 'll_null'");
    view = finder.findOptionalView(source, R.id.iv_null_icon, null);
    target.iv_null_icon = finder.castView(view, R.id.iv_null_icon, "field 'iv_null_icon'");
    view = finder.findOptionalView(source, R.id.tv_null_msg, null);
    target.tv_null_msg = finder.castView(view, R.id.tv_null_msg, "field 'tv_null_msg'");
    view = finder.findOptionalView(source, R.id.tv_btn, null);
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findOptionalView(source, R.id.iv_p, null);
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findOptionalView(source, R.id.msgview_p, null);
    target.msgviewP = finder.castView(view, R.id.msgview_p, "field 'msgviewP'");
    view = finder.findOptionalView(source, R.id.fl_p, null);
    target.flP = finder.castView(view, R.id.fl_p, "field 'flP'");
  }

  /**
   * Drops every view reference bound above, so the destroyed activity no longer points at its old
   * view tree; each field is null afterwards.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.ivBack = null;
    target.ivClose = null;
    target.ivRight = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightText2 = null;
    target.llLineH = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
    target.iv_null_icon = null;
    target.tv_null_msg = null;
    target.tvBtn = null;
    target.ivP = null;
    target.msgviewP = null;
    target.flP = null;
  }
}
