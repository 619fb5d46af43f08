/*
 * Screen for choosing which kind of course to publish. After setting dark status-bar text, it
 * stretches the top panel to the full display height. Each of the three entries opens its own flow
 * through JumpReality and then calls onBackPressed on this chooser.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.MeasureUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class ChooseCourseActivity extends BaseActivity {
	@Bind(R.id.ll_top_page)
	LinearLayout llTopPage;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_course;
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		StatusBarTextColorUtil.StatusBarDarkMode(this);
		initOpenWxView();
	}
	
	private void initOpenWxView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtil.displayHeight(context));
		llTopPage.setLayoutParams(lp);
	}
	
	@OnClick({R.id.ll_offline_course, R.id.ll_video_course, R.id.ll_voice_course})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_offline_course:
				// Opens the release screen with no course and false, then leaves the chooser.
				JumpReality.jumpReleaseCourse(context, null, false);
				onBackPressed();
				break;
			case R.id.ll_video_course:
				JumpReality.jumpVideoSelect(this, 1);
				onBackPressed();
				break;
			case R.id.ll_voice_course:
				JumpReality.jumpVoice(this, 1);
				onBackPressed();
				break;
		}
	}
}
