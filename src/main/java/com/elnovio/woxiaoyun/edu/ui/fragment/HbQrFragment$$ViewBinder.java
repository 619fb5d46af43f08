/*
 * Connects HbQrFragment's image view after the base bindings: iv_image is found in the source,
 * cast and stored in ivImage, and unbind clears that field after the parent's unbind.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.net.framework.help.widget.imageview.RoundedImageView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class HbQrFragment$$ViewBinder<T extends HbQrFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(  final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        // The layout must hold a RoundedImageView under this id for the cast to work.
        target.ivImage = (RoundedImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivImage = null;
    }
}
