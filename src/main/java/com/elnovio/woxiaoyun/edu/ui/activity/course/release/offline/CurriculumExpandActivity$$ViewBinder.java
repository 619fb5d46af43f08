/*
 * Connects CurriculumExpandActivity's view fields and its click handler to the inflated layout
 * through ButterKnife. bind lets the base binder run first, then looks up each required view by id
 * and casts it into the matching field. It also attaches debouncing click listeners to
 * tv_marketing and rl_front_3, and both forward to target.onClick. unbind runs the base unbind and
 * then nulls all fourteen fields that bind sets. The activity may only touch these fields after
 * bind and before unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by CurriculumExpandActivity so the binder can write that class's package-private
 * fields directly.
 */
public class CurriculumExpandActivity$$ViewBinder<T extends CurriculumExpandActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder fills the BaseActivity fields before this class assigns its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted text names the
        // field in that failure message. Every view here is therefore mandatory.
        view = (View) finder.findRequiredView(source, R.id.cb_distribution, "field 'cb_distribution'");
        target.cb_distribution = finder.castView(view, R.id.cb_distribution, "field 'cb_distribution'");
        view = (View) finder.findRequiredView(source, R.id.cb_discounts, "field 'cb_discounts'");
        target.cb_discounts = finder.castView(view, R.id.cb_discounts, "field 'cb_discounts'");
        view = (View) finder.findRequiredView(source, R.id.cb_pump, "field 'cb_pump'");
        target.cb_pump = finder.castView(view, R.id.cb_pump, "field 'cb_pump'");
        view = (View) finder.findRequiredView(source, R.id.rl_distribution_price, "field 'rl_distribution_price'");
        target.rl_distribution_price = finder.castView(view, R.id.rl_distribution_price, "field 'rl_distribution_price'");
        view = (View) finder.findRequiredView(source, R.id.ll_discounts, "field 'll_discounts'");
        target.ll_discounts = finder.castView(view, R.id.ll_discounts, "field 'll_discounts'");
        view = (View) finder.findRequiredView(source, R.id.ll_pump, "field 'll_pump'");
        target.ll_pump = finder.castView(view, R.id.ll_pump, "field 'll_pump'");
        view = (View) finder.findRequiredView(source, R.id.iv_front_3, "field 'iv_front_3'");
        target.iv_front_3 = finder.castView(view, R.id.iv_front_3, "field 'iv_front_3'");
        view = (View) finder.findRequiredView(source, R.id.et_price_pump, "field 'et_price_pump'");
        target.et_price_pump = finder.castView(view, R.id.et_price_pump, "field 'et_price_pump'");
        view = (View) finder.findRequiredView(source, R.id.et_dist_distribution, "field 'et_dist_distribution'");
        target.et_dist_distribution = finder.castView(view, R.id.et_dist_distribution, "field 'et_dist_distribution'");
        view = (View) finder.findRequiredView(source, R.id.et_dist_discounts, "field 'et_dist_discounts'");
        target.et_dist_discounts = finder.castView(view, R.id.et_dist_discounts, "field 'et_dist_discounts'");
        view = (View) finder.findRequiredView(source, R.id.et_pump, "field 'et_pump'");
        target.et_pump = finder.castView(view, R.id.et_pump, "field 'et_pump'");
        view = (View) finder.findRequiredView(source, R.id.tv_original_distribution, "field 'tv_original_distribution'");
        target.tv_original_distribution = finder.castView(view, R.id.tv_original_distribution, "field 'tv_original_distribution'");
        view = (View) finder.findRequiredView(source, R.id.tv_original_discounts, "field 'tv_original_discounts'");
        target.tv_original_discounts = finder.castView(view, R.id.tv_original_discounts, "field 'tv_original_discounts'");
        // The description names both the field and the method because this single lookup serves
        // the field assignment and the click listener.
        view = (View) finder.findRequiredView(source, R.id.tv_marketing, "field 'tv_marketing' and method 'onClick'");
        target.tv_marketing = finder.castView(view, R.id.tv_marketing, "field 'tv_marketing'");
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
        // first has been handled, so onClick runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_front_3 has no field in the activity; it is looked up only to carry the click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.rl_front_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the base unbind drops the activity's references to views that
        // must no longer be used.
        super.unbind(target);
        target.cb_distribution = null;
        target.cb_discounts = null;
        target.cb_pump = null;
        target.rl_distribution_price = null;
        target.ll_discounts = null;
        target.ll_pump = null;
        target.iv_front_3 = null;
        target.et_price_pump = null;
        target.et_dist_distribution = null;
        target.et_dist_discounts = null;
        target.et_pump = null;
        target.tv_original_distribution = null;
        target.tv_original_discounts = null;
        target.tv_marketing = null;
    }
}
