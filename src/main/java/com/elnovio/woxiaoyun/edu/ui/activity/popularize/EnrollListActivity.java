/*
 * Shows a web page screen that reloads its page each time it comes back to the foreground.
 * web.onResume follows the reload, and both are skipped while web is null.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

public class EnrollListActivity extends WebBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onResume() {
        if (web != null) {
            web.reload();
            web.onResume();
        }
        super.onResume();
    }

}
