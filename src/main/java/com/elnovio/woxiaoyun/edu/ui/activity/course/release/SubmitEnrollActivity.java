/*
 * Course enrollment screen that shows a paid amount, inputs labelled name, call and remark, and a
 * submit button. getLayoutId supplies the layout, and afterCreate only sets the toolbar title. The
 * binder above fills the view fields and routes submit taps to onClick.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 提交课程报名
 * Encoding: UTF-8
 * Package: com.elnovio.woxiaoyun.edu.ui.activity.course.release
 */

public class SubmitEnrollActivity extends BaseActivity {

	/**
	 * These four fields are set by the binder's bind and reset to null by its unbind, so they can
	 * only be used between the two.
	 */
	@Bind(R.id.tv_paid_money)
	TextView              tvPaidMoney;
	@Bind(R.id.et_name)
	ClearEditText         etName;
	@Bind(R.id.et_call)
	ClearEditText         etCall;
	@Bind(R.id.et_remark)
	EditText              etRemark;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_submit_enroll;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		steToolBarTitle(R.string.buy_course_text);
	}

	@OnClick(R.id.tv_submit)
	public void onClick() {

	}
}
