/*
 * Wires the reprint-settings screen's views into its fields and routes three clicks to its
 * onClick, after the base binder has bound its own views. bind looks up each required view by id
 * in the source, casts it to the field's widget type and stores it on the target. The
 * fl_add_ad_view lookup both fills a field and gets a click listener. Each click listener is a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which tells the three
 * apart by id. unbind clears the nine fields after the base unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ReprintedSettingActivity$$ViewBinder<T extends ReprintedSettingActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings are applied first, and unbind likewise calls its base before clearing the
        // fields here.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is not in the source, so
        // every id bound here must exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.et_reprint_desc, "field 'etReprintDesc'");
        target.etReprintDesc = (EditText) finder.castView(view, R.id.et_reprint_desc, "field 'etReprintDesc'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
        target.tvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'tvSize'");
        view = finder.findRequiredView(source, R.id.cb_yn_add_ad, "field 'cbYnAddAd'");
        target.cbYnAddAd = (CheckBox) finder.castView(view, R.id.cb_yn_add_ad, "field 'cbYnAddAd'");
        view = finder.findRequiredView(source, R.id.ll_divider_line, "field 'llDividerLine'");
        target.llDividerLine = (LinearLayout) finder.castView(view, R.id.ll_divider_line, "field 'llDividerLine'");
        view = finder.findRequiredView(source, R.id.fl_ad_view, "field 'flAdView'");
        target.flAdView = (FrameLayout) finder.castView(view, R.id.fl_ad_view, "field 'flAdView'");
        // The description names both the field and the method because this one view is stored on
        // the target and also made clickable.
        view = finder.findRequiredView(source, R.id.fl_add_ad_view, "field 'flAddAdView' and method 'onClick'");
        target.flAddAdView = (FrameLayout) finder.castView(view, R.id.fl_add_ad_view, "field 'flAddAdView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_record_browse, "field 'cbRecordBrowse'");
        target.cbRecordBrowse = (CheckBox) finder.castView(view, R.id.cb_record_browse, "field 'cbRecordBrowse'");
        view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
        target.tvFree = (TextView) finder.castView(view, R.id.tv_free, "field 'tvFree'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        // The last two ids are click targets only; no field keeps them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.rl_yn_add_ad, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reprint_agreement, "method 'onClick'");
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
        // Nulls each of the nine fields set in bind, so the target no longer holds its views.
        target.etReprintDesc = null;
        target.tvSize = null;
        target.cbYnAddAd = null;
        target.llDividerLine = null;
        target.flAdView = null;
        target.flAddAdView = null;
        target.cbRecordBrowse = null;
        target.tvFree = null;
        target.tvPay = null;
    }
}
