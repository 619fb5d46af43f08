/*
 * Wires CourseSpreadActivity's view fields and click handling to its inflated layout through
 * ButterKnife's Finder. bind first lets the parent binder attach its own views. It then looks up
 * six required views by id, casts each to the field's declared type and assigns it, and registers
 * a listener on each of the two clickable rows that forwards to target.onClick. unbind clears the
 * same six fields after the parent unbinds, so the activity keeps no references to these views.
 * bind must run before any of those fields is read.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.TagCloudView;
import com.net.framework.help.widget.dot.NewDotView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class CourseSpreadActivity$$ViewBinder<T extends CourseSpreadActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails bind right away with the quoted field description if the layout
        // lacks the id, so these fields are never left null after a successful bind.
        view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
        target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
        view = finder.findRequiredView(source, R.id.tv_original, "field 'tvOriginal'");
        target.tvOriginal = finder.castView(view, R.id.tv_original, "field 'tvOriginal'");
        view = finder.findRequiredView(source, R.id.et_dist, "field 'etDist'");
        target.etDist = finder.castView(view, R.id.et_dist, "field 'etDist'");
        view = finder.findRequiredView(source, R.id.et_free_pwd, "field 'etFreePwd'");
        target.etFreePwd = finder.castView(view, R.id.et_free_pwd, "field 'etFreePwd'");
        view = finder.findRequiredView(source, R.id.ndv_discounts_set, "field 'ndvDiscountsSet'");
        target.ndvDiscountsSet = finder.castView(view, R.id.ndv_discounts_set, "field 'ndvDiscountsSet'");
        view = finder.findRequiredView(source, R.id.ll_money_set, "field 'llMoneySet'");
        target.llMoneySet = finder.castView(view, R.id.ll_money_set, "field 'llMoneySet'");
        view = finder.findRequiredView(source, R.id.rl_add_tag, "method 'onClick'");
        // The add-tag row and the discount row share target.onClick, which tells them apart by
        // view id. DebouncingOnClickListener ignores rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_discounts_set, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tagView = null;
        target.tvOriginal = null;
        target.etDist = null;
        target.etFreePwd = null;
        target.ndvDiscountsSet = null;
        target.llMoneySet = null;
    }
}
