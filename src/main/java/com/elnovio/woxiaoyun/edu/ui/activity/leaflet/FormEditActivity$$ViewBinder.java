/*
 * Connects FormEditActivity's views. bind fetches and casts the name field, required checkbox,
 * description text and switch row into the target. It also routes clicks on the toolbar right icon
 * through a debouncing listener to target.onClick. unbind nulls those four fields after the base
 * class clears its own.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.leaflet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class FormEditActivity$$ViewBinder<T extends FormEditActivity> extends BaseActivity$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
        super.bind(finder, target, source);
        View view;
        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // widget type differs, rather than leaving a null.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (ClearEditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch'");
        target.cbSwitch = (CheckBox) finder.castView(view, R.id.cb_switch, "field 'cbSwitch'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch'");
        target.rlSwitch = (RelativeLayout) finder.castView(view, R.id.rl_switch, "field 'rlSwitch'");
        // The confirm icon only needs a listener, so no field is stored for it.
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) { 
        super.unbind(target);
        target.etName = null;
        target.cbSwitch = null;
        target.tvDesc = null;
        target.rlSwitch = null;
    }
}
