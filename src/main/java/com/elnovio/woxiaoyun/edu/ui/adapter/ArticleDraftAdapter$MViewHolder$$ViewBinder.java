/*
 * Binds the seven views of ArticleDraftAdapter.MViewHolder by resource id and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor runs this binder.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

public class ArticleDraftAdapter$MViewHolder$$ViewBinder<T extends ArticleDraftAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the inflated row, naming the quoted
        // field in its message, so every id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        // castView converts the found view to the field's declared type and reports the same
        // description if the types do not match.
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'");
        target.tvArticleTitle = finder.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'");
        view = finder.findRequiredView(source, R.id.tv_article_desc, "field 'tvArticleDesc'");
        target.tvArticleDesc = finder.castView(view, R.id.tv_article_desc, "field 'tvArticleDesc'");
        view = finder.findRequiredView(source, R.id.tv_remove, "field 'tvRemove'");
        target.tvRemove = finder.castView(view, R.id.tv_remove, "field 'tvRemove'");
        view = finder.findRequiredView(source, R.id.ll_line, "field 'llLine'");
        target.llLine = finder.castView(view, R.id.ll_line, "field 'llLine'");
        // vBottom is declared as a plain View, so no cast step is needed.
        target.vBottom = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field stops the holder from referencing the row's views after
        // unbind.
        target.llContent = null;
        target.tvTime = null;
        target.tvArticleTitle = null;
        target.tvArticleDesc = null;
        target.tvRemove = null;
        target.llLine = null;
        target.vBottom = null;
    }
}
