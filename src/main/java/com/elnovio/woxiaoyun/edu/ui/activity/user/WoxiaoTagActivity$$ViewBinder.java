/*
 * Wires the tag screen's views into its fields after the base class has bound its own, and clears
 * them on unbind. bind looks up each required view by id, casts it to the field's type and puts a
 * click handler on the add icon that calls the activity's onClick. unbind nulls the three view
 * fields but leaves that click listener on its view.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;

import com.elnovio.woxiaoyun.edu.R;

public class WoxiaoTagActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.WoxiaoTagActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent binding first so the inherited view fields are set before this class's
        // own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_num_tag, "field 'tvNumTag'");
        target.tvNumTag = finder.castView(view, R.id.tv_num_tag, "field 'tvNumTag'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.flowlayout_check, "field 'flowlayoutCheck'");
        target.flowlayoutCheck = finder.castView(view, R.id.flowlayout_check, "field 'flowlayoutCheck'");
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        // The debouncing listener filters out rapid repeat taps, so fast double taps on the add
        // icon do not send duplicate save requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvNumTag = null;
        target.etName = null;
        target.flowlayoutCheck = null;
    }
}
