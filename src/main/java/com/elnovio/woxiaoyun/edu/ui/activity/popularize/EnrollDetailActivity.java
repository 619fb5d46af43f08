/*
 * Shows a web page screen whose back handling can ask for confirmation first. A shared-preferences
 * entry whose value equals its own key turns the dialog on and is cleared as soon as it is read,
 * so only that one opening prompts. Both the back button and the system back key reach
 * onBackPressed. Leaving goes through back, which first opens the main and enrollment list screens
 * when no MyEnrollListActivity is on the activity stack.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

public class EnrollDetailActivity extends WebBaseActivity {
    private boolean showDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String value = SharedPreferencesHelp.getInstance(MyApplication.getInstance()).getValue("enroll_course_show_dialog", "");
        if ("enroll_course_show_dialog".equals(value)) {
            showDialog = true;
            SharedPreferencesHelp.getInstance(MyApplication.getInstance()).setValue("enroll_course_show_dialog", "");
        }
        initView();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (showDialog) {
            new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object tag) {
                    back();
                }
            }).getSimpleTwoBtn("提示", "确认", "您还没有发布喔，确认退出？", null);
        } else {
            back();
        }
    }

    /**
     * super.onBackPressed here is the base class's, not this class's override, so closing does not
     * show the dialog again.
     */
    private void back() {
        if (!activityStackManager.isHasActivity(MyEnrollListActivity.class)) {
            JumpReality.startMainJump(context);
            JumpReality.jumpEnrollList(this, 0, 0);
        }
        super.onBackPressed();
    }

}
