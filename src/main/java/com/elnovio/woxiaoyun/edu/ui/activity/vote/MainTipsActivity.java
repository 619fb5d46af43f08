/*
 * Shows the activity_main_tips layout and closes the screen when its content view is tapped.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class MainTipsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tips;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @OnClick(R.id.content)
    public void onClick(View view) {
        // Going through onBackPressed gives the tap the same effect as the back key.
        onBackPressed();
    }
}
