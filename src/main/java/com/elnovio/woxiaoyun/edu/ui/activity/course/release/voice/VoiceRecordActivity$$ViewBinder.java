/*
 * Connects the voice recording screen's layout views to the activity's fields and routes their
 * clicks to the activity. bind first lets the base binder attach the shared views. It then looks
 * up each required id, casts it into the matching field, and gives clickable views a debounced
 * listener that calls the activity's single onClick. unbind clears the same fields after the base
 * fields are cleared, so the activity stops referring to those views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.voice.AudioRecorderButton;
import com.net.framework.help.widget.voice.VoiceWaveLineView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * Generic over T so the same binder can fill any VoiceRecordActivity subclass, writing directly
 * into its package-visible fields.
 */
public class VoiceRecordActivity$$ViewBinder<T extends VoiceRecordActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base activity's views before the ones declared here.
        super.bind(finder, target, source);

        View view;
        // A required lookup fails when the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.fl_st, "field 'flSt'");
        target.flSt = (FrameLayout) finder.castView(view, R.id.fl_st, "field 'flSt'");
        // tv_st is both stored as a field and made clickable, so the description names both uses.
        view = finder.findRequiredView(source, R.id.tv_st, "field 'tvSt' and method 'onClick'");
        target.tvSt = (TextView) finder.castView(view, R.id.tv_st, "field 'tvSt'");
        // The debouncing listener suppresses rapid repeated taps before forwarding to onClick,
        // which then branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onClick'");
        target.ivRemove = (ImageView) finder.castView(view, R.id.iv_remove, "field 'ivRemove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recorderButton, "field 'recorderButton' and method 'onClick'");
        target.recorderButton = (AudioRecorderButton) finder.castView(view, R.id.recorderButton, "field 'recorderButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onClick'");
        target.ivOk = (ImageView) finder.castView(view, R.id.iv_ok, "field 'ivOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.iv_sound_horn, "field 'ivSoundItemHorn'");
        target.ivSoundItemHorn = (ImageView) finder.castView(view, R.id.iv_sound_horn, "field 'ivSoundItemHorn'");
        view = finder.findRequiredView(source, R.id.horvoiceview, "field 'horvoiceview'");
        target.horvoiceview = (VoiceWaveLineView) finder.castView(view, R.id.horvoiceview, "field 'horvoiceview'");
        view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
        target.llOther = (LinearLayout) finder.castView(view, R.id.ll_other, "field 'llOther'");
        // tv_import and tv_upload only get click listeners; the activity holds no field for them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_import, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only field references; the click listeners stay set on the views.
        super.unbind(target);
        target.flSt = null;
        target.tvSt = null;
        target.ivRemove = null;
        target.recorderButton = null;
        target.ivOk = null;
        target.tvHint = null;
        target.ivSoundItemHorn = null;
        target.horvoiceview = null;
        target.llOther = null;
    }
}
