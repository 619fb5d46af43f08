/*
 * Shows a web page in the activity_web_dialog layout, and sets the web view background to colour
 * 0, which is fully transparent, so the content behind it shows through.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

/**
 * web 弹出框
 */

public class WebDialogActivity extends WebBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        web.setBackgroundColor(0);
    }

}
