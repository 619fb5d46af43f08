/*
 * Shows the poster page in the base web view and, when a settings screen returns a result, passes
 * the edited bean to the page. The returned bean is serialized to JSON with Gson and used as the
 * argument of the page's generatePoster function.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

/**
 * 海报
 */
public class PosterWebActivity extends WebBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_web;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1401 is handled; other results are ignored.
        if (resultCode == RESULT_OK
                && requestCode == 1401){
            if (data != null) {
                PosterSettingBean posterSettingBean = data.getParcelableExtra("poster_jump_key");
                // The JSON is inserted as a JavaScript object literal; a null bean is serialized
                // as null, so the page receives null.
                web.loadUrl("javascript:generatePoster(" + new Gson().toJson(posterSettingBean) + ")");

            }
        }
    }
}
