/*
 * Screen with a fixed layout and no setup in afterCreate; its one click handler, wired by the
 * generated view binder, sends a tap on rl_official_set to the inherited superiorBack.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class OfficialExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_explain;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_official_set})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_official_set:
                superiorBack();
                break;
        }
    }

}
