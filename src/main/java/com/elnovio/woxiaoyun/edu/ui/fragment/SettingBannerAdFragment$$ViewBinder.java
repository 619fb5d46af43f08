/*
 * Connects SettingBannerAdFragment to its layout. bind looks up each required view by id, casts it
 * into the matching target field and sends clicks through debouncing listeners to target.onClick.
 * unbind clears those fields so the fragment does not keep views after teardown.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment$$ViewBinder;

public class SettingBannerAdFragment$$ViewBinder<T extends SettingBannerAdFragment> extends BaseFragment$$ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The superclass binds its inherited fields before this class binds its own views.
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
		target.ivBanner = finder.<ImageView>castView(view, R.id.iv_banner, "field 'ivBanner'");
		view = finder.findRequiredView(source, R.id.et_link, "field 'etLink'");
		target.etLink = finder.<ClearEditText>castView(view, R.id.et_link, "field 'etLink'");
		// This view is stored in ivHLink and also gets a click listener, whereas iv_add_banner
		// below gets only the listener and no field.
		view = finder.findRequiredView(source, R.id.iv_h_link, "field 'ivHLink' and method 'onClick'");
		target.ivHLink = finder.<ImageView>castView(view, R.id.iv_h_link, "field 'ivHLink'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_add_banner, "method 'onClick'");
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

		target.ivBanner = null;
		target.etLink = null;
		target.ivHLink = null;
	}
}
