/*
 * Edits a QR-code ad: a slogan with a live preview and a 30-character counter display, plus a QR
 * image chosen through the host's upload popup. afterCreate reads an edit type from the arguments,
 * and only type 2 loads an existing AdEntity. It then shows that ad's image and title, or the
 * default slogan as a hint. onPictureComplete and imageRemove change the image, and the host reads
 * the slogan through getShowText and the image URL through logoUrl.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingAdActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;

public class SettingQrcodeAdFragment extends BaseFragment
        implements SettingAdActivity.PictureUploadingListener {
    @Bind(R.id.et_slogan)
    EditText etSlogan;

    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_slogan)
    TextView tvSlogan;
    @Bind(R.id.tv_text_size)
    TextView tvTextSize;

    private AdEntity adEntity; // 广告对象

    private SettingAdActivity settingAdActivity;
    /**
     * Only the value 2 loads an existing ad; the default of 0 and any other value leave adEntity
     * null.
     */
    private int adEditType;

    /**
     * Set by loadView to the image URL being shown, and reset to null by imageRemove.
     */
    public String logoUrl;

    public String getShowText(){
        return etSlogan.getText().toString().trim();
    }
    public void imageRemove() {
        logoUrl = null;
        // Shows the bundled placeholder drawable in place of the removed image.
        ivQrcode.setImageResource(R.drawable.d_qrcode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_qrcode_ad;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The host must be a SettingAdActivity, or this cast throws ClassCastException.
        settingAdActivity = ( SettingAdActivity ) getActivity();
        adEditType = getArguments().getInt("ad_edit_type_key", 0);
        if (adEditType == 2) {
            adEntity = getArguments().getParcelable("ad_entity_Key");
        }
        loadView( adEntity!=null? adEntity.getImagesSrc() : null);
        String slogan = null;
        if (adEntity == null) {
            slogan = getString(R.string.default_slogan_text);
            etSlogan.setHint(slogan);
        } else {
            slogan = adEntity.getTitle();
            etSlogan.setText(slogan);
            // Assumes getTitle() is non-null, because length() is called on it.
            tvTextSize.setText(slogan.length()+"/30");
        }
        tvSlogan.setText(slogan);

        loadView( adEntity!=null? adEntity.getImagesSrc() : null);

        etSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isBlank(s.toString())) {
                    tvSlogan.setText(R.string.default_slogan_text);
                    tvTextSize.setText("0/30");
                }else{
                    tvSlogan.setText(s.toString());
                    tvTextSize.setText(s.length()+"/30");
                }
            }
        });

    }

    @OnClick({ R.id.iv_add_qrcode })
    public void onClick() {

        // The popup title comes from a string resource, and this fragment receives the result
        // through onPictureComplete.
        settingAdActivity.pictureUploadingWayPop(getString(R.string.upload_qrcodeimg_text), this);
    }

    @Override
    public void onPictureComplete(String url) {
        loadView(url);
    }

    private void loadView( String url) {
        // logoUrl is set even for null, but only a non-null URL is displayed, so a null leaves the
        // current picture on screen.
        logoUrl = url;
        if(url!=null) {
            ImageLoader.getInstance().displayImage(url, ivQrcode,
                    MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
        }
    }

}
