/*
 * Shows a popup for reprinting a piece of content, where the user writes a description, may attach
 * one of their ads, chooses whether to record browsing and then submits. showPop stores the
 * content id and asks the server for the reprint price, which reveals either a free hint or a pay
 * hint. Ad choice happens in a separate ad list opened from here; the chosen ad comes back through
 * setAdEntity or loadAdView, which shows one of three ad layouts and remembers its position in
 * de_index. Submitting sends the form, stores the parsed result in ReprintedRelease, asks the web
 * page to refresh its ads and closes the popup.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.MeasureUtil;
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
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ReprintSetPop extends BasePopupWindow implements View.OnClickListener {
    private EditText etReprintDesc;
    private CheckBox cbYnAddAd;
    private CheckBox cbRecordBrowse;
    private TextView tvFree;
    private TextView tvPay;
    private TextView tvShouqi;
    private RelativeLayout rlYnAddAd;
    private TextView tvSub;
    private View layout_ad_businesscard;
    private View layout_ad_qr;
    private View layout_ad_image;
    private TextView tv_time;
    private CircleImageView iv_img;
    private TextView tv_enterprise;
    private TextView tv_name;
    private TextView tv_position;
    private TextView tv_phone;
    private ImageView ivQrAd;
    private ImageView ivImageAd;
    private TextView tv_slogan;
    private LinearLayout ll_white;
    private LinearLayout ll_yn_add_ad;

    /**
     * Currently attached ad; null means no ad, and the ad toggle then opens the ad list instead of
     * re-checking the box.
     */
    private AdEntity adEntity;
    private long contentId;
    private WebBaseActivity activity;
    private String recollections;
    /**
     * Position of the current ad kind (0 card, 1 qrcode, 2 images), passed back to the ad list
     * when it is reopened.
     */
    private int de_index;

    /**
     * Overwrites the entity's type with "card" before loading it, so loadAdView always takes the
     * business-card branch here and sets de_index to 0.
     */
    public void setAdEntity(AdEntity adEntity) {
        this.cbYnAddAd.setChecked(true);
        this.layout_ad_businesscard.setVisibility(View.VISIBLE);
        adEntity.setAdType("card");
        loadAdView(adEntity);
    }

    public ReprintSetPop(WebBaseActivity activity) {
        this.activity = activity;
        initView(activity);
    }

    private void initView(WebBaseActivity context) {
        super.getLayoutId(context, R.layout.popup_reprint_set);
        etReprintDesc = (EditText) view.findViewById(R.id.et_reprint_desc);
        cbYnAddAd = (CheckBox) view.findViewById(R.id.cb_yn_add_ad);
        cbRecordBrowse = (CheckBox) view.findViewById(R.id.cb_record_browse);
        tvFree = (TextView) view.findViewById(R.id.tv_free);
        tvPay = (TextView) view.findViewById(R.id.tv_pay);
        tvShouqi = (TextView) view.findViewById(R.id.tv_shouqi);
        rlYnAddAd = (RelativeLayout) view.findViewById(R.id.rl_yn_add_ad);
        tvSub = (TextView) view.findViewById(R.id.tv_sub);

        layout_ad_businesscard = view.findViewById(R.id.layout_ad_businesscard);
        layout_ad_qr = view.findViewById(R.id.layout_ad_qr);
        layout_ad_image = view.findViewById(R.id.layout_ad_image);

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        // The three ad layouts each contain a view with id iv_img, so each image is looked up
        // inside its own layout; a lookup on the whole view would return only the first match.
        iv_img = (CircleImageView) layout_ad_businesscard.findViewById(R.id.iv_img);
        tv_enterprise = (TextView) view.findViewById(R.id.tv_enterprise);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        ivQrAd = (ImageView) layout_ad_qr.findViewById(R.id.iv_img);
        ivImageAd = (ImageView) layout_ad_image.findViewById(R.id.iv_img);
        tv_slogan = (TextView) view.findViewById(R.id.tv_slogan);
        ll_white = (LinearLayout) view.findViewById(R.id.ll_white);
        ll_yn_add_ad = (LinearLayout) view.findViewById(R.id.ll_yn_add_ad);

        // All ad layouts start hidden; one becomes visible only once loadAdView receives an ad.
        layout_ad_businesscard.setVisibility(View.GONE);
        layout_ad_qr.setVisibility(View.GONE);
        layout_ad_image.setVisibility(View.GONE);

        layout_ad_businesscard.setOnClickListener(this);
        layout_ad_qr.setOnClickListener(this);
        layout_ad_image.setOnClickListener(this);
        rlYnAddAd.setOnClickListener(this);
        tvShouqi.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        ll_yn_add_ad.setOnClickListener(this);

        view.findViewById(R.id.tv_reprint_agreement).setOnClickListener(this);
    }


    /**
     * Only records the id and starts the price request; the hint views fill in when the reply
     * arrives.
     */
    public void showPop(long contentId) {
        this.contentId = contentId;
        getReprintPay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sub:
                reprintRequest();
                break;
            case R.id.tv_reprint_agreement:
                JumpReality.jumpAppWeb(context, "https://m.reprint-site.example/user/reprintAgreement.htm");
                break;
            case R.id.tv_shouqi:
                dismiss();
                break;
            // Three-way toggle: a checked box is cleared and the ad dropped, an unchecked box with
            // no ad opens the ad list, and an unchecked box with a kept ad is simply re-checked.
            case R.id.ll_yn_add_ad:
                if (cbYnAddAd.isChecked()) {
                    cbYnAddAd.setChecked(false);
                    this.ll_white.setVisibility(View.VISIBLE);
                    // Clearing the field makes the next toggle open the ad list, and
                    // setAdVisible(null) hides all three layouts.
                    this.adEntity = null;
                    setAdVisible(null);
                } else if (adEntity == null) {
                    JumpReality.jumpMyAdverList(activity, 1, de_index, 0);
                } else {
                    cbYnAddAd.setChecked(true);
                }
                break;
            case R.id.layout_ad_businesscard:
            case R.id.layout_ad_qr:
            case R.id.layout_ad_image:
                JumpReality.jumpMyAdverList(activity, 1, de_index, 0);
                break;
        }
    }

    /**
     * Picks the layout and de_index from the ad type, then fills that layout's views; a type other
     * than card, qrcode or images shows no layout but still checks the box and hides ll_white.
     */
    public void loadAdView(AdEntity adEntity) {
        this.ll_white.setVisibility(View.GONE);
        this.adEntity = adEntity;
        if (adEntity.getAdType().equals("card")) {
            de_index = 0;
            setAdVisible(layout_ad_businesscard);
        } else if (adEntity.getAdType().equals("qrcode")) {
            de_index = 1;
            setAdVisible(layout_ad_qr);
        } else if (adEntity.getAdType().equals("images")) {
            de_index = 2;
            setAdVisible(layout_ad_image);
        }
        cbYnAddAd.setChecked(true);
        tv_time.setText(adEntity.getCreatedTime());
        if (adEntity.getAdType().equals("card")) {
            displayImage(iv_img, adEntity.getImagesSrc());
            tv_enterprise.setText(adEntity.getCompany());
            tv_name.setText(adEntity.getUserName());
            tv_position.setText(adEntity.getPosition());
            tv_phone.setText(adEntity.getMobile());
        } else if (adEntity.getAdType().equals("qrcode")) {
            displayImage(ivQrAd, adEntity.getImagesSrc());
        } else if (adEntity.getAdType().equals("images")) {
            int displayWidth = MeasureUtil.displayWidth(context);
            // Image ads use a fixed 0.625 aspect, so a 1080-pixel-wide screen gives a
            // 675-pixel-high image.
            float bannerViewHeight = displayWidth * 0.625f;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) bannerViewHeight);
            ivImageAd.setLayoutParams(lp);
            displayImage(ivImageAd, adEntity.getImagesSrc());
        }
        // Image ads have no slogan text, so the slogan is set only for card and qrcode ads.
        if (!adEntity.getAdType().equals("images")) {
            tv_slogan.setText(adEntity.getTitle());
        }

    }

    private void displayImage(ImageView iv, String url) {
        ImageLoader.getInstance().displayImage(url, iv, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
    }

    /**
     * Hides every ad layout and then shows the one given, so at most one is visible; null leaves
     * all hidden.
     */
    private void setAdVisible(View view) {
        layout_ad_businesscard.setVisibility(View.GONE);
        layout_ad_qr.setVisibility(View.GONE);
        layout_ad_image.setVisibility(View.GONE);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void reprintRequest() {
        recollections = etReprintDesc.getText().toString();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("contentId", contentId);
        map.put("recollections", recollections);
        // Ad fields are sent only while the box is checked; type is 2 for a card ad and 0 for
        // qrcode or image ads.
        if (cbYnAddAd.isChecked()) {
            map.put("advertId", adEntity.getId());
            map.put("type", adEntity.getAdType().equals("card") ? 2 : 0);
        }
        map.put("tracks", cbRecordBrowse.isChecked() ? "Y" : "N");
        map.put("version", "1.1");
        UnifyApiRequest.getInstance(context).request("article.reprint.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The parsed result is kept in a static field of ReprintedRelease so other code
                // can read it after this popup closes.
                ReprintedRelease.urlBean = GsonUtil.parserTFromJson(bodyJson, UrlBean.class);
                activity.getWeb().loadUrl("javascript:refreshAdvert()");
                dismiss();
            }
        }, true);
    }

    private void getReprintPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        UnifyApiRequest.getInstance(context).request("reprint.pay.money", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                ReprintedRelease.reprintPayEntity = GsonUtil.parserTFromJson(bodyJson, ReprintPayEntity.class);
                if (ReprintedRelease.reprintPayEntity != null) {
                    // The free hint appears only when money, cut to an int by intValue, is above
                    // zero, so 2.9 shows 2 and 0.5 shows nothing; the pay hint prints the money
                    // value as is.
                    if (ReprintedRelease.reprintPayEntity.getIsPay() == 0) {//0为免费
                        int ddNumber = ReprintedRelease.reprintPayEntity.getMoney().intValue();
                        if (ddNumber > 0) {
                            tvFree.setText(KCStringUtils.getTextString(context, R.string.reprint_free_hint, ddNumber + ""));
                            tvFree.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvPay.setText(KCStringUtils.getTextString(context, R.string.reprint_pay_hint, "" + ReprintedRelease.reprintPayEntity.getMoney()));
                        tvPay.setVisibility(View.VISIBLE);
                    }

                }
            }
        }, false);
    }
}
