/*
 * Lets the user edit a QR-code ad or an image (banner) ad and save it to the server. Intent extras
 * pick the ad type and whether an existing ad is being edited. afterCreate shows the fragment for
 * that type, with those same values as arguments. A fragment calls pictureUploadingWayPop to
 * choose, crop and upload an image: the crop shape set there is read by createCropOptions, and
 * photoUploadSuccess keeps the upload and hands its URL back to the fragment. The toolbar save
 * button runs saveAd, which checks the input, and addAdRequest then posts "advert.save" and
 * returns the saved id as the activity result.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.SettingBannerAdFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.SettingQrcodeAdFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PictureUploadingWayPop;

import java.util.HashMap;
import java.util.Map;

/**
 * (推广)广告设置
 */
public class SettingAdActivity extends TakePhotoBaseActivity implements PictureUploadingWayPop.PictureUploadingWayCallback {

    // logo/banner（默认显示的跳转链接）
    public static String defaultLinkUrl;

    /**
     * Only the fragment that matches adType is created and the other stays null, so each use of
     * these fields sits behind the same adType check.
     */
    private SettingQrcodeAdFragment settingQrcodeAdFragment;
    private SettingBannerAdFragment settingBannerAdFragment;

    /**
     * Set only when adEditType is 2. It supplies the request id and, when no new image is
     * uploaded, the existing imagesSrc.
     */
    private AdEntity adEntity;
    private int adEditType;
    // 广告类型：qrcode/images
    private String adType;
    // 裁剪样式
    private boolean isCropRectangle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ad;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The keyboard-resize workaround is applied on KITKAT and later, except on the COLOROS
        // ROM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS)
            AndroidBug5497Workaround.assistActivity(SettingAdActivity.this);

        adType = getIntent().getStringExtra("ad_add_type_key");
        adEditType = getIntent().getIntExtra("ad_edit_type_key", 0);
        // Only edit type 2 reads the parcelable ad. Any other value leaves adEntity null, so the
        // save request carries no id.
        if (adEditType == 2)
            adEntity = getIntent().getParcelableExtra("ad_entity_Key");

        setTitle();

        toolbarRightText.setTextColor(UIUtils.getColor(R.color.blue));
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(v -> saveAd());

        InitFragment();
    }

    // 设置标题
    private void setTitle() {
        // Prefixes the edit string to the QR-code ad title when adType is "qrcode", and to the
        // banner title for any other type.
        steToolBarTitle(getString(R.string.edit_s_text) + getString(adType.equals("qrcode") ? R.string.qrcode_ad_text : R.string.banner_img_text));
    }

    // 初始化不同样式fragment
    private void InitFragment() {
        // An adType other than "qrcode" or "images" adds no fragment, so the container stays
        // empty.
        if (adType.equals("qrcode")) {
            settingQrcodeAdFragment = new SettingQrcodeAdFragment();
            bindArguments(settingQrcodeAdFragment);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, settingQrcodeAdFragment).commit();
        } else if (adType.equals("images")) {
            settingBannerAdFragment = new SettingBannerAdFragment();
            bindArguments(settingBannerAdFragment);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, settingBannerAdFragment).commit();
        }
    }

    /**
     * Passes the edit type, plus the entity for type 2, under the same keys the activity read from
     * its intent.
     */
    private void bindArguments(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("ad_edit_type_key", adEditType);
        if (adEditType == 2)
            bundle.putParcelable("ad_entity_Key", adEntity);
        fragment.setArguments(bundle);
    }

    private PictureUploadingWayPop pictureUploadingWayPop;
    private PictureUploadingListener pictureUploadingListener;

    // callback 图片上传result
    public interface PictureUploadingListener {
        void onPictureComplete(String path);
    }

    // 上传图片
    public void pictureUploadingWayPop(String title, PictureUploadingListener pictureUploadingListener) {
        // Each call replaces the stored listener, so only the latest caller gets the URL from
        // photoUploadSuccess. The pop is built once and reused.
        this.pictureUploadingListener = pictureUploadingListener;
        if (null == pictureUploadingWayPop)
            pictureUploadingWayPop = new PictureUploadingWayPop(this, this);

        pictureUploadingWayPop.setTitle(title);
        // Sets the crop shape that createCropOptions reads later. The Remove option shows only
        // when the fragment already holds a non-blank logoUrl.
        if (adType.equals("qrcode")) {
            isCropRectangle = false;
            // show Remove
            pictureUploadingWayPop.setRemoveVisibility(!StringUtil.isBlank(settingQrcodeAdFragment.logoUrl) ? View.VISIBLE : View.GONE);
        } else if (adType.equals("images")) {
            isCropRectangle = true;
            // show Remove
            pictureUploadingWayPop.setRemoveVisibility(!StringUtil.isBlank(settingBannerAdFragment.logoUrl) ? View.VISIBLE : View.GONE);
        }
        pictureUploadingWayPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pictureUploadingWayPop.toggleBright();
    }

    /**
     * PictureUploadingWayPop.PictureUploadingWayCallback start
     */
    @Override
    public void onCameraButtonOk() {
        takePhoto(1);
    }

    @Override
    public void onPhotoButtonOk() {
        takePhoto(2);
    }

    @Override
    public void onPhotoRemove() {
        if (adType.equals("qrcode"))
            settingQrcodeAdFragment.imageRemove();
        else if (adType.equals("images"))
            settingBannerAdFragment.imageRemove();
        // Dropping the upload and flagging the removal makes saveAd refuse to save until a new
        // image is uploaded, even when an existing ad is being edited.
        fileUploadData = null;
        imageRemoved = true;
    }
    /**
     * end
     */

    @Override
    protected CropOptions createCropOptions() {
        // Banners crop to 800:500 (8:5) and QR codes crop to a 500:500 square.
        return isCropRectangle ? new CropOptions.Builder().setAspectX(800).setAspectY(500).setWithOwnCrop(false).create() :
                new CropOptions.Builder().setAspectX(500).setAspectY(500).setWithOwnCrop(false).create();
    }

    private FileUploadBean fileUploadData;
    // Set when the user removes the image, so the existing ad image is no longer reused.
    private boolean imageRemoved;

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Kept so that addAdRequest sends this upload's id and URL instead of the existing ad
        // image.
        this.fileUploadData = fileUploadData;
        pictureUploadingListener.onPictureComplete(fileUploadData.getUrl());
    }

    /**
     * Checks that an image is available, then branches on type. QR ads fall back to a default
     * slogan when their text is blank. Banner ads need a non-blank link URL, or a toast is shown
     * and no request is sent.
     */
    private void saveAd() {
        // With neither a new upload nor a kept existing image there is nothing to save. A type-specific
        // toast is shown and no request is sent.
        if (null == fileUploadData && (null == adEntity || imageRemoved)) {
            if (adType.equals("qrcode"))
                UIUtils.shortToast(R.string.ad_qr_null_text);
            else
                UIUtils.shortToast(R.string.ad_img_null_text);
            return;
        }

        if (adType.equals("qrcode")) {
            String showText = StringUtil.isBlank(settingQrcodeAdFragment.getShowText()) ? getString(R.string.default_slogan_text) : settingQrcodeAdFragment.getShowText();
            addQrcodeAd(showText);
        } else if (adType.equals("images")) {
            String linkUrl = settingBannerAdFragment.getLinkUrl();
            if (StringUtil.isBlank(linkUrl)) {
                UIUtils.shortToast(R.string.ad_url_null);
                return;
            }
            // 校验网址有效，缺少协议头自动添加
            if (TextUtils.isEmpty(Uri.parse(linkUrl).getScheme()))
                linkUrl = "http://" + linkUrl;
            addBannerAd(linkUrl);
        }
    }

    /****************************************************************************************************/
    /**
     * 操作广告
     */
    /****************************************************************************************************/

    public void addBannerAd(String linkUrl) {
        addAdRequest(null, linkUrl);
    }

    public void addQrcodeAd(String showText) {
        addAdRequest(showText, null);
    }

    /**
     * 保存广告
     *
     * @param text
     * @param linkUrl
     */
    private void addAdRequest(String text, String linkUrl) {
        // The id goes in only when an existing ad is being edited. The title goes in only for QR
        // ads and linkUrl only for banners, because each caller passes null for the other field.
        Map<String, Object> valueMap = new HashMap<>();
        if (null != adEntity) valueMap.put("id", adEntity.getId());
        if (null != text) valueMap.put("title", text);
        if (null != linkUrl) valueMap.put("linkUrl", linkUrl);
        // To get here without an upload, saveAd must have found adEntity non-null and not removed,
        // so adEntity is non-null on this branch.
        if (null == fileUploadData) {
            // 未上传新图片时沿用原图片信息
            valueMap.put("imagesSrc", adEntity.getImagesSrc());
        } else {
            valueMap.put("imagesId", fileUploadData.getId());
            valueMap.put("imagesSrc", fileUploadData.getUrl());
        }
        valueMap.put("type", adType);
        UnifyApiRequest.getInstance(SettingAdActivity.this).request("advert.save", valueMap, new UnifyApiObserver() {
            @Override
            public void onResults(String body) {
                // Parses the returned id and passes it back under "ad_selected_id_key" with
                // RESULT_OK, then closes the screen.
                IdBean result = GsonUtil.parserTFromJson(body, IdBean.class);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putLong("ad_selected_id_key", result.getId());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        }, true);
    }

}
