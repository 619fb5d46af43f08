/*
 * Wires ThrowPopularizeActivity's views: bind looks up each required view by id in source, casts
 * it to the type of the matching field and stores it on target, then attaches click listeners that
 * forward to target.onClick. The six ll_m_ tier rows and three views that have no field
 * (tv_exposure, fl_art_content, tv_pay) all share that one onClick, which tells them apart by view
 * id. The superclass binding runs first in both bind and unbind. unbind nulls every field that
 * bind assigned in this class.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by ThrowPopularizeActivity, so target may be that activity or a subclass; fields
 * are written directly on target, so they must stay reachable from this package with these names
 * and view types.
 */
public class ThrowPopularizeActivity$$ViewBinder<T extends ThrowPopularizeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class binding runs before any lookup here, so a failure in it stops binding before
        // any field of this class is touched.
        super.bind(finder, target, source);

        // A single scratch reference is reused for every lookup; each view is only needed long
        // enough to cast it into a field or attach a listener to it.
        View view;
        // findRequiredView throws if fl_5000 is not in source and quotes the description string in
        // its message, so a renamed or deleted layout id fails at bind time instead of as a later
        // NullPointerException.
        view = finder.findRequiredView(source, R.id.fl_5000, "field 'fl5000'");
        // castView casts to the field's declared type, FrameLayout here, which is inferred from
        // the assignment; a layout element of a different class fails at this point with the same
        // description.
        target.fl5000 = finder.castView(view, R.id.fl_5000, "field 'fl5000'");
        view = finder.findRequiredView(source, R.id.tv_2000, "field 'tv2000'");
        target.tv2000 = finder.castView(view, R.id.tv_2000, "field 'tv2000'");
        view = finder.findRequiredView(source, R.id.fl_2000, "field 'fl2000'");
        target.fl2000 = finder.castView(view, R.id.fl_2000, "field 'fl2000'");
        view = finder.findRequiredView(source, R.id.tv_1000, "field 'tv1000'");
        target.tv1000 = finder.castView(view, R.id.tv_1000, "field 'tv1000'");
        view = finder.findRequiredView(source, R.id.fl_1000, "field 'fl1000'");
        target.fl1000 = finder.castView(view, R.id.fl_1000, "field 'fl1000'");
        view = finder.findRequiredView(source, R.id.tv_500, "field 'tv500'");
        target.tv500 = finder.castView(view, R.id.tv_500, "field 'tv500'");
        view = finder.findRequiredView(source, R.id.fl_500, "field 'fl500'");
        target.fl500 = finder.castView(view, R.id.fl_500, "field 'fl500'");
        view = finder.findRequiredView(source, R.id.tv_300, "field 'tv300'");
        target.tv300 = finder.castView(view, R.id.tv_300, "field 'tv300'");
        view = finder.findRequiredView(source, R.id.fl_300, "field 'fl300'");
        target.fl300 = finder.castView(view, R.id.fl_300, "field 'fl300'");
        view = finder.findRequiredView(source, R.id.tv_100, "field 'tv100'");
        target.tv100 = finder.castView(view, R.id.tv_100, "field 'tv100'");
        view = finder.findRequiredView(source, R.id.fl_100, "field 'fl100'");
        target.fl100 = finder.castView(view, R.id.fl_100, "field 'fl100'");
        view = finder.findRequiredView(source, R.id.tv_ascension_num, "field 'tvAscensionNum'");
        target.tvAscensionNum = finder.castView(view, R.id.tv_ascension_num, "field 'tvAscensionNum'");
        view = finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
        target.flParent = finder.castView(view, R.id.fl_parent, "field 'flParent'");
        view = finder.findRequiredView(source, R.id.tv_hint_throw, "field 'tvHintThrow'");
        target.tvHintThrow = finder.castView(view, R.id.tv_hint_throw, "field 'tvHintThrow'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        view = finder.findRequiredView(source, R.id.tv_browse, "field 'tvBrowse'");
        target.tvBrowse = finder.castView(view, R.id.tv_browse, "field 'tvBrowse'");
        // The cast target is BlackShadeImgeView, so the layout must declare that custom view at
        // tv_preview_image despite its tv_ prefix.
        view = finder.findRequiredView(source, R.id.tv_preview_image, "field 'tvPreviewImage'");
        target.tvPreviewImage = finder.castView(view, R.id.tv_preview_image, "field 'tvPreviewImage'");
        view = finder.findRequiredView(source, R.id.ll_content_item, "field 'llContentItem'");
        target.llContentItem = finder.castView(view, R.id.ll_content_item, "field 'llContentItem'");
        view = finder.findRequiredView(source, R.id.tv_peed_pay, "field 'tvPeedPay'");
        target.tvPeedPay = finder.castView(view, R.id.tv_peed_pay, "field 'tvPeedPay'");
        view = finder.findRequiredView(source, R.id.tv_m_100, "field 'tvM100'");
        target.tvM100 = finder.castView(view, R.id.tv_m_100, "field 'tvM100'");
        view = finder.findRequiredView(source, R.id.tv_m_u_100, "field 'tvMU100'");
        target.tvMU100 = finder.castView(view, R.id.tv_m_u_100, "field 'tvMU100'");
        // The description names both the field and onClick because this one id is stored in a
        // field and also gets a click listener; the same view reference is reused for the listener
        // below.
        view = finder.findRequiredView(source, R.id.ll_m_100, "field 'llM100' and method 'onClick'");
        target.llM100 = finder.castView(view, R.id.ll_m_100, "field 'llM100'");
        // Each tier row forwards to target.onClick, which picks the tier by view id; target is a
        // final parameter so the anonymous listener can capture it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // p0 is the clicked view itself, which lets onClick switch on p0.getId().
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_m_300, "field 'tvM300'");
        target.tvM300 = finder.castView(view, R.id.tv_m_300, "field 'tvM300'");
        view = finder.findRequiredView(source, R.id.tv_m_u_300, "field 'tvMU300'");
        target.tvMU300 = finder.castView(view, R.id.tv_m_u_300, "field 'tvMU300'");
        view = finder.findRequiredView(source, R.id.ll_m_300, "field 'llM300' and method 'onClick'");
        target.llM300 = finder.castView(view, R.id.ll_m_300, "field 'llM300'");
        // This is the same forward as the 100 row; onClick distinguishes the rows by id, not by
        // which listener instance fired.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_m_500, "field 'tvM500'");
        target.tvM500 = finder.castView(view, R.id.tv_m_500, "field 'tvM500'");
        view = finder.findRequiredView(source, R.id.tv_m_u_500, "field 'tvMU500'");
        target.tvMU500 = finder.castView(view, R.id.tv_m_u_500, "field 'tvMU500'");
        view = finder.findRequiredView(source, R.id.ll_m_500, "field 'llM500' and method 'onClick'");
        target.llM500 = finder.castView(view, R.id.ll_m_500, "field 'llM500'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_m_1000, "field 'tvM1000'");
        target.tvM1000 = finder.castView(view, R.id.tv_m_1000, "field 'tvM1000'");
        view = finder.findRequiredView(source, R.id.tv_m_u_1000, "field 'tvMU1000'");
        target.tvMU1000 = finder.castView(view, R.id.tv_m_u_1000, "field 'tvMU1000'");
        view = finder.findRequiredView(source, R.id.ll_m_1000, "field 'llM1000' and method 'onClick'");
        target.llM1000 = finder.castView(view, R.id.ll_m_1000, "field 'llM1000'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_m_2000, "field 'tvM2000'");
        target.tvM2000 = finder.castView(view, R.id.tv_m_2000, "field 'tvM2000'");
        view = finder.findRequiredView(source, R.id.tv_m_u_2000, "field 'tvMU2000'");
        target.tvMU2000 = finder.castView(view, R.id.tv_m_u_2000, "field 'tvMU2000'");
        view = finder.findRequiredView(source, R.id.ll_m_2000, "field 'llM2000' and method 'onClick'");
        target.llM2000 = finder.castView(view, R.id.ll_m_2000, "field 'llM2000'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_m_5000, "field 'tvM5000'");
        target.tvM5000 = finder.castView(view, R.id.tv_m_5000, "field 'tvM5000'");
        view = finder.findRequiredView(source, R.id.tv_m_u_5000, "field 'tvMU5000'");
        target.tvMU5000 = finder.castView(view, R.id.tv_m_u_5000, "field 'tvMU5000'");
        view = finder.findRequiredView(source, R.id.ll_m_5000, "field 'llM5000' and method 'onClick'");
        target.llM5000 = finder.castView(view, R.id.ll_m_5000, "field 'llM5000'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // tv_exposure has no field, so only a listener is attached and the description mentions
        // just the method; unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_exposure, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // fl_art_content likewise only gets a click handler; onClick uses it to open the article
        // picker page.
        view = finder.findRequiredView(source, R.id.fl_art_content, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // tv_pay is click-only too, and its click starts the order request; the debouncing wrapper
        // drops a tap that arrives before the previous click has finished dispatching.
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Releases the view references that bind stored, so the activity no longer holds them; the
     * listeners remain attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Base fields are released first, in the same order used by bind.
        super.unbind(target);

        // Only fields are nulled here; the three click-only views were never stored in a field.
        target.fl5000 = null;
        target.tv2000 = null;
        target.fl2000 = null;
        target.tv1000 = null;
        target.fl1000 = null;
        target.tv500 = null;
        target.fl500 = null;
        target.tv300 = null;
        target.fl300 = null;
        target.tv100 = null;
        target.fl100 = null;
        target.tvAscensionNum = null;
        target.flParent = null;
        target.tvHintThrow = null;
        target.tvDesc = null;
        target.tvSource = null;
        target.tvBrowse = null;
        target.tvPreviewImage = null;
        target.llContentItem = null;
        target.tvPeedPay = null;
        target.tvM100 = null;
        target.tvMU100 = null;
        target.llM100 = null;
        target.tvM300 = null;
        target.tvMU300 = null;
        target.llM300 = null;
        target.tvM500 = null;
        target.tvMU500 = null;
        target.llM500 = null;
        target.tvM1000 = null;
        target.tvMU1000 = null;
        target.llM1000 = null;
        target.tvM2000 = null;
        target.tvMU2000 = null;
        target.llM2000 = null;
        target.tvM5000 = null;
        target.tvMU5000 = null;
        target.llM5000 = null;
    }
}
