/*
 * Binds OfficialExplainActivity's views after the base binder's own bindings: the rl_official_set
 * view is looked up as a required view, and its clicks are routed to target.OnClick.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class OfficialExplainActivity$$ViewBinder<T extends OfficialExplainActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_official_set, "method 'OnClick'");
        // DebouncingOnClickListener drops further clicks until the main thread has finished with
        // the current one, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }

}
