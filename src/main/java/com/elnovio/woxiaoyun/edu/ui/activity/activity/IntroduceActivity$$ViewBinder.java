/*
 * ButterKnife binder for IntroduceActivity. bind looks up each required view in the source by id,
 * casts it into the matching activity field, and wires the confirm and preview views to the
 * activity's onClick through debouncing listeners. unbind clears those fields again. Both methods
 * first call the base activity's binder so that inherited bindings are handled too.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed id must exist there.
    view = finder.findRequiredView(source, R.id.iv_programme, "field 'iv_programme'");
    target.iv_programme = finder.castView(view, R.id.iv_programme, "field 'iv_programme'");
    view = finder.findRequiredView(source, R.id.tv_programme_title, "field 'tv_programme_title'");
    target.tv_programme_title = finder.castView(view, R.id.tv_programme_title, "field 'tv_programme_title'");
    view = finder.findRequiredView(source, R.id.flowlayout_check, "field 'flowlayoutCheck'");
    target.flowlayoutCheck = finder.castView(view, R.id.flowlayout_check, "field 'flowlayoutCheck'");
    view = finder.findRequiredView(source, R.id.tv_introduce_objective, "field 'tv_introduce_objective'");
    target.tv_introduce_objective = finder.castView(view, R.id.tv_introduce_objective, "field 'tv_introduce_objective'");
    view = finder.findRequiredView(source, R.id.tv_introduce_scene, "field 'tv_introduce_scene'");
    target.tv_introduce_scene = finder.castView(view, R.id.tv_introduce_scene, "field 'tv_introduce_scene'");
    view = finder.findRequiredView(source, R.id.tv_introduce_play_method, "field 'tv_introduce_play_method'");
    target.tv_introduce_play_method = finder.castView(view, R.id.tv_introduce_play_method, "field 'tv_introduce_play_method'");
    view = finder.findRequiredView(source, R.id.tv_introduce_careful, "field 'tv_introduce_careful'");
    target.tv_introduce_careful = finder.castView(view, R.id.tv_introduce_careful, "field 'tv_introduce_careful'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preview view is bound for clicks only; no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_introduce_preview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Runs after the base unbind and drops each view reference so the activity stops holding views
    // from the torn-down layout.
    target.iv_programme = null;
    target.tv_programme_title = null;
    target.flowlayoutCheck = null;
    target.tv_introduce_objective = null;
    target.tv_introduce_scene = null;
    target.tv_introduce_play_method = null;
    target.tv_introduce_careful = null;
    target.tv_confirm = null;
  }
}
