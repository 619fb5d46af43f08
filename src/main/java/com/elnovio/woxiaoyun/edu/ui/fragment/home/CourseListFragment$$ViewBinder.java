/*
 * Copies three views from the layout source into the fragment's bound fields after the base binder
 * has run, and nulls them again on unbind so the fragment stops holding them once its view is
 * gone.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted field text only describes a failure: the lookup reports it when the id is
        // missing from source, and castView reports it when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.ll_toolbar_line, "field 'llToolbarLine'");
        target.llToolbarLine = finder.castView(view, R.id.ll_toolbar_line, "field 'llToolbarLine'");
        view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
        target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
        view = finder.findRequiredView(source, R.id.iv_null_icon, "field 'iv_null_icon'");
        target.iv_null_icon = finder.castView(view, R.id.iv_null_icon, "field 'iv_null_icon'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.llToolbarLine = null;
        target.tvBtn = null;
        target.iv_null_icon = null;
    }
}
