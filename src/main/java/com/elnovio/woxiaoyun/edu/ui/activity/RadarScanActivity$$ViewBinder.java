/*
 * Connects RadarScanActivity to its layout. bind looks up each required view by id, casts it into
 * the matching activity field, and sends the close and more buttons to the activity's onClick.
 * unbind clears the same fields. The parent binder runs first in both methods, so the base
 * activity's own views are bound before these and released along with them. bind must run after
 * the layout has been inflated, because every lookup here is required.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

/**
 * The bound on T lets this binder serve RadarScanActivity or any subclass. castView returns
 * whatever type the target field declares, such as RadarView, RecyclerView or CircleImageView, so
 * no explicit cast appears here.
 */
public class RadarScanActivity$$ViewBinder<T extends RadarScanActivity> extends BaseActivity$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Binds the fields and listeners declared by the base activity before adding this screen's
		// own.
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with an error that names the quoted field when the id is missing
		// from the inflated layout. A removed or renamed id therefore breaks at bind time instead
		// of leaving a null field.
		view = finder.findRequiredView(source, R.id.id_scan_circle, "field 'idScanCircle'");
		target.idScanCircle = finder.castView(view, R.id.id_scan_circle, "field 'idScanCircle'");
		view = finder.findRequiredView(source, R.id.list_vertical, "field 'listVertical'");
		target.listVertical = finder.castView(view, R.id.list_vertical, "field 'listVertical'");
		// The thirty avatar slots cv_1 to cv_30 are bound one by one. The activity later gathers
		// them into its slot pool, so a slot added to the layout also needs a field here and an
		// entry in that pool.
		view = finder.findRequiredView(source, R.id.cv_1, "field 'cv1'");
		target.cv1 = finder.castView(view, R.id.cv_1, "field 'cv1'");
		view = finder.findRequiredView(source, R.id.cv_2, "field 'cv2'");
		target.cv2 = finder.castView(view, R.id.cv_2, "field 'cv2'");
		view = finder.findRequiredView(source, R.id.cv_3, "field 'cv3'");
		target.cv3 = finder.castView(view, R.id.cv_3, "field 'cv3'");
		view = finder.findRequiredView(source, R.id.cv_4, "field 'cv4'");
		target.cv4 = finder.castView(view, R.id.cv_4, "field 'cv4'");
		view = finder.findRequiredView(source, R.id.cv_5, "field 'cv5'");
		target.cv5 = finder.castView(view, R.id.cv_5, "field 'cv5'");
		view = finder.findRequiredView(source, R.id.cv_6, "field 'cv6'");
		target.cv6 = finder.castView(view, R.id.cv_6, "field 'cv6'");
		view = finder.findRequiredView(source, R.id.cv_7, "field 'cv7'");
		target.cv7 = finder.castView(view, R.id.cv_7, "field 'cv7'");
		view = finder.findRequiredView(source, R.id.cv_8, "field 'cv8'");
		target.cv8 = finder.castView(view, R.id.cv_8, "field 'cv8'");
		view = finder.findRequiredView(source, R.id.cv_9, "field 'cv9'");
		target.cv9 = finder.castView(view, R.id.cv_9, "field 'cv9'");
		view = finder.findRequiredView(source, R.id.cv_10, "field 'cv10'");
		target.cv10 = finder.castView(view, R.id.cv_10, "field 'cv10'");
		view = finder.findRequiredView(source, R.id.cv_11, "field 'cv11'");
		target.cv11 = finder.castView(view, R.id.cv_11, "field 'cv11'");
		view = finder.findRequiredView(source, R.id.cv_12, "field 'cv12'");
		target.cv12 = finder.castView(view, R.id.cv_12, "field 'cv12'");
		view = finder.findRequiredView(source, R.id.cv_13, "field 'cv13'");
		target.cv13 = finder.castView(view, R.id.cv_13, "field 'cv13'");
		view = finder.findRequiredView(source, R.id.cv_14, "field 'cv14'");
		target.cv14 = finder.castView(view, R.id.cv_14, "field 'cv14'");
		view = finder.findRequiredView(source, R.id.cv_15, "field 'cv15'");
		target.cv15 = finder.castView(view, R.id.cv_15, "field 'cv15'");
		view = finder.findRequiredView(source, R.id.cv_16, "field 'cv16'");
		target.cv16 = finder.castView(view, R.id.cv_16, "field 'cv16'");
		view = finder.findRequiredView(source, R.id.cv_17, "field 'cv17'");
		target.cv17 = finder.castView(view, R.id.cv_17, "field 'cv17'");
		view = finder.findRequiredView(source, R.id.cv_18, "field 'cv18'");
		target.cv18 = finder.castView(view, R.id.cv_18, "field 'cv18'");
		view = finder.findRequiredView(source, R.id.cv_19, "field 'cv19'");
		target.cv19 = finder.castView(view, R.id.cv_19, "field 'cv19'");
		view = finder.findRequiredView(source, R.id.cv_20, "field 'cv20'");
		target.cv20 = finder.castView(view, R.id.cv_20, "field 'cv20'");
		view = finder.findRequiredView(source, R.id.cv_21, "field 'cv21'");
		target.cv21 = finder.castView(view, R.id.cv_21, "field 'cv21'");
		view = finder.findRequiredView(source, R.id.cv_22, "field 'cv22'");
		target.cv22 = finder.castView(view, R.id.cv_22, "field 'cv22'");
		view = finder.findRequiredView(source, R.id.cv_23, "field 'cv23'");
		target.cv23 = finder.castView(view, R.id.cv_23, "field 'cv23'");
		view = finder.findRequiredView(source, R.id.cv_24, "field 'cv24'");
		target.cv24 = finder.castView(view, R.id.cv_24, "field 'cv24'");
		view = finder.findRequiredView(source, R.id.cv_25, "field 'cv25'");
		target.cv25 = finder.castView(view, R.id.cv_25, "field 'cv25'");
		view = finder.findRequiredView(source, R.id.cv_26, "field 'cv26'");
		target.cv26 = finder.castView(view, R.id.cv_26, "field 'cv26'");
		view = finder.findRequiredView(source, R.id.cv_27, "field 'cv27'");
		target.cv27 = finder.castView(view, R.id.cv_27, "field 'cv27'");
		view = finder.findRequiredView(source, R.id.cv_28, "field 'cv28'");
		target.cv28 = finder.castView(view, R.id.cv_28, "field 'cv28'");
		view = finder.findRequiredView(source, R.id.cv_29, "field 'cv29'");
		target.cv29 = finder.castView(view, R.id.cv_29, "field 'cv29'");
		view = finder.findRequiredView(source, R.id.cv_30, "field 'cv30'");
		target.cv30 = finder.castView(view, R.id.cv_30, "field 'cv30'");
		// Both buttons go to the single onClick, which tells them apart by view id.
		// DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run;
		// that step is posted after each handled click, so a quick double tap on more runs the
		// handler once.
		view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		})
		;
		view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		})
		;
	}

	@Override
	public void unbind(T target) {
		// Releases the base activity's bindings before clearing this screen's fields.
		super.unbind(target);

		// Only the fields are set to null; the click listeners attached in bind stay on their
		// views.
		target.idScanCircle = null;
		target.listVertical = null;
		target.cv1 = null;
		target.cv2 = null;
		target.cv3 = null;
		target.cv4 = null;
		target.cv5 = null;
		target.cv6 = null;
		target.cv7 = null;
		target.cv8 = null;
		target.cv9 = null;
		target.cv10 = null;
		target.cv11 = null;
		target.cv12 = null;
		target.cv13 = null;
		target.cv14 = null;
		target.cv15 = null;
		target.cv16 = null;
		target.cv17 = null;
		target.cv18 = null;
		target.cv19 = null;
		target.cv20 = null;
		target.cv21 = null;
		target.cv22 = null;
		target.cv23 = null;
		target.cv24 = null;
		target.cv25 = null;
		target.cv26 = null;
		target.cv27 = null;
		target.cv28 = null;
		target.cv29 = null;
		target.cv30 = null;
	}

}
