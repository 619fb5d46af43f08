/*
 * Binds the colour preview layout of VoteBackgroundColorActivity to its field after the
 * BaseActivity binder runs. It fails through findRequiredView if the layout lacks that view, and
 * unbind clears the field again.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class VoteBackgroundColorActivity$$ViewBinder<T extends VoteBackgroundColorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_vote_color_show, "field 'll_vote_color_show'");
    target.ll_vote_color_show = finder.castView(view, R.id.ll_vote_color_show, "field 'll_vote_color_show'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_vote_color_show = null;
  }
}
