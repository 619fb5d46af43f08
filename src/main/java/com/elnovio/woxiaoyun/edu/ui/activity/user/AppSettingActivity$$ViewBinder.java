/*
 * Attaches AppSettingActivity's layout views to its fields and sends clicks on seven views to the
 * activity's single onClick(View), after the base binder has bound its shared views. bind must run
 * before the activity reads ndvAboutWoxiao, llList, ndvRCache or ndvBundinAccount. unbind sets
 * those four fields back to null so the activity stops holding its views. Every click goes through
 * a DebouncingOnClickListener, which drops rapid repeated clicks, and onClick then branches on the
 * id of the clicked view.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class AppSettingActivity$$ViewBinder<T extends AppSettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields are set before this screen's own views are
    // looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ndv_about_woxiao, "field 'ndvAboutWoxiao'");
    target.ndvAboutWoxiao = finder.castView(view, R.id.ndv_about_woxiao, "field 'ndvAboutWoxiao'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.ndv_r_cache, "field 'ndvRCache'");
    target.ndvRCache = finder.castView(view, R.id.ndv_r_cache, "field 'ndvRCache'");
    view = finder.findRequiredView(source, R.id.ndv_bundin_account, "field 'ndvBundinAccount'");
    target.ndvBundinAccount = finder.castView(view, R.id.ndv_bundin_account, "field 'ndvBundinAccount'");
    // The seven click bindings differ only in id; each forwards the clicked view, so onClick can
    // tell them apart by getId().
    view = finder.findRequiredView(source, R.id.tv_switch_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bundin_tripartite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_a_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_woxiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_r_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the four view fields are cleared here; the click listeners stay on the views
    // themselves.
    super.unbind(target);

    target.ndvAboutWoxiao = null;
    target.llList = null;
    target.ndvRCache = null;
    target.ndvBundinAccount = null;
  }
}
