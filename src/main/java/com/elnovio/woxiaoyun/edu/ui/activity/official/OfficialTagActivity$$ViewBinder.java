/*
 * Binds the views of the tag-editing screen for OfficialTagActivity. bind first runs the parent
 * binder, then looks up the tag count label, the name input and the flow layout by id and stores
 * them in the activity's fields. It also attaches a debounced click handler to the add icon, which
 * calls the activity's onClick. unbind clears those three fields after the parent's unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.view.View;

import com.elnovio.woxiaoyun.edu.R;

public class OfficialTagActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.official.OfficialTagActivity> extends com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.tv_num_tag, "field 'tvNumTag'");
        target.tvNumTag = finder.castView(view, R.id.tv_num_tag, "field 'tvNumTag'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.flowlayout_check, "field 'flowlayoutCheck'");
        target.flowlayoutCheck = finder.castView(view, R.id.flowlayout_check, "field 'flowlayoutCheck'");
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        // The debouncing listener ignores quick repeat taps, so one tap on the add icon sends one
        // save.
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

        // Only the field references are cleared here; the listener on the add icon is left in
        // place.
        target.tvNumTag = null;
        target.etName = null;
        target.flowlayoutCheck = null;
    }
}
