/*
 * Connects AddFormActivity's views for ButterKnife. bind looks up each required id in source and
 * casts it into the matching target field. For the eight colour buttons, the button-name row, the
 * toolbar right icon and the add row, it also installs a click listener that forwards to
 * target.onClick. unbind nulls the same fields so the activity stops holding the views. Both
 * methods call the superclass first, so BaseActivity's own bindings are handled in the same pass.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.leaflet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class AddFormActivity$$ViewBinder<T extends AddFormActivity> extends BaseActivity$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
        // Delegates to BaseActivity's binder first; the base activity's fields are set there and
        // are not repeated here.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, and uses the
        // quoted text to name the field in the message, so a renamed layout id fails at bind time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.et_form_name, "field 'etFormName'");
        // castView checks the found view against the declared field type, so a layout that uses a
        // different widget class for this id fails here with the same field description.
        target.etFormName = (ClearEditText) finder.castView(view, R.id.et_form_name, "field 'etFormName'");
        view = finder.findRequiredView(source, R.id.tv_form_btnname, "field 'tvFormBtnname'");
        target.tvFormBtnname = (TextView) finder.castView(view, R.id.tv_form_btnname, "field 'tvFormBtnname'");
        view = finder.findRequiredView(source, R.id.ib_color_blue, "field 'ibColorBlue' and method 'onClick'");
        target.ibColorBlue = (ImageButton) finder.castView(view, R.id.ib_color_blue, "field 'ibColorBlue'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onClick once. Every listener in this binder routes to the single onClick, which
        // tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_cyan, "field 'ibColorCyan' and method 'onClick'");
        target.ibColorCyan = (ImageButton) finder.castView(view, R.id.ib_color_cyan, "field 'ibColorCyan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_green, "field 'ibColorGreen' and method 'onClick'");
        target.ibColorGreen = (ImageButton) finder.castView(view, R.id.ib_color_green, "field 'ibColorGreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_yellow, "field 'ibColorYellow' and method 'onClick'");
        target.ibColorYellow = (ImageButton) finder.castView(view, R.id.ib_color_yellow, "field 'ibColorYellow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_red, "field 'ibColorRed' and method 'onClick'");
        target.ibColorRed = (ImageButton) finder.castView(view, R.id.ib_color_red, "field 'ibColorRed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_purple, "field 'ibColorPurple' and method 'onClick'");
        target.ibColorPurple = (ImageButton) finder.castView(view, R.id.ib_color_purple, "field 'ibColorPurple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_gary, "field 'ibColorGary' and method 'onClick'");
        target.ibColorGary = (ImageButton) finder.castView(view, R.id.ib_color_gary, "field 'ibColorGary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_color_black, "field 'ibColorBlack' and method 'onClick'");
        target.ibColorBlack = (ImageButton) finder.castView(view, R.id.ib_color_black, "field 'ibColorBlack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_form_btnname, "field 'llFormBtnname' and method 'onClick'");
        target.llFormBtnname = (LinearLayout) finder.castView(view, R.id.ll_form_btnname, "field 'llFormBtnname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The toolbar confirm icon and the add row get listeners but no field, because
        // AddFormActivity only reacts to their ids and never reads the views themselves.
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_form, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) { 
        // Clears BaseActivity's bindings, then nulls each field this binder assigned; iv_right and
        // ll_add_form were never stored, so nothing is cleared for them.
        super.unbind(target);
        target.etFormName = null;
        target.tvFormBtnname = null;
        target.ibColorBlue = null;
        target.ibColorCyan = null;
        target.ibColorGreen = null;
        target.ibColorYellow = null;
        target.ibColorRed = null;
        target.ibColorPurple = null;
        target.ibColorGary = null;
        target.ibColorBlack = null;
        target.llFormBtnname = null;
    }
}
