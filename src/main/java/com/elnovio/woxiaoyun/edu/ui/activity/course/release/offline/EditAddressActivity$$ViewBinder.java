/*
 * Binds EditAddressActivity's two view fields and its no-argument onClick through ButterKnife.
 * bind looks up tv_poi_name and et_address as required views and puts a debouncing click listener
 * on rl_address. unbind nulls both fields after the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_poi_name, "field 'tvPoiName'");
        target.tvPoiName = finder.castView(view, R.id.tv_poi_name, "field 'tvPoiName'");
        view = (View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        // rl_address is bound only for its click listener and has no field in the activity.
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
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
        target.tvPoiName = null;
        target.etAddress = null;
    }
}
