/*
 * Binds the email input field and connects the send and feedback buttons to the activity's onClick
 * after the parent binder has run. unbind nulls the one field that bind set.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class ProtocolSendActivity$$ViewBinder<T extends ProtocolSendActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 调用父类中的bind方法
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given description if the layout has no et_email, so the
        // layout must contain this id.
        view = (View) finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = (View) finder.findRequiredView(source, R.id.tv_i_send, "method 'onClick'");
        // 给view加上自定义的点击事件
        view.setOnClickListener(new DebouncingOnClickListener() {
            // 点击事件中执行target的onClick方法
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_fk gets only a listener and no field, so unbind leaves it alone. Its clicks reach the
        // same onClick, which switches on the view id.
        view = (View) finder.findRequiredView(source, R.id.tv_fk, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Only etEmail was stored on the target, so it is the only field cleared here.
        target.etEmail = null;
    }
}
