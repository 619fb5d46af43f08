/*
 * Message web screen that labels the toolbar's right text with the "all read" string and, when
 * tapped, runs the page's markRead() JavaScript function.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

public class WebMessageActivity extends WebBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_message;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        steToolbarRightText(UIUtils.getString(R.string.all_read));
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWeb().loadUrl("javascript:markRead()");
            }
        });
    }

    @Override
    public void onStartLoadUrl(String url) {
        super.onStartLoadUrl(url);
        // Runs after the base class has handled the load start, so the mark-all-read action is
        // made visible whenever a page begins loading.
        steToolbarRightTextVisibility(View.VISIBLE);
    }
}
