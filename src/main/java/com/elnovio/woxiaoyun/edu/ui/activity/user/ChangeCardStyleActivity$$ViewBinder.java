/*
 * Wires the card-style screen's views into the activity's fields and sends their clicks to its
 * single onClick. bind runs the parent binder first. It then looks up each view by id in the
 * source, casts it and stores it. unbind clears the same fields after the parent has cleared its
 * own.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ChangeCardStyleActivity$$ViewBinder<T extends ChangeCardStyleActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field or
        // method in that error.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.view_vip, "field 'view_vip' and method 'onClick'");
        target.view_vip = finder.castView(view, R.id.view_vip, "field 'view_vip'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_open_vip_month, "field 'll_open_vip_month' and method 'onClick'");
        target.ll_open_vip_month = finder.castView(view, R.id.ll_open_vip_month, "field 'll_open_vip_month'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_open_vip_year, "field 'll_open_vip_year' and method 'onClick'");
        target.ll_open_vip_year = finder.castView(view, R.id.ll_open_vip_year, "field 'll_open_vip_year'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The use button gets only a listener and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_card_style_use, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // The listeners set in bind stay on the views; only the field references are dropped.
        target.mViewPager = null;
        target.view_vip = null;
        target.ll_open_vip_month = null;
        target.ll_open_vip_year = null;
    }
}
