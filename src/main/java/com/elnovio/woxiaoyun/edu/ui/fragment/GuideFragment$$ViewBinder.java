/*
 * Connects GuideFragment's views after the base bindings: it finds iv_bg and btn_experience in the
 * source, stores them in the target's fields and routes a click on either to target.onClick().
 * unbind clears both fields after the parent's unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class GuideFragment$$ViewBinder<T extends GuideFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing view makes findRequiredView fail, naming the field and method from this text.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        // The ButterKnife debouncing listener drops quick repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_experience, "field 'btnExperience' and method 'onClick'");
        target.btnExperience = finder.castView(view, R.id.btn_experience, "field 'btnExperience'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping the view references lets the released layout be collected.
        target.ivBg = null;
        target.btnExperience = null;
    }
}
