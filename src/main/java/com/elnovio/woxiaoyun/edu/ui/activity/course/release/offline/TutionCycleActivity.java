/*
 * Screen for choosing how often a course runs: either a regular schedule picked from a wheel time
 * popup and shown in tvTutionTime, or a flexible one typed into etTutionTime or filled from four
 * radio buttons. The type field records the active mode ("regular" or "temporary").
 * periodicallyTutionView and flexibleTutionView switch it and also swap the visible panels. A
 * TutionCycleBean and a WheelSelectTime arrive in the intent under the same keys that back()
 * returns them with, so reopening the screen restores the earlier choice. The toolbar save button
 * calls back(), which will not close while the active mode's text is blank.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baby.wheelview.WheelSelectTime;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.TutionCycleBean;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SelectTimePop;

public class TutionCycleActivity extends BaseActivity implements
		SelectTimePop.SelectAppointmentTimeCallback {
	@Bind(R.id.iv_periodically_tution)
	ImageView ivPeriodicallyTution;
	@Bind(R.id.tv_tution_time)
	TextView tvTutionTime;
	@Bind(R.id.iv_flexible_tution)
	ImageView ivFlexibleTution;
	@Bind(R.id.et_tution_time)
	ClearEditText etTutionTime;
	@Bind(R.id.rg_tution)
	RadioGroup rgTution;
	@Bind(R.id.rb_weekly_tution)
	RadioButton rb_weekly_tution;
	@Bind(R.id.rb_monthly_tution)
	RadioButton rb_monthly_tution;
	@Bind(R.id.rb_i_learning)
	RadioButton rb_i_learning;
	@Bind(R.id.rb_alone_reservation)
	RadioButton rb_alone_reservation;

	@Bind(R.id.ll_periodically_tution)
	LinearLayout llPeriodicallyTution;
	@Bind(R.id.ll_flexible_tution)
	LinearLayout llFlexibleTution;
	
	/**
	 * Both extras may be absent: loadView and back() handle a null bean, and back() nulls
	 * selectTime in flexible mode so that no stale wheel selection is returned.
	 */
	private TutionCycleBean tutionCycleBean;
	private String type;
	private WheelSelectTime selectTime;
	private SelectTimePop selectTimePop;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tution_cycle;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		tutionCycleBean = getIntent().getParcelableExtra("tutioncycle_key");
		selectTime = getIntent().getParcelableExtra("WheelSelectTime");
		steToolBarTitle(R.string.tution_time_text);
		steToolbarRightText(R.string.btn_save_text);
		setToolbarRightTextOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Typing and radio clicks both end up here: any non-blank text switches to flexible mode,
		// and rbSelect then checks the radio button whose fixed label equals the text, or unchecks
		// all four.
		etTutionTime.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!StringUtil.isBlank(s.toString()))
					flexibleTutionView();
				// rbSelect also runs on blank text. For example, periodicallyTutionView sets the
				// field to "", which leaves the mode alone but falls into rbSelect's default case
				// and clears every radio button.
				rbSelect(s.toString());
			}

		});
		loadView();
	}

	private void loadView() {
		// With no bean, the layout's initial visibility stays as it is and only type is set, so an
		// immediate save reads tvTutionTime.
		if (tutionCycleBean == null)
			type = "regular";
		else {
			type = tutionCycleBean.getClassType();
			if (type.equals("regular")) {
				ivFlexibleTution.setVisibility(View.INVISIBLE);
				ivPeriodicallyTution.setVisibility(View.VISIBLE);
				tvTutionTime.setText(tutionCycleBean.getTime());
			} else {
				ivFlexibleTution.setVisibility(View.VISIBLE);
				ivPeriodicallyTution.setVisibility(View.INVISIBLE);
				// This setText already fires the watcher, which switches to flexible mode when the
				// stored time is non-blank; the explicit calls below also cover a blank stored
				// time.
				etTutionTime.setText(tutionCycleBean.getTime());
				rbSelect(tutionCycleBean.getTime());
				llPeriodicallyTution.setVisibility(View.GONE);
				llFlexibleTution.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Matching is exact on the whole string, so a typed label with any extra characters leaves all
	 * four buttons unchecked.
	 */
	private void rbSelect(String time) {
		switch (time) {
		case "每周开课":
			rb_weekly_tution.setChecked(true);
			break;
		case "每月开课":
			rb_monthly_tution.setChecked(true);
			break;
		case "随到随学":
			rb_i_learning.setChecked(true);
			break;
		case "单独预约":
			rb_alone_reservation.setChecked(true);
			break;
		default:
			rb_weekly_tution.setChecked(false);
			rb_monthly_tution.setChecked(false);
			rb_i_learning.setChecked(false);
			rb_alone_reservation.setChecked(false);
			break;
		}
	}

	@OnClick({ R.id.rl_periodically_tution, R.id.tv_tution_time,
			R.id.rl_flexible_tution, R.id.rb_weekly_tution,
			R.id.rb_monthly_tution, R.id.rb_i_learning,
			R.id.rb_alone_reservation })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_periodically_tution:
			periodicallyTutionView();
			break;
		case R.id.tv_tution_time:
			selectTimePop();
			break;
		case R.id.rl_flexible_tution:
			flexibleTutionView();
			break;
		// A radio click only sets the text; the text watcher then switches the mode and checks the
		// matching radio button.
		case R.id.rb_weekly_tution:
			etTutionTime.setText(R.string.weekly_tution_text);
			break;
		case R.id.rb_monthly_tution:
			etTutionTime.setText(R.string.monthly_tution_text);
			break;
		case R.id.rb_i_learning:
			etTutionTime.setText(R.string.i_learning_text);
			break;
		case R.id.rb_alone_reservation:
			etTutionTime.setText(R.string.alone_reservation_text);
			break;
		}
	}

	private void periodicallyTutionView() {
		ivFlexibleTution.setVisibility(View.INVISIBLE);
		ivPeriodicallyTution.setVisibility(View.VISIBLE);
		type = "regular";
		// After this, the hidden edit field cannot take focus until flexibleTutionView makes it
		// focusable again.
		etTutionTime.clearFocus();
		etTutionTime.setFocusable(false);
		etTutionTime.setText("");
		llPeriodicallyTution.setVisibility(View.VISIBLE);
		llFlexibleTution.setVisibility(View.GONE);
	}

	private void flexibleTutionView() {
		type = "temporary";
		ivFlexibleTution.setVisibility(View.VISIBLE);
		ivPeriodicallyTution.setVisibility(View.INVISIBLE);
		etTutionTime.setFocusable(true);
		etTutionTime.setFocusableInTouchMode(true);
		etTutionTime.requestFocus();
		llPeriodicallyTution.setVisibility(View.GONE);
		llFlexibleTution.setVisibility(View.VISIBLE);
		// Each mode clears the other mode's text, so back() never picks up a value left over from
		// the inactive mode.
		tvTutionTime.setText("");
	}

	private void back() {
		if (tutionCycleBean == null)
			tutionCycleBean = new TutionCycleBean();
		tutionCycleBean.setClassType(type);
		// Example: in regular mode with tvTutionTime empty, time is blank, so a toast is shown and
		// the screen stays open, with the bean's type already updated.
		String time = "";
		if (type.equals("regular"))
			time = tvTutionTime.getText().toString().trim();
		else {
			time = etTutionTime.getText().toString().trim();
			selectTime = null;
		}
		if (StringUtil.isBlank(time))
			UIUtils.shortToast(R.string.tution_time_null_text);
		else {
			tutionCycleBean.setTime(time);
			// The result carries the bean under the same key that afterCreate reads, plus
			// selectTime, which is null for a flexible choice.
			Intent intent = new Intent();
			intent.putExtra("tutioncycle_key", tutionCycleBean);
			intent.putExtra("WheelSelectTime", selectTime);
			setResult(Activity.RESULT_OK, intent);
			onBackPressed();
		}
	}

	/**
	 * The popup is created once and then reused. setSelectTime hands it the last confirmed wheel
	 * choice, which may be null, before it is shown at the bottom of the content root's first
	 * child.
	 */
	private void selectTimePop() {
		if (selectTimePop == null)
			selectTimePop = new SelectTimePop(this, this);
		selectTimePop.setSelectTime(selectTime);
		selectTimePop.showAtLocation(
				((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		selectTimePop.toggleBright();
	}

	@Override
	public void onSelectTimeComplete(WheelSelectTime okSelectTime) {
		// Storing the selection lets the next popup open on it and lets back() return it. The
		// switch to regular mode afterwards empties etTutionTime but keeps the text just set here.
		selectTime = okSelectTime;
		tvTutionTime.setText(okSelectTime.getSelectTime());
		periodicallyTutionView();
	}
}
