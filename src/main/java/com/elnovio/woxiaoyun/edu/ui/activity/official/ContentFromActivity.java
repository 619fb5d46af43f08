/*
 * Shows a content screen whose only action is closing. The layout comes from getLayoutId, and
 * tapping the cancel icon runs the normal back navigation.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class ContentFromActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_from;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
        }
    }
}
