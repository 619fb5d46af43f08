/*
 * Connects the activity's layout to its fields and click handler. bind first lets the base binder
 * do its part, then looks up six views by id, casts each into the matching field on the target,
 * and wires three account rows to the target's onClick. unbind chains to the base first, then
 * clears the six fields so the target no longer holds those views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.dot.NewDotView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class BundinTripartiteAccountActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.BundinTripartiteAccountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails if the id is not in the source, and the quoted description names
        // the field in that error; castView then converts the view to the field's declared type.
        View view1 = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'");
        target.tvWx = finder.castView(view1, R.id.tv_wx, "field 'tvWx'");
        view1 = finder.findRequiredView(source, R.id.ndv_wx_account, "field 'ndvWxAccount'");
        target.ndvWxAccount = finder.castView(view1, R.id.ndv_wx_account, "field 'ndvWxAccount'");
        view1 = finder.findRequiredView(source, R.id.tv_wb, "field 'tvWb'");
        target.tvWb = finder.castView(view1, R.id.tv_wb, "field 'tvWb'");
        view1 = finder.findRequiredView(source, R.id.ndv_wb_account, "field 'ndvWbAccount'");
        target.ndvWbAccount = finder.castView(view1, R.id.ndv_wb_account, "field 'ndvWbAccount'");
        view1 = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
        target.tvQq = finder.castView(view1, R.id.tv_qq, "field 'tvQq'");
        view1 = finder.findRequiredView(source, R.id.ndv_qq_account, "field 'ndvQqAccount'");
        target.ndvQqAccount = finder.castView(view1, R.id.ndv_qq_account, "field 'ndvQqAccount'");
        view1 = finder.findRequiredView(source, R.id.rl_wx_account, "method 'onClick'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so
        // each row forwards one tap at a time to the shared onClick, which tells the rows apart by
        // view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view1 = finder.findRequiredView(source, R.id.rl_wb_account, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view1 = finder.findRequiredView(source, R.id.rl_qq_account, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the six view fields are cleared; the click listeners set in bind stay on their
        // views.
        target.tvWx = null;
        target.ndvWxAccount = null;
        target.tvWb = null;
        target.ndvWbAccount = null;
        target.tvQq = null;
        target.ndvQqAccount = null;
    }
}
