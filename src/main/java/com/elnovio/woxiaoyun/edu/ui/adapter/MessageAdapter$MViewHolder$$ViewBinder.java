/*
 * Looks up the five views of one message row in the inflated layout and stores them on the
 * holder's fields, then clears the same fields on unbind. Both methods must cover the same set of
 * fields, so a holder that has been unbound keeps no view references.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;

public class MessageAdapter$MViewHolder$$ViewBinder<T extends MessageAdapter.MViewHolder> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no such id, so
    // a missing view shows up at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_read_tag, "field 'ivReadTag'");
    target.ivReadTag = finder.castView(view, R.id.iv_read_tag, "field 'ivReadTag'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    // vBottom is declared as a plain View, so no cast is needed.
    target.vBottom = view;
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivReadTag = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.vBottom = null;
  }
}
