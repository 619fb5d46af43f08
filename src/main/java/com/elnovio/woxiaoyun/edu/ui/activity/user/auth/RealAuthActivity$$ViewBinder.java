/*
 * Connects the RealAuthActivity layout to that activity's fields. bind finds each view by id in
 * source, casts it to the field's type, stores it on target, and gives five of them a click
 * listener that forwards to target.onClick. unbind sets the same fields back to null. Both methods
 * call the superclass first, so the views bound by the base activity's binder are handled too.
 * bind must run before the activity reads any of these fields, and after unbind every one of them
 * is null again.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * T is bounded to RealAuthActivity so this binder can write that activity's package-private view
 * fields directly.
 */
public class RealAuthActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.auth.RealAuthActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds its own fields first, and only then are this activity's views looked
    // up.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with this description if the id is absent from source. The text names
    // the field and the onClick method, so the failure points at both.
    view = finder.findRequiredView(source, R.id.iv_identity_front, "field 'ivIdentityFront' and method 'onClick'");
    target.ivIdentityFront = finder.castView(view, R.id.iv_identity_front, "field 'ivIdentityFront'");
    // ButterKnife's DebouncingOnClickListener screens out rapid repeat taps, so onClick is not run
    // several times by a double tap on an image slot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload-prompt text and the success-tick views are bound without a listener, because
    // onClick does not handle their ids.
    view = finder.findRequiredView(source, R.id.tv_upload_front, "field 'tvUploadFront'");
    target.tvUploadFront = finder.castView(view, R.id.tv_upload_front, "field 'tvUploadFront'");
    view = finder.findRequiredView(source, R.id.iv_front_succeed, "field 'ivFrontSucceed'");
    target.ivFrontSucceed = finder.castView(view, R.id.iv_front_succeed, "field 'ivFrontSucceed'");
    view = finder.findRequiredView(source, R.id.iv_identity_reverse, "field 'ivIdentityReverse' and method 'onClick'");
    target.ivIdentityReverse = finder.castView(view, R.id.iv_identity_reverse, "field 'ivIdentityReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_reverse, "field 'tvUploadReverse'");
    target.tvUploadReverse = finder.castView(view, R.id.tv_upload_reverse, "field 'tvUploadReverse'");
    view = finder.findRequiredView(source, R.id.iv_reverse_succeed, "field 'ivReverseSucceed'");
    target.ivReverseSucceed = finder.castView(view, R.id.iv_reverse_succeed, "field 'ivReverseSucceed'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_identity_code, "field 'etIdentityCode'");
    target.etIdentityCode = finder.castView(view, R.id.et_identity_code, "field 'etIdentityCode'");
    // The submit button shares the single onClick entry point, and the activity tells the buttons
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_protect, "field 'tvInfoProtect'");
    target.tvInfoProtect = finder.castView(view, R.id.tv_info_protect, "field 'tvInfoProtect'");
    // The undo button is bound even while it is hidden. The activity only changes its visibility,
    // so the field has to exist from the start.
    view = finder.findRequiredView(source, R.id.tv_undo_auth, "field 'tvUndoAuth' and method 'onClick'");
    target.tvUndoAuth = finder.castView(view, R.id.tv_undo_auth, "field 'tvUndoAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_audit_fail, "field 'tvAuditFail'");
    target.tvAuditFail = finder.castView(view, R.id.tv_audit_fail, "field 'tvAuditFail'");
    // The handheld-photo slot is the last clickable view. Together with front, reverse, submit and
    // undo, it makes up the five ids in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.iv_identity_handheld, "field 'ivIdentityHandheld' and method 'onClick'");
    target.ivIdentityHandheld = finder.castView(view, R.id.iv_identity_handheld, "field 'ivIdentityHandheld'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_handheld, "field 'tvUploadHandheld'");
    target.tvUploadHandheld = finder.castView(view, R.id.tv_upload_handheld, "field 'tvUploadHandheld'");
    view = finder.findRequiredView(source, R.id.iv_handheld_succeed, "field 'ivHandheldSucceed'");
    target.ivHandheldSucceed = finder.castView(view, R.id.iv_handheld_succeed, "field 'ivHandheldSucceed'");
  }

  @Override
  public void unbind(T target) {
    // The superclass clears its fields first, then each view field set in bind is nulled, so the
    // unbound activity holds no view references.
    super.unbind(target);
    target.ivIdentityFront = null;
    target.tvUploadFront = null;
    target.ivFrontSucceed = null;
    target.ivIdentityReverse = null;
    target.tvUploadReverse = null;
    target.ivReverseSucceed = null;
    target.etName = null;
    target.etIdentityCode = null;
    target.tvSubmit = null;
    target.tvInfoProtect = null;
    target.tvUndoAuth = null;
    target.tvAuditFail = null;
    target.ivIdentityHandheld = null;
    target.tvUploadHandheld = null;
    target.ivHandheldSucceed = null;
  }
}
