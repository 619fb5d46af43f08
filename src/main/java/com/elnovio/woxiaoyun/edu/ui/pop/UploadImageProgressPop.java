/*
 * Shows a full-screen popup holding an arc progress bar for an image upload. Callers push progress
 * through setProgressValues while the popup is shown, and tapping the cancel text dismisses it.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.widget.ColorArcProgressBar;

public class UploadImageProgressPop extends BasePopupWindow {

	/** 弹框内容界面 **/
	private LinearLayout llContent;
	/** 取消 **/
	private TextView tvCancel;
	/** 进度条 **/
	private ColorArcProgressBar bar;

	private Activity context;

	public UploadImageProgressPop(Activity activity) {

		context = activity;
		offAnimation();
		getLayoutId(context, R.layout.layout_upload_img_progress);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		llContent = (LinearLayout) view.findViewById(R.id.pop_layout);
		bar = (ColorArcProgressBar) view.findViewById(R.id.bar);

		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 拦截内容区域的点击
		llContent.setOnClickListener(new OnClickListener() {
			// Setting any listener makes the layout clickable, so taps on the content area are
			// consumed here instead of reaching the views under it.
			@Override
			public void onClick(View v) {

			}
		});
	}

	/** 设置进度条的值 **/
	public void setProgressValues(float currentValues) {
		// The value goes straight to the bar, with no range check here.
		bar.setCurrentValues(currentValues);
	}
}
