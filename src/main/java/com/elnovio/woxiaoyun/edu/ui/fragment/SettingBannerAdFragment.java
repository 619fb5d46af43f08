/*
 * Edits a banner advertisement made of a picture and a link. On creation it reads the edit type
 * from the arguments and, only for type 2, an existing AdEntity whose image and link fill the
 * view. The picture comes back from SettingAdActivity through onPictureComplete, and a chosen
 * history record fills the link field. The hosting activity reads logoUrl and getLinkUrl to
 * collect the result.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.ClearEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingAdActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.HistoryInputPop;

public class SettingBannerAdFragment extends BaseFragment implements SettingAdActivity.PictureUploadingListener, HistoryInputPop.HistoryInputCallback {
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.et_link)
    ClearEditText etLink;
    @Bind(R.id.iv_h_link)
    ImageView ivHLink;

    private SettingAdActivity settingAdActivity;
    private AdEntity adEntity;
    private int adEditType;

    /**
     * Holds the current picture URL or path; null means there is no picture, as after imageRemove.
     */
    public String logoUrl;
    public String getLinkUrl(){
        return etLink.getText().toString().trim();
    }

    public void imageRemove() {
        logoUrl = null;
        ivBanner.setImageResource(R.drawable.d_banner_img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_banner_ad;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // This cast requires the fragment to be hosted by SettingAdActivity.
        settingAdActivity = (SettingAdActivity) getActivity();
        adEditType = getArguments().getInt("ad_edit_type_key", 0);
        if (adEditType == 2) {
            adEntity = getArguments().getParcelable("ad_entity_Key");
        }

        // Without an entity this passes null, which only clears logoUrl and leaves the layout's
        // own image in place.
        loadView(adEntity != null ? adEntity.getImagesSrc() : null);
        initView();
        fillDefaultLinkUrl();
    }

    private void initView() {
        int width = MeasureUtil.displayWidth(context);
        // Keeps the banner height at 0.625 of the screen width, so a screen 1080 px wide gives a
        // banner 675 px high.
        float height = width * 0.625f;

        ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) height));
    }

    public void fillDefaultLinkUrl() {
        String link = "http://";
        if (adEntity != null) {
            if (StringUtil.isBlank(adEntity.getLinkUrl())) {
                link = "";
            } else {
                link = adEntity.getLinkUrl();
            }
        }

        etLink.setText(link);
    }

    public void setAddLinkViewVisibility(int visibility) {
        ivHLink.setVisibility(visibility);
    }

    @OnClick({R.id.iv_add_banner, R.id.iv_h_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_banner:
                // Passes this fragment as the listener, so the picked picture comes back through
                // onPictureComplete.
                settingAdActivity.pictureUploadingWayPop(null, this);
                break;

        }
    }

    @Override
    public void onHistorySelectOk(String record) {
        etLink.setText(record);
    }

    @Override
    public void onPictureComplete(String path) {
        loadView(path);
    }

    private void loadView(String url) {
        this.logoUrl = url;

        // A null URL updates logoUrl but leaves the image currently shown untouched.
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, ivBanner, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
        }
    }

}
