/*
 * Binds the four EditText fields of the institution authentication form onto an
 * OrganizationAuthInfoActivity, after the parent binder runs. It also wires the tv_submit view to
 * onClick(View), passing the clicked view through. tv_submit is looked up only for its listener
 * and is not stored in a field. unbind calls the parent and then clears the four fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class OrganizationAuthInfoActivity$$ViewBinder<T extends com.elnovio.woxiaoyun.edu.ui.activity.user.auth.OrganizationAuthInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_company_fullname, "field 'tvCompanyFullname'");
    target.tvCompanyFullname = (EditText) finder.castView(view, R.id.tv_company_fullname, "field 'tvCompanyFullname'");
    view = finder.findRequiredView(source, R.id.tv_legal_person, "field 'tvLegalPerson'");
    target.tvLegalPerson = (EditText) finder.castView(view, R.id.tv_legal_person, "field 'tvLegalPerson'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = (EditText) finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = (EditText) finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    // The description names only the method because this view has no matching field.
    // findRequiredView still throws if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed so that onClick can compare its id against R.id.tv_submit.
        target.onClick(p0);
      }
    });
  }

  /**
   * The listener on tv_submit is not removed here; only the four field references are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCompanyFullname = null;
    target.tvLegalPerson = null;
    target.tvContactPhone = null;
    target.tvCompanyAddress = null;
  }
}
