/*
 * Binds the views of the authentication info screen onto an AuthInfoActivity. bind first lets the
 * parent binder attach its own views. It then looks up each view by id in the source, casts it to
 * the declared type of the field and stores it on the target. The tv_undo_auth view also gets a
 * click listener that forwards to target.onClick(). unbind calls the parent first, then clears the
 * same sixteen fields. Each lookup uses findRequiredView, so a layout missing any of these ids
 * makes bind throw instead of leaving a field null.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class AuthInfoActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.auth.AuthInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before this class's fields are filled, so views declared on
    // BaseActivity are bound by the time these are.
    super.bind(finder, target, source);

    // A single local is reused for every lookup. Each cast reads it right after its own
    // findRequiredView call.
    View view;
    // The description string is only used in the exception message if the id is missing or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.iv_auth_state, "field 'ivAuthState'");
    target.ivAuthState = (ImageView) finder.castView(view, R.id.iv_auth_state, "field 'ivAuthState'");
    view = finder.findRequiredView(source, R.id.tv_auth_state, "field 'tvAuthState'");
    target.tvAuthState = (TextView) finder.castView(view, R.id.tv_auth_state, "field 'tvAuthState'");
    // This description names both the field and the method because this one view fills tvUndoAuth
    // and also carries the click handler.
    view = finder.findRequiredView(source, R.id.tv_undo_auth, "field 'tvUndoAuth' and method 'onClick'");
    target.tvUndoAuth = (TextView) finder.castView(view, R.id.tv_undo_auth, "field 'tvUndoAuth'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // handling has been re-enabled, so fast repeat taps do not open the undo dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = (TextView) finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_real_identity_code, "field 'tvRealIdentityCode'");
    target.tvRealIdentityCode = (TextView) finder.castView(view, R.id.tv_real_identity_code, "field 'tvRealIdentityCode'");
    view = finder.findRequiredView(source, R.id.ll_real, "field 'llReal'");
    target.llReal = (LinearLayout) finder.castView(view, R.id.ll_real, "field 'llReal'");
    view = finder.findRequiredView(source, R.id.tv_o_name, "field 'tvOName'");
    target.tvOName = (TextView) finder.castView(view, R.id.tv_o_name, "field 'tvOName'");
    view = finder.findRequiredView(source, R.id.tv_identity_code, "field 'tvIdentityCode'");
    target.tvIdentityCode = (TextView) finder.castView(view, R.id.tv_identity_code, "field 'tvIdentityCode'");
    view = finder.findRequiredView(source, R.id.tv_company_fullname, "field 'tvCompanyFullname'");
    target.tvCompanyFullname = (TextView) finder.castView(view, R.id.tv_company_fullname, "field 'tvCompanyFullname'");
    view = finder.findRequiredView(source, R.id.tv_legal_person, "field 'tvLegalPerson'");
    target.tvLegalPerson = (TextView) finder.castView(view, R.id.tv_legal_person, "field 'tvLegalPerson'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = (TextView) finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = (TextView) finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.ll_organization, "field 'llOrganization'");
    target.llOrganization = (LinearLayout) finder.castView(view, R.id.ll_organization, "field 'llOrganization'");
    // The grid is cast to NoScrollGridView, so the view in the layout must be that class or a
    // subclass, or castView throws.
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (NoScrollGridView) finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.ll_audit, "field 'llAudit'");
    target.llAudit = (LinearLayout) finder.castView(view, R.id.ll_audit, "field 'llAudit'");
    view = finder.findRequiredView(source, R.id.ll_or_audit, "field 'llOrAudit'");
    target.llOrAudit = (LinearLayout) finder.castView(view, R.id.ll_or_audit, "field 'llOrAudit'");
  }

  /**
   * Only the fields are cleared. The click listener set on tv_undo_auth stays on the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivAuthState = null;
    target.tvAuthState = null;
    target.tvUndoAuth = null;
    target.tvRealName = null;
    target.tvRealIdentityCode = null;
    target.llReal = null;
    target.tvOName = null;
    target.tvIdentityCode = null;
    target.tvCompanyFullname = null;
    target.tvLegalPerson = null;
    target.tvContactPhone = null;
    target.tvCompanyAddress = null;
    target.llOrganization = null;
    target.gv = null;
    target.llAudit = null;
    target.llOrAudit = null;
  }
}
