/*
 * Connects the six view fields of a tuition site row holder to the views with matching ids in the
 * row layout, and clears them again on unbind. Each lookup goes through the finder, which fails
 * with a message naming the field if the id is absent, then casts the found view to the field's
 * type.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

/**
 * View注入
 */
public class TutionSiteAdapter$MViewHolder$$ViewBinder<T extends TutionSiteAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // One local variable is reused for every lookup; only the cast result is stored on the
        // holder.
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = (View) finder.findRequiredView(source, R.id.tv_remove, "field 'tvRemove'");
        target.tvRemove = (TextView) finder.castView(view, R.id.tv_remove, "field 'tvRemove'");
        view = (View) finder.findRequiredView(source, R.id.ll_line_h, "field 'llLine'");
        target.llLine = (LinearLayout) finder.castView(view, R.id.ll_line_h, "field 'llLine'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.llContent = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvEdit = null;
        target.tvRemove = null;
        target.llLine = null;
    }
}
