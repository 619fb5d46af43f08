/*
 * Wires PosterCreateActivity's layout to its fields and click handling through ButterKnife's
 * Finder. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. For each clickable id it also attaches a debouncing listener that forwards to the single
 * target.onClick(View). The superclass binder runs first in both bind and unbind, so the base
 * activity's views are bound before these and cleared alongside them. unbind is meant to follow
 * bind on the same target; it resets the stored fields to null but leaves the listeners on the
 * views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * T is PosterCreateActivity or a subtype, so the assignments below reach the activity's
 * package-private fields directly; this class therefore has to stay in the activity's package.
 */
public class PosterCreateActivity$$ViewBinder<T extends PosterCreateActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first so the inherited views are set before this class binds its
        // own; without it the base activity's fields would stay unset.
        super.bind(finder, target, source);

        // One local is reused for every lookup and is reassigned before each cast and listener
        // call.
        View view;
        // gv and rl_release are optional: findOptionalView yields null when the layout lacks the
        // id, so these two fields may stay null and any code using them must allow for that.
        view = finder.findOptionalView(source, R.id.gv, null);
        target.gv = finder.castView(view, R.id.gv, "field 'gv'");
        view = finder.findOptionalView(source, R.id.rl_release, null);
        target.rlRelease = finder.castView(view, R.id.rl_release, "field 'rlRelease'");
        // From here on, lookups are required: findRequiredView throws an IllegalStateException
        // naming the id and the description string when the view is missing, so the layout must
        // contain every one of these ids.
        view = finder.findRequiredView(source, R.id.iv_popup_window_back, "method 'onClick'");
        // castView checks the view against the field's type; a view class that does not match the
        // declared field fails here, and the field description appears in the message.
        target.ivPopupWindowBack = finder.castView(view, R.id.iv_popup_window_back, "field 'ivPopupWindowBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, then calls doClick; every clickable id forwards to the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_poster_img, "field 'rl_poster_img' and method 'onClick'");
        target.rl_poster_img = finder.castView(view, R.id.rl_poster_img, "field 'rl_poster_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_poster, "field 'iv_poster' and method 'onClick'");
        target.iv_poster = finder.castView(view, R.id.iv_poster, "field 'iv_poster'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_poster2, "field 'iv_poster2' and method 'onClick'");
        target.iv_poster2 = finder.castView(view, R.id.iv_poster2, "field 'iv_poster2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_poster_head and tv_poster_user_name get fields only and no listener, so this binder
        // wires no tap handling for them.
        view = finder.findRequiredView(source, R.id.iv_poster_head, "field 'iv_poster_head'");
        target.iv_poster_head = finder.castView(view, R.id.iv_poster_head, "field 'iv_poster_head'");
        view = finder.findRequiredView(source, R.id.tv_poster_user_name, "field 'tv_poster_user_name'");
        target.tv_poster_user_name = finder.castView(view, R.id.tv_poster_user_name, "field 'tv_poster_user_name'");
        view = finder.findRequiredView(source, R.id.tv_poster_slogan, "field 'tv_poster_slogan' and method 'onClick'");
        target.tv_poster_slogan = finder.castView(view, R.id.tv_poster_slogan, "field 'tv_poster_slogan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user_date, "field 'rl_user_date' and method 'onClick'");
        target.rl_user_date = finder.castView(view, R.id.rl_user_date, "field 'rl_user_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_poster_slogan, "field 'rl_poster_slogan' and method 'onClick'");
        target.rl_poster_slogan = finder.castView(view, R.id.rl_poster_slogan, "field 'rl_poster_slogan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_poster_data_er, "field 'rl_poster_data_er' and method 'onClick'");
        target.rl_poster_data_er = finder.castView(view, R.id.rl_poster_data_er, "field 'rl_poster_data_er'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_poster_er_editor, "field 'rl_poster_er_editor' and method 'onClick'");
        target.rl_poster_er_editor = finder.castView(view, R.id.rl_poster_er_editor, "field 'rl_poster_er_editor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_poster_qr, "field 'iv_poster_qr' and method 'onClick'");
        target.iv_poster_qr = finder.castView(view, R.id.iv_poster_qr, "field 'iv_poster_qr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_poster_editor, "field 'iv_poster_editor' and method 'onClick'");
        target.iv_poster_editor = finder.castView(view, R.id.iv_poster_editor, "field 'iv_poster_editor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three date TextViews are display-only; the activity rewrites their text from the
        // poster settings or from the date picker.
        view = finder.findRequiredView(source, R.id.tv_poster_week, "field 'tv_poster_week'");
        target.tv_poster_week = finder.castView(view, R.id.tv_poster_week, "field 'tv_poster_week'");
        view = finder.findRequiredView(source, R.id.tv_poster_year_mouth, "field 'tv_poster_year_mouth'");
        target.tv_poster_year_mouth = finder.castView(view, R.id.tv_poster_year_mouth, "field 'tv_poster_year_mouth'");
        view = finder.findRequiredView(source, R.id.tv_poster_time_day, "field 'tv_poster_time_day'");
        target.tv_poster_time_day = finder.castView(view, R.id.tv_poster_time_day, "field 'tv_poster_time_day'");
        view = finder.findRequiredView(source, R.id.rl_poster_ban, "field 'rl_poster_ban' and method 'onClick'");
        target.rl_poster_ban = finder.castView(view, R.id.rl_poster_ban, "field 'rl_poster_ban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_poster_ban, "field 'tv_poster_ban' and method 'onClick'");
        target.tv_poster_ban = finder.castView(view, R.id.tv_poster_ban, "field 'tv_poster_ban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_poster_use, "field 'll_poster_use' and method 'onClick'");
        target.ll_poster_use = finder.castView(view, R.id.ll_poster_use, "field 'll_poster_use'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last five ids are bound for clicks only: no field is stored, so the activity reaches
        // them only through the View passed to onClick.
        view = finder.findRequiredView(source, R.id.ll_poster_save_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_poster_editor_card, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user_data, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_poster_date_er, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_release_close, "method 'onClick'");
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

        // gv and rlRelease are cleared as well, even though bind may have stored null for them.
        target.gv = null;
        target.rlRelease = null;
        target.ivPopupWindowBack = null;
        target.rl_poster_img = null;
        target.iv_poster = null;
        target.iv_poster2 = null;
        target.iv_poster_head = null;
        target.tv_poster_user_name = null;
        target.tv_poster_slogan = null;
        target.rl_user_date = null;
        target.rl_poster_slogan = null;
        target.rl_poster_data_er = null;
        target.rl_poster_er_editor = null;
        target.iv_poster_qr = null;
        target.iv_poster_editor = null;
        target.tv_poster_week = null;
        target.tv_poster_year_mouth = null;
        target.tv_poster_time_day = null;
        target.rl_poster_ban = null;
        target.tv_poster_ban = null;
        target.ll_poster_use = null;
    }
}
