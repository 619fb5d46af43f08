/*
 * Fills the seven view fields of a LibraryAdapter.MViewHolder from an item layout, and clears them
 * again on unbind. Each field is looked up by its id in the source view and cast to the field's
 * type. The quoted text names the field in the error raised when the view is absent or has another
 * type.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.elnovio.woxiaoyun.edu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LibraryAdapter$MViewHolder$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.adapter.LibraryAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the holder calls ButterKnife.bind, so every field is set before the holder's
   * constructor goes on to use llContentItem.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_preview_image, "field 'tvPreviewImage'");
    target.tvPreviewImage = (BlackShadeImgeView) finder.castView(view, R.id.tv_preview_image, "field 'tvPreviewImage'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = (ImageView) finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = (TextView) finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = (TextView) finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.llLine = (LinearLayout) finder.castView(view, R.id.ll_line, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.ll_content_item, "field 'llContentItem'");
    target.llContentItem = (LinearLayout) finder.castView(view, R.id.ll_content_item, "field 'llContentItem'");
  }

  /**
   * Sets each bound field back to null so the holder no longer refers to the item's views.
   */
  @Override public void unbind(T target) {
    target.tvPreviewImage = null;
    target.tvDesc = null;
    target.ivTag = null;
    target.tvSource = null;
    target.tvPraise = null;
    target.llLine = null;
    target.llContentItem = null;
  }
}
