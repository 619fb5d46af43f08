/*
 * Shows the activity_exposure layout without further setup and closes through onBackPressed when
 * iv_cancel is tapped.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class ExposureActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
        }
    }
}
