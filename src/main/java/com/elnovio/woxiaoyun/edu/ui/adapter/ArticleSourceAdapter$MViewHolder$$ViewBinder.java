/*
 * Binds llItemContent and ivItem of ArticleSourceAdapter.MViewHolder by id. findRequiredView
 * throws when an id is absent from the row layout.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

public class ArticleSourceAdapter$MViewHolder$$ViewBinder<T extends ArticleSourceAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_item_content, "field 'llItemContent'");
        target.llItemContent = finder.castView(view, R.id.ll_item_content, "field 'llItemContent'");
        view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
        target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the holder's references to the row views after unbind.
        target.llItemContent = null;
        target.ivItem = null;
    }
}
