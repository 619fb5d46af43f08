/*
 * Shows a course detail web page and, when a one-shot preference flag was set beforehand, confirms
 * before leaving and returns through the main screen to the course list. afterCreate reads and
 * clears the flag, so only one opening gets the prompt.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course;

import android.os.Bundle;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

public class CourseDetailWebActivity extends WebBaseActivity {

    private boolean showDialog=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail_web;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String is = SharedPreferencesHelp.getInstance(MyApplication.getInstance()).getValue("enroll_course_show_dialog", "");
        // The flag counts only when the stored value equals its own key; a missing value yields
        // the empty default and leaves showDialog false.
        if ("enroll_course_show_dialog".equals(is)){
            showDialog=true;
            SharedPreferencesHelp.getInstance(MyApplication.getInstance()).setValue("enroll_course_show_dialog", "");//清空
        }
        initView();
    }

    @Override
    public void onBackPressed() {
        if (showDialog){
            // Leaving happens only through the OK callback.
            new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object o) {
                    back();
                }
            }).getSimpleTwoBtn("提示","确认","您还没有发布喔，确认退出？",null);
        }else {
            back();
        }
    }

    private void back() {
        // If the course list is not in the activity stack, open main then the course list so
        // finishing lands there.
        if (!activityStackManager.isHasActivity(MyCourseListActivity.class) && showDialog) {
            JumpReality.startMainJump(context);
            JumpManager.getInstance().jumpFromTo(context, MyCourseListActivity.class);
        }
        // Calls the base handler directly, since this class's override would prompt again.
        super.onBackPressed();
    }
}
