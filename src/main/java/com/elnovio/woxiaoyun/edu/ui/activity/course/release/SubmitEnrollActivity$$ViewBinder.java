/*
 * Connects SubmitEnrollActivity to its layout. After the base binder runs, each view is looked up
 * by id in the source, cast, and stored in the matching activity field. The submit view gets a
 * click listener that calls the activity's onClick. unbind clears those fields after the base
 * unbind, so the activity stops holding the views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class SubmitEnrollActivity$$ViewBinder<T extends SubmitEnrollActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields BaseActivity declares are set before this class's
    // own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_paid_money, "field 'tvPaidMoney'");
    target.tvPaidMoney = finder.castView(view, R.id.tv_paid_money, "field 'tvPaidMoney'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_call, "field 'etCall'");
    target.etCall = finder.castView(view, R.id.et_call, "field 'etCall'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view passed in is ignored, because onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared, and the submit listener stays attached to its view.
    target.tvPaidMoney = null;
    target.etName = null;
    target.etCall = null;
    target.etRemark = null;
  }
}
