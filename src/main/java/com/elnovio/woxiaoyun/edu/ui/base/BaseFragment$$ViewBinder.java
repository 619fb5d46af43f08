/*
 * Copies views from an inflated layout into a BaseFragment's toolbar, list and empty-state fields,
 * and clears them again. bind looks up each of the ten ids as optional. A layout that lacks an id
 * therefore leaves the matching field null instead of failing. Each view is cast to its field's
 * type, and the quoted label names the field in any cast error. unbind sets the same ten fields
 * back to null so the fragment holds no views after its view is torn down.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.net.framework.help.widget.MySwipeRefreshLayout;
import com.elnovio.woxiaoyun.edu.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The null argument gives no reason for a missing view, because with an optional lookup a
        // missing id yields null rather than an exception. Every pair of lines below follows this
        // find-then-cast pattern and reuses the one view variable.
        view = finder.findOptionalView(source, R.id.toolbar, null);
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findOptionalView(source, R.id.toolbar_title, null);
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findOptionalView(source, R.id.toolbar_right_text, null);
        target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
        view = finder.findOptionalView(source, R.id.iv_right, null);
        target.toolbarRightIcon = finder.castView(view, R.id.iv_right, "field 'toolbarRightIcon'");
        view = finder.findOptionalView(source, R.id.swipe_container, null);
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
        view = finder.findOptionalView(source, R.id.recyclerView, null);
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findOptionalView(source, R.id.ll_null, null);
        target.ll_null = finder.castView(view, R.id.ll_null, "field 'll_null'");
        view = finder.findOptionalView(source, R.id.iv_null_icon, null);
        target.iv_null_icon = finder.castView(view, R.id.iv_null_icon, "field 'iv_null_icon'");
        view = finder.findOptionalView(source, R.id.tv_null_msg, null);
        target.tv_null_msg = finder.castView(view, R.id.tv_null_msg, "field 'tv_null_msg'");
        view = finder.findOptionalView(source, R.id.tv_btn, null);
        target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields that bind sets. A field added to bind but left out
        // here would keep its view referenced after the view is destroyed.
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightIcon = null;
        target.mSwipeRefreshLayout = null;
        target.recyclerView = null;
        target.ll_null = null;
        target.iv_null_icon = null;
        target.tv_null_msg = null;
        target.tvBtn = null;
    }
}
