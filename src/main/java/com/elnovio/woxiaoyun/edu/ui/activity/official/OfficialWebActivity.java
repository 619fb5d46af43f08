/*
 * Shows a school's web page and links it to photo uploads and a save button. When a page finishes
 * loading, the toolbar gets a "保存" button that starts MainActivity and then MyOfficialActivity.
 * After a photo upload, the picture URL is written to the school through "school.update". On
 * success, the page's school.refresh() script is called, the same script that webRefresh runs.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.base.WebTakePhotoBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 学校网页展示
 */

public class OfficialWebActivity extends WebTakePhotoBaseActivity {
    public SchoolEntity mEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_web;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The SchoolEntity from the "school_id" extra supplies the id that photoUploadSuccess
        // sends.
        mEntity = getIntent().getParcelableExtra("school_id");

        initView();
    }


    @Override
    protected void webRefresh() {
        LogUtils.println("进入刷新onResume");
        // Calls the page's own refresh function before resuming the WebView.
        web.loadUrl("javascript:school.refresh()");
        web.onResume();
    }

    @Override
    public void onWebViewFinished(String url) {
        super.onWebViewFinished(url);
        // The button text and listener are set again after each finished page load, not at create
        // time.
        steToolbarRightText("保存");
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two activities are started in order: MainActivity first, then
                // MyOfficialActivity.
                startActivity(new Intent(context, MainActivity.class));
                startActivity(new Intent(context, MyOfficialActivity.class));
            }
        });
    }

    /**
     * 修改学校图片接口
     */
    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        Map<String, Object> map = new HashMap<>();
        // The school id and the uploaded file's URL are the only fields in this update.
        map.put("id", mEntity.getId());
        map.put("pic", fileUploadData.getUrl());
        UnifyApiRequest.getInstance(context).request("school.update", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                web.loadUrl("javascript:school.refresh()");
            }
        }, true);
    }

    @Override
    protected CropOptions createCropOptions() {
        // Requests a 500:300 crop ratio, which is 5:3.
        return new CropOptions.Builder().setAspectX(500).setAspectY(300).setWithOwnCrop(false).create();
    }

}
