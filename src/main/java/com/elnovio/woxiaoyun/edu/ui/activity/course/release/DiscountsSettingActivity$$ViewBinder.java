/*
 * Connects DiscountsSettingActivity's views to its layout. After the parent binder runs, it finds
 * six required views by id, casts them and assigns them to the activity's fields. It then attaches
 * a click listener to each of the three preset rows, and each listener forwards to target.onClick.
 * unbind clears the same six fields after the parent unbinds.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class DiscountsSettingActivity$$ViewBinder<T extends DiscountsSettingActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id fails bind immediately with the quoted field description instead of leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.tv_original, "field 'tvOriginal'");
        target.tvOriginal = finder.castView(view, R.id.tv_original, "field 'tvOriginal'");
        view = finder.findRequiredView(source, R.id.et_discounts_price, "field 'etDiscountsPrice'");
        target.etDiscountsPrice = finder.castView(view, R.id.et_discounts_price, "field 'etDiscountsPrice'");
        // These three ImageViews are the selection marks that the activity shows or hides. The
        // taps land on the rl_front rows bound further down.
        view = finder.findRequiredView(source, R.id.iv_front_3, "field 'ivFront3'");
        target.ivFront3 = finder.castView(view, R.id.iv_front_3, "field 'ivFront3'");
        view = finder.findRequiredView(source, R.id.iv_front_5, "field 'ivFront5'");
        target.ivFront5 = finder.castView(view, R.id.iv_front_5, "field 'ivFront5'");
        view = finder.findRequiredView(source, R.id.iv_front_10, "field 'ivFront10'");
        target.ivFront10 = finder.castView(view, R.id.iv_front_10, "field 'ivFront10'");
        view = finder.findRequiredView(source, R.id.et_pep_number, "field 'etPepNumber'");
        target.etPepNumber = finder.castView(view, R.id.et_pep_number, "field 'etPepNumber'");
        // All three rows share target.onClick, which picks the preset by view id.
        // DebouncingOnClickListener ignores rapid repeated taps.
        view = finder.findRequiredView(source, R.id.rl_front_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_front_5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_front_10, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here, and the listeners set in bind are left on the
     * views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tvOriginal = null;
        target.etDiscountsPrice = null;
        target.ivFront3 = null;
        target.ivFront5 = null;
        target.ivFront10 = null;
        target.etPepNumber = null;
    }
}
