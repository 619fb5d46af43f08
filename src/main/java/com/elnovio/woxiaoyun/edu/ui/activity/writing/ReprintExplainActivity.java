/*
 * Shows the reprint explanation layout, and a tap on rl_reprint_set, routed through the bound
 * OnClick method, returns by calling superiorBack.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class ReprintExplainActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_reprint_explain;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_reprint_set)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_reprint_set:
                superiorBack();
                break;
        }
    }

    /**
     * The listener interface method has an empty body; taps on rl_reprint_set reach OnClick
     * instead, through the binder.
     */
    @Override
    public void onClick(View v) {

    }
}
