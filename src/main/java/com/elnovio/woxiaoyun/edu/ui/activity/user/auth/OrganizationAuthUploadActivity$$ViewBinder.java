/*
 * Connects the upload screen's views to the activity's fields and sends clicks on six of them to
 * its single onClick handler. bind runs the parent binder first. It then looks up each required
 * view by id in source, casts it into the matching target field, and gives the clickable ones a
 * debouncing listener that forwards to target.onClick. unbind runs the parent unbind and then
 * nulls the fourteen fields set here, so it belongs after bind, and the fields are unusable once
 * it has run.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class OrganizationAuthUploadActivity$$ViewBinder<T extends OrganizationAuthUploadActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so that the views declared by the base activity are bound
        // before this class's own views.
        super.bind(finder, target, source);

        // 调用父类中的bind方法后，绑定本类的控件和点击事件
        View view;
        // findRequiredView fails with this description when the id is missing from the layout. The
        // text names both the field and the method so the error points at whatever needed the
        // view.
        view = (View) finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onClick'");
        target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
        // Each clickable view forwards to the same target.onClick, which tells them apart by view
        // id. target is final so the anonymous listeners can capture it. The debouncing listener
        // suppresses rapid repeat taps, such as starting two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views bound without a listener are only shown, hidden or filled with text by the
        // activity.
        view = (View) finder.findRequiredView(source, R.id.tv_upload_license, "field 'tvUploadLicense'");
        target.tvUploadLicense = finder.castView(view, R.id.tv_upload_license, "field 'tvUploadLicense'");
        view = (View) finder.findRequiredView(source, R.id.iv_license_succeed, "field 'ivLicenseSucceed'");
        target.ivLicenseSucceed = finder.castView(view, R.id.iv_license_succeed, "field 'ivLicenseSucceed'");
        view = (View) finder.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onClick'");
        target.ivProtocol = finder.castView(view, R.id.iv_protocol, "field 'ivProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_upload_protocol, "field 'tvUploadProtocol'");
        target.tvUploadProtocol = finder.castView(view, R.id.tv_upload_protocol, "field 'tvUploadProtocol'");
        view = (View) finder.findRequiredView(source, R.id.iv_protocol_succeed, "field 'ivProtocolSucceed'");
        target.ivProtocolSucceed = finder.castView(view, R.id.iv_protocol_succeed, "field 'ivProtocolSucceed'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit_real, "field 'tvSubmitReal' and method 'onClick'");
        target.tvSubmitReal = finder.castView(view, R.id.tv_submit_real, "field 'tvSubmitReal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_n_real and rl_y_real are two alternative panels, and the activity keeps exactly one
        // of them visible depending on the authentication state.
        view = (View) finder.findRequiredView(source, R.id.rl_n_real, "field 'rlNReal'");
        target.rlNReal = finder.castView(view, R.id.rl_n_real, "field 'rlNReal'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_identity_code, "field 'tvIdentityCode'");
        target.tvIdentityCode = finder.castView(view, R.id.tv_identity_code, "field 'tvIdentityCode'");
        view = (View) finder.findRequiredView(source, R.id.rl_y_real, "field 'rlYReal'");
        target.rlYReal = finder.castView(view, R.id.rl_y_real, "field 'rlYReal'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_s, "field 'ivS'");
        target.ivS = finder.castView(view, R.id.iv_s, "field 'ivS'");
        view = (View) finder.findRequiredView(source, R.id.tv_audit_wait, "field 'tvAuditWait' and method 'onClick'");
        target.tvAuditWait = finder.castView(view, R.id.tv_audit_wait, "field 'tvAuditWait'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_send_email gets only a click listener and no field, which is why unbind has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_send_email, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulling the fields drops the activity's references to its views. Any later use of them in
     * the activity would hit a NullPointerException.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.ivLicense = null;
        target.tvUploadLicense = null;
        target.ivLicenseSucceed = null;
        target.ivProtocol = null;
        target.tvUploadProtocol = null;
        target.ivProtocolSucceed = null;
        target.tvSubmitReal = null;
        target.rlNReal = null;
        target.tvName = null;
        target.tvIdentityCode = null;
        target.rlYReal = null;
        target.tvSubmit = null;
        target.ivS = null;
        target.tvAuditWait = null;
    }
}
