/*
 * Wires the profit screen's views into the activity's fields after the base binder has run. It
 * also routes clicks on the start-date, end-date and search views to the activity's one onClick
 * handler. Each lookup is required, so the layout must contain every id used here. unbind clears
 * the same fields after the base class's unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class MyProfitActivity$$ViewBinder<T extends MyProfitActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's bindings are set up before this screen's own views.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.sticky_header, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.sticky_header, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.tv_order_header, "field 'headerViewText'");
        target.headerViewText = finder.castView(view, R.id.tv_order_header, "field 'headerViewText'");
        view = finder.findRequiredView(source, R.id.tv_order_start_time, "field 'tv_order_start_time' and method 'onClick'");
        target.tv_order_start_time = finder.castView(view, R.id.tv_order_start_time, "field 'tv_order_start_time'");
        // ButterKnife's debouncing listener drops extra clicks that arrive before the first one is
        // handled, so a double tap opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_end_time, "field 'tv_order_end_time' and method 'onClick'");
        target.tv_order_end_time = finder.castView(view, R.id.tv_order_end_time, "field 'tv_order_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_profit_total, "field 'tv_profit_total'");
        target.tv_profit_total = finder.castView(view, R.id.tv_profit_total, "field 'tv_profit_total'");
        view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
        target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
        // The search view gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_profit_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the activity's references to the views; the click listeners
        // stay attached to the views themselves.
        target.headerView = null;
        target.headerViewText = null;
        target.tv_order_start_time = null;
        target.tv_order_end_time = null;
        target.tv_profit_total = null;
        target.ll_total = null;
    }
}
