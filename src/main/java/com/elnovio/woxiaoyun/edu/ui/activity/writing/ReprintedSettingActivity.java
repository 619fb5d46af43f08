/*
 * Screen where a user sets up reprinting an article: they write a description, may attach an ad,
 * choose whether to record browsing, and save. afterCreate reads the article id from the intent,
 * wires the save action and a live character counter, then asks the server for the reprint price.
 * Picking an ad goes through another screen whose result comes back in onActivityResult.
 * loadAdView then renders the chosen ad and keeps it in adEntity and de_index. Saving builds a
 * parameter map from those fields and the checkboxes, stores the server's reply in
 * ReprintedRelease and opens the returned link.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.bean.ReprintPayEntity;
import com.elnovio.woxiaoyun.edu.bean.UrlBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.logic.ReprintedRelease;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 转载设置-页面
 */
public class ReprintedSettingActivity extends BaseActivity {

    @Bind(R.id.et_reprint_desc)
    EditText etReprintDesc;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.cb_yn_add_ad)
    CheckBox cbYnAddAd;
    @Bind(R.id.ll_divider_line)
    LinearLayout llDividerLine;
    @Bind(R.id.fl_ad_view)
    FrameLayout flAdView;
    @Bind(R.id.fl_add_ad_view)
    FrameLayout flAddAdView;
    @Bind(R.id.cb_record_browse)
    CheckBox cbRecordBrowse;
    @Bind(R.id.tv_free)
    TextView tvFree;
    @Bind(R.id.tv_pay)
    TextView tvPay;

    /**
     * Article id from the intent, or 0 when the extra is missing; sent with both server requests.
     */
    private long contentId;

    /**
     * Description captured when save is tapped and read by reprintRequest.
     */
    private String recollections;
    /**
     * Last ad returned by the ad list; null until a result arrives, and kept even after the ad
     * checkbox is unticked.
     */
    private AdEntity adEntity;
    /**
     * Ad kind passed to the ad list screen, set by loadAdView to 0 for card, 1 for qrcode or 2 for
     * images; stays 0 before any ad is loaded.
     */
    private int de_index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reprinted_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //获取文章id
        contentId = getIntent().getLongExtra("article_id_key", 0);

        steToolBarTitle(R.string.reprint_set_text);
        steToolbarRightText(R.string.save);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read only at save time; a blank description shows a toast and sends
                // no request.
                recollections = etReprintDesc.getText().toString();
                if (StringUtil.isBlank(recollections)) {
                    UIUtils.shortToast(R.string.reprint_desc_null);
                } else {
                    reprintRequest();
                }
            }
        });

        // The counter starts at "0" because the watcher has not fired yet.
        tvSize.setText(KCStringUtils.getTextString(context, R.string.reprint_maxsize_num_hint, "0"));

        etReprintDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, so typing 12 characters sets the hint's argument to
                // "12"; a null Editable counts as 0.
                int size = 0;
                if (s != null) {
                    size = s.length();
                }
                tvSize.setText(KCStringUtils.getTextString(context, R.string.reprint_maxsize_num_hint, size + ""));
            }
        });

        // Sent once per creation; its result only reveals tvFree or tvPay.
        getReprintPay();
    }

    @OnClick({R.id.tv_reprint_agreement, R.id.rl_yn_add_ad, R.id.fl_add_ad_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reprint_agreement:
                JumpReality.jumpAppWeb(context, "https://m.reprint-site.example/user/reprintAgreement.htm");
                break;

            // With the box ticked this hides the ad block and unticks it. Unticked with no ad yet,
            // it opens the ad list instead of ticking, so the box is only ticked once an ad
            // exists.
            case R.id.rl_yn_add_ad:
                if (cbYnAddAd.isChecked()) {
                    flAddAdView.setVisibility(View.GONE);
                    llDividerLine.setVisibility(View.VISIBLE);
                    cbYnAddAd.setChecked(false);
                } else {
                    if (adEntity == null) {
                        // Passes 0 as the ad id because none is chosen yet; the choice comes back
                        // through onActivityResult.
                        JumpReality.jumpMyAdverList(this, 1, de_index, 0);
                    } else {
                        flAddAdView.setVisibility(View.VISIBLE);
                        llDividerLine.setVisibility(View.GONE);
                        cbYnAddAd.setChecked(true);
                    }
                }
                break;

            case R.id.fl_add_ad_view:
                // Reopens the ad list with the current ad's id and kind so the user can swap it.
                JumpReality.jumpMyAdverList(this, 1, de_index, adEntity.getId());
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1105 that carries data is handled; anything else
        // leaves the current ad as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 1105) {
            if (data != null) {
                AdEntity adNow = data.getParcelableExtra("ad_selected_adentity_key");
                loadAdView(adNow);
            }
        }
    }

    //-----------------------------不同类型广告的处理---------------------------------------------------------------------

    private void loadAdView(AdEntity adentity) {
        // Stored before rendering so later clicks and the save request use the new ad.
        adEntity = adentity;

        // The previous ad view is removed so only one ad is shown at a time.
        flAdView.removeAllViews();
        View adView = null;

        if (adentity.getAdType().equals("card")) {  //名片
            de_index = 0;

            adView = UIUtils.inflate(context, R.layout.layout_ad_businesscard_item);
            CircleImageView userHeader = (CircleImageView) adView.findViewById(R.id.iv_img);
            TextView enterprise = (TextView) adView.findViewById(R.id.tv_enterprise);
            TextView user_name = (TextView) adView.findViewById(R.id.tv_name);
            TextView user_position = (TextView) adView.findViewById(R.id.tv_position);
            TextView user_mobile = (TextView) adView.findViewById(R.id.tv_phone);
            TextView user_signature = (TextView) adView.findViewById(R.id.tv_slogan);

            displayImage(userHeader, adentity.getImagesSrc());
            enterprise.setText(adentity.getCompany());
            user_name.setText(adentity.getUserName());
            user_position.setText(adentity.getPosition());
            user_mobile.setText(adentity.getMobile());
            user_signature.setText(adentity.getTitle());
        } else if (adentity.getAdType().equals("qrcode")) {  //二维码
            de_index = 1;

            adView = UIUtils.inflate(context, R.layout.layout_ad_qr_item);
            ImageView imgViewQr = (ImageView) adView.findViewById(R.id.iv_img);
            TextView tv_slogan = (TextView) adView.findViewById(R.id.tv_slogan);

            tv_slogan.setText(adentity.getTitle());
            displayImage(imgViewQr, adentity.getImagesSrc());
        } else if (adentity.getAdType().equals("images")) {  //图片
            de_index = 2;

            adView = UIUtils.inflate(context, R.layout.layout_ad_image_item);
            ImageView imgView = (ImageView) adView.findViewById(R.id.iv_img);

            int displayWidth = MeasureUtil.displayWidth(context);
            // Height is 0.625 of the screen width, so a 1080 px wide screen gives a 675 px tall
            // image.
            float bannerViewHeight = displayWidth * 0.625f;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) bannerViewHeight);
            imgView.setLayoutParams(lp);

            displayImage(imgView, adentity.getImagesSrc());
        }

        // These header and spacer views are looked up in whichever ad layout was inflated and
        // hidden in this preview.
        FrameLayout flAdTop = (FrameLayout) adView.findViewById(R.id.fl_ad_top);
        View vTop = adView.findViewById(R.id.v_top);
        View vBottom = adView.findViewById(R.id.v_bottom);
        flAdTop.setVisibility(View.GONE);
        vTop.setVisibility(View.GONE);
        vBottom.setVisibility(View.GONE);

        flAdView.addView(adView);

        // Loading an ad also shows the ad block and ticks the box, the same state as the tick
        // branch in onClick.
        flAddAdView.setVisibility(View.VISIBLE);
        llDividerLine.setVisibility(View.GONE);
        cbYnAddAd.setChecked(true);
    }

    private void displayImage(ImageView iv, String url) {
        // Every ad image loads through the shared ImageLoader with the options from
        // garyDisplayImageOptions.
        ImageLoader.getInstance().displayImage(url, iv, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
    }


    //---------------------------------发表请求------------------------------------------------------

    private void reprintRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);  //转载文章id
        map.put("recollections", recollections);  //转载描述

        // Ad fields are sent only while the box is ticked; type is 2 for card and 0 for qrcode or
        // images.
        if (cbYnAddAd.isChecked()) {
            map.put("advertId", adEntity.getId());  //广告id
            map.put("type", adEntity.getAdType().equals("card") ? 2 : 0);  //广告类型
        }

        // The browse-record choice is sent as "Y" or "N".
        map.put("tracks", cbRecordBrowse.isChecked() ? "Y" : "N");

        map.put("version", "1.1");

        UnifyApiRequest.getInstance(context).request("article.reprint.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The parsed reply is kept in the static ReprintedRelease.urlBean, and then its
                // link is opened as a web page.
                ReprintedRelease.urlBean = GsonUtil.parserTFromJson(bodyJson, UrlBean.class);
                JumpReality.jumpWeb(context, ReprintedRelease.urlBean.getLinkUrl());  //跳转html页面
            }
        }, true);
    }

    private void getReprintPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);

        UnifyApiRequest.getInstance(context).request("reprint.pay.money", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The parsed price is kept in the static ReprintedRelease.reprintPayEntity; a null
                // parse leaves both hints hidden.
                ReprintedRelease.reprintPayEntity = GsonUtil.parserTFromJson(bodyJson, ReprintPayEntity.class);

                if (ReprintedRelease.reprintPayEntity != null) {
                    // When isPay is 0, the free hint shows only if the money truncates to a
                    // positive whole number, so 2.5 shows 2 and 0.4 shows nothing. Any other isPay
                    // shows the pay hint with the full money value.
                    if (ReprintedRelease.reprintPayEntity.getIsPay() == 0) {
                        int ddNumber = ReprintedRelease.reprintPayEntity.getMoney().intValue();
                        if (ddNumber > 0) {
                            tvFree.setText(KCStringUtils.getTextString(context, R.string.reprint_free_hint, ddNumber + ""));
                            tvFree.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvPay.setText(KCStringUtils.getTextString(context, R.string.reprint_pay_hint, ReprintedRelease.reprintPayEntity.getMoney() + ""));
                        tvPay.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, true);
    }

}
