/*
 * Shows the settings and about screen. afterCreate writes the installed version name, then chooses
 * between a "latest" label and a new-update marker by comparing the installed version code with
 * GobalVariable.updateVersionCode. Row clicks go through onClick to an update check, two
 * navigation jumps or a share flow. The update request, share request and SharePerform are each
 * created on first use and reused afterwards. The update request's success callback re-runs
 * initUpdateView so the marker is recomputed, and the share callback passes the returned title,
 * description, image and link to showSharePop.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.PackageInfoUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.ShareDataRequest;
import com.elnovio.woxiaoyun.edu.request.UpdataAppRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * SettingActivity
 */

public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_versions_name)
    TextView tvVersionsName;
    @Bind(R.id.tv_update_latest)
    TextView tvUpdateLatest;
    @Bind(R.id.iv_new_update)
    ImageView ivNewUpdate;
    /**
     * Stays null until the first update tap, so its listener and toast flag are configured once.
     */
    private UpdataAppRequest updataAppRequest;
    private ShareDataRequest shareDataRequest;
    private SharePerform sharePerform;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.about_woxiao_text);
        // Prefixes "V" to the package's versionName, e.g. versionName 2.3.1 is shown as V2.3.1.
        tvVersionsName.setText("V" + PackageInfoUtil.getPackageInfo(context).versionName);
        initUpdateView();
    }

    @OnClick({R.id.rl_update, R.id.rl_about, R.id.rl_agreement, R.id.rl_share_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update:  // 检测更新
                detectionUpdate();
                break;
            case R.id.rl_about:  // 关于
                JumpReality.jumpAbout(context);
                break;
            case R.id.rl_agreement: // 协议
                JumpReality.jumpAgreement(context);
                break;
            case R.id.rl_share_wx:// 分享应用
                getShareDataRequest().requestShareApp();
                break;
        }
    }

    /**
     * 检测更新
     */
    private void detectionUpdate() {
        if(updataAppRequest==null){
            updataAppRequest =new UpdataAppRequest(context,new UpdataAppRequest.UpdataAppListener() {
                @Override
                public void onUpdataSuccess() {
                    initUpdateView();
                }
            });
            updataAppRequest.setToast(true);
        }

        // Runs on every tap, including the first, after the one-time setup above.
        updataAppRequest.updata(true);
    }


    /**
     * 初始化更新view
     */
    private void initUpdateView() {
        // Exactly one of the two views is visible after each call.
        if (isUpdate()) {
            tvUpdateLatest.setVisibility(View.GONE);
            ivNewUpdate.setVisibility(View.VISIBLE);
        } else {
            ivNewUpdate.setVisibility(View.GONE);
            tvUpdateLatest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否需要更新
     */
    private boolean isUpdate() {
        // True only when the stored code is strictly greater, e.g. installed 15 against 16 shows
        // the marker, while 16 against 16 shows the latest label.
        return PackageInfoUtil.getPackageInfo(context).versionCode < GobalVariable.updateVersionCode;
    }



    /**
     * 获取分享实例
     */
    private ShareDataRequest getShareDataRequest() {
        // Lazy creation means the callback below is registered once, for all share taps.
        if (shareDataRequest == null) {
            shareDataRequest = new ShareDataRequest(context, new ShareDataRequest.ShareDataCallback() {
                @Override
                public void onShareDataResults(ShareEntity shareEntity) {
                    showSharePop(shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getImgUrl(),
                            shareEntity.getLink());

                }
            });
        }
        return shareDataRequest;
    }

    /**
     * 打开分享界面
     */
    private void showSharePop(String title, String content, String imgUrl, String linkUrl) {
        // One SharePerform per activity, reused for every share result.
        if (sharePerform == null) {
            sharePerform = new SharePerform(this);
        }
        sharePerform.openShare(title, content, imgUrl, linkUrl);
    }
}
