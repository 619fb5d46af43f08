/*
 * Web page screen for article details that hides the horizontal divider and fades the toolbar to
 * fully transparent.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.view.View;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

public class ArticleDetailWebActivity extends WebBaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_article_detail_web;
	}

	@Override protected void afterCreate(Bundle savedInstanceState) {
		initView();
		getLlLineH().setVisibility(View.GONE);
		// This animates alpha to 0 but does not hide the view, so the toolbar keeps its place in
		// the layout.
		getmToolbar().animate().alpha(0);
	}


}
