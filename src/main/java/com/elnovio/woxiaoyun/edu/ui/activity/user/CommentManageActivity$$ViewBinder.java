/*
 * Connects the comment screen's input field and reply panel to its fields, and sends clicks on the
 * submit button and the content area to one onClick, which tells them apart by view id; unbind
 * clears both fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class CommentManageActivity$$ViewBinder<T extends CommentManageActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so fields of the base screen are set before these.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout lacks this id, so a missing view fails at bind
        // time.
        view = finder.findRequiredView(source, R.id.et, "field 'et'");
        target.et = finder.castView(view, R.id.et, "field 'et'");
        view = finder.findRequiredView(source, R.id.ll_sub_comment, "field 'llSubComment'");
        target.llSubComment = finder.castView(view, R.id.ll_sub_comment, "field 'llSubComment'");
        view = finder.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
        // The debouncing listener drops clicks that come in quick succession, so rapid repeat taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_content, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.et = null;
        target.llSubComment = null;
    }
}
