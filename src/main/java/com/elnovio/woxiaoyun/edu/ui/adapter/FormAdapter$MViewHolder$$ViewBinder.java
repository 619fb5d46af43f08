/*
 * Binds FormAdapter.MViewHolder's three views through ButterKnife. bind looks up tv_name,
 * iv_remove and ll_item as required views in the source and casts each into its holder field, and
 * unbind sets those fields back to null. The quoted field labels appear in the errors raised when
 * a view is missing or has the wrong type.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

public class FormAdapter$MViewHolder$$ViewBinder<T extends FormAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_remove, "field 'ivRemove'");
        target.ivRemove = finder.castView(view, R.id.iv_remove, "field 'ivRemove'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivRemove = null;
        target.llItem = null;
    }
}
