/*
 * Lets the user attach an article and choose one of six fixed tier amounts, then places a spread
 * order and routes its payment. afterCreate reads an optional article from the intent and selects
 * the money_300 tier. Each tier click goes through chooseUpdataView, which resets all tier views,
 * highlights the chosen tier and records its amount in money. The web picker's result for request
 * 1501 can replace the article. tv_pay sends the article id and amount to the server, then uses
 * the returned order's balance to either show the PayDialog or open the web payment page directly.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ArticleSpreadBean;
import com.elnovio.woxiaoyun.edu.bean.OrderNumberBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ThrowPopularizeActivity extends BaseActivity {

    /**
     * The fl_ frames show cumulatively: choosing a tier makes its own frame visible along with the
     * frame of every lower tier.
     */
    @Bind(R.id.fl_5000)
    FrameLayout fl5000;
    @Bind(R.id.tv_2000)
    TextView tv2000;
    @Bind(R.id.fl_2000)
    FrameLayout fl2000;
    @Bind(R.id.tv_1000)
    TextView tv1000;
    @Bind(R.id.fl_1000)
    FrameLayout fl1000;
    @Bind(R.id.tv_500)
    TextView tv500;
    @Bind(R.id.fl_500)
    FrameLayout fl500;
    @Bind(R.id.tv_300)
    TextView tv300;
    @Bind(R.id.fl_300)
    FrameLayout fl300;
    @Bind(R.id.tv_100)
    TextView tv100;
    @Bind(R.id.fl_100)
    FrameLayout fl100;
    @Bind(R.id.tv_ascension_num)
    TextView tvAscensionNum;
    @Bind(R.id.fl_parent)
    FrameLayout flParent;
    @Bind(R.id.tv_hint_throw)
    TextView tvHintThrow;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_browse)
    TextView tvBrowse;
    /**
     * This holds the article preview image despite the tv prefix; ImageLoader draws the article's
     * image into it.
     */
    @Bind(R.id.tv_preview_image)
    BlackShadeImgeView tvPreviewImage;
    @Bind(R.id.ll_content_item)
    LinearLayout llContentItem;
    /**
     * Shows the amount to pay, which setMoney formats as the integer amount followed by .00.
     */
    @Bind(R.id.tv_peed_pay)
    TextView tvPeedPay;
    /**
     * Each tier has a value text, a unit text and a row. restoreDefaultView paints all of them
     * blue on a bordered background, and chooseUpdataView turns the chosen set white on a filled
     * one.
     */
    @Bind(R.id.tv_m_100)
    TextView tvM100;
    @Bind(R.id.tv_m_u_100)
    TextView tvMU100;
    @Bind(R.id.ll_m_100)
    LinearLayout llM100;
    @Bind(R.id.tv_m_300)
    TextView tvM300;
    @Bind(R.id.tv_m_u_300)
    TextView tvMU300;
    @Bind(R.id.ll_m_300)
    LinearLayout llM300;
    @Bind(R.id.tv_m_500)
    TextView tvM500;
    @Bind(R.id.tv_m_u_500)
    TextView tvMU500;
    @Bind(R.id.ll_m_500)
    LinearLayout llM500;
    @Bind(R.id.tv_m_1000)
    TextView tvM1000;
    @Bind(R.id.tv_m_u_1000)
    TextView tvMU1000;
    @Bind(R.id.ll_m_1000)
    LinearLayout llM1000;
    @Bind(R.id.tv_m_2000)
    TextView tvM2000;
    @Bind(R.id.tv_m_u_2000)
    TextView tvMU2000;
    @Bind(R.id.ll_m_2000)
    LinearLayout llM2000;
    @Bind(R.id.tv_m_5000)
    TextView tvM5000;
    @Bind(R.id.tv_m_u_5000)
    TextView tvMU5000;
    @Bind(R.id.ll_m_5000)
    LinearLayout llM5000;

    /**
     * These are the amounts for the six tiers. They are distinct, so the equality chain in
     * chooseUpdataView matches at most one. The field names are not the amounts: money_300, for
     * example, holds 50.
     */
    private int money_100 = 10;
    private int money_300 = 50;
    private int money_500 = 100;
    private int money_1000 = 500;
    private int money_2000 = 1000;
    private int money_5000 = 2000;

    /**
     * Read from spread_type_jump_key, with 0 as the default; only the value 1 makes afterCreate
     * read an article from the intent.
     */
    private int jumpType;
    /**
     * The article being promoted. It is null until the intent or the picker result supplies one,
     * and getArticleSpreadOrder places no order while it is null.
     */
    private ArticleSpreadBean articleSpreadBean;
    /**
     * Created lazily by payDialog() and reused for later orders.
     */
    private PayDialog payDialog;
    /**
     * The currently selected tier amount. chooseUpdataView and number set it, and
     * getArticleSpreadOrder reads it when the order is placed.
     */
    private int money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throw_popularize;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The workaround is applied only from KitKat (API 19) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        jumpType = getIntent().getIntExtra("spread_type_jump_key", 0);
        if (jumpType == 1) {
            articleSpreadBean = getIntent().getParcelableExtra("spread_jump_key");
        }
        steToolBarTitle(R.string.throw_text);
        steToolbarRightText(R.string.throw_record_text);
        // The toolbar's right text opens the spread record page in the in-app web view.
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpReality.jumpAppWeb(context, "https://m.edu-platform.example/content/spread/index.htm");
            }
        });
        // The article card is drawn before the default tier is selected; with no article the card
        // keeps its layout state.
        initArticleView();
        // The default tier is money_300, whose value is 50, so the payable text reads 50.00 before
        // any tap.
        chooseUpdataView(money_300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ExposureActivity is shown only while the stored value is blank. The marker is saved
        // before the activity starts, so the onResume that runs after it returns finds a non-blank
        // value and skips it.
        String exposure = SharedPreferencesHelp.getInstance(this).getValue("Exposure", "");
        if (StringUtil.isBlank(exposure) && !("Exposure").equals(exposure)) {
            SharedPreferencesHelp.getInstance(this).setValue("Exposure", "Exposure");
            startActivity(new Intent(this, ExposureActivity.class));
        }
    }

    private void initArticleView() {
        if (articleSpreadBean != null) {
            llContentItem.setVisibility(View.VISIBLE);
            tvDesc.setText(articleSpreadBean.getTitle());
            tvSource.setText(articleSpreadBean.getAuthor());
            // Concatenating with an empty string passes a String, so setText takes its
            // CharSequence overload instead of any numeric overload that would treat the value as
            // a resource id.
            tvBrowse.setText("" + articleSpreadBean.getReadNumber());

            // Loads the image into tvPreviewImage with Universal Image Loader, using
            // garyDisplayImageOptions from MyApplication's display style.
            ImageLoader.getInstance().
                    displayImage(articleSpreadBean.getImgUrl(), tvPreviewImage,
                            MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
        }
    }

    /**
     * The id list mirrors the listeners the ViewBinder attaches; a new clickable id needs to be
     * added both here and in the binder's bind.
     */
    @OnClick({R.id.tv_pay, R.id.tv_exposure, R.id.fl_art_content, R.id.ll_m_100, R.id.ll_m_300, R.id.ll_m_500,
            R.id.ll_m_1000, R.id.ll_m_2000, R.id.ll_m_5000})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                getArticleSpreadOrder();
                break;
            case R.id.tv_exposure:
                startActivity(new Intent(this, ExposureActivity.class));
                break;
            case R.id.fl_art_content:
                // Request code 1501 must match the check in onActivityResult, which reads the
                // chosen article back from spread_jump_key.
                JumpReality.jumpAppWebForResult(this, "https://m.edu-platform.example/content/spread/selectArticle.htm", 1501);
                break;
            // 金额选择
            case R.id.ll_m_100:
                chooseUpdataView(money_100);
                break;
            case R.id.ll_m_300:
                chooseUpdataView(money_300);
                break;
            case R.id.ll_m_500:
                chooseUpdataView(money_500);
                break;
            case R.id.ll_m_1000:
                chooseUpdataView(money_1000);
                break;
            case R.id.ll_m_2000:
                chooseUpdataView(money_2000);
                break;
            case R.id.ll_m_5000:
                chooseUpdataView(money_5000);
                break;
        }
    }

    /**
     * Stores the amount, resets all tiers, then styles the tier whose amount equals money. For
     * example, money 100 matches money_500: row 500 turns white, frames 100, 300 and 500 become
     * visible, and number(100) runs. An amount that matches no tier leaves everything reset and
     * the payable text unchanged, though this.money is still overwritten.
     */
    private void chooseUpdataView(int money) {
        this.money = money;
        // The reset has to come before the styling; without it the previously chosen tier would
        // stay highlighted and its frames would stay visible.
        restoreDefaultView();
        if (money == money_100) {
            tvM100.setTextColor(UIUtils.getColor(R.color.white));
            tvMU100.setTextColor(UIUtils.getColor(R.color.white));
            llM100.setBackgroundResource(R.drawable.blue_form_bg_6dp);
            fl100.setVisibility(View.VISIBLE);
            number(money_100);
        } else if (money == money_300) {
            tvM300.setTextColor(UIUtils.getColor(R.color.white));
            tvMU300.setTextColor(UIUtils.getColor(R.color.white));
            llM300.setBackgroundResource(R.drawable.blue_form_bg_6dp);
            fl100.setVisibility(View.VISIBLE);
            fl300.setVisibility(View.VISIBLE);
            number(money_300);
        } else if (money == money_500) {
            tvM500.setTextColor(UIUtils.getColor(R.color.white));
            tvMU500.setTextColor(UIUtils.getColor(R.color.white));
            llM500.setBackgroundResource(R.drawable.blue_form_bg_6dp);
            fl100.setVisibility(View.VISIBLE);
            fl300.setVisibility(View.VISIBLE);
            fl500.setVisibility(View.VISIBLE);
            number(money_500);
        } else if (money == money_1000) {
            tvM1000.setTextColor(UIUtils.getColor(R.color.white));
            tvMU1000.setTextColor(UIUtils.getColor(R.color.white));
            llM1000.setBackgroundResource(R.drawable.blue_form_bg_6dp);
            fl100.setVisibility(View.VISIBLE);
            fl300.setVisibility(View.VISIBLE);
            fl500.setVisibility(View.VISIBLE);
            fl1000.setVisibility(View.VISIBLE);
            number(money_1000);
        } else if (money == money_2000) {
            tvM2000.setTextColor(UIUtils.getColor(R.color.white));
            tvMU2000.setTextColor(UIUtils.getColor(R.color.white));
            llM2000.setBackgroundResource(R.drawable.blue_form_bg_6dp);
            fl100.setVisibility(View.VISIBLE);
            fl300.setVisibility(View.VISIBLE);
            fl500.setVisibility(View.VISIBLE);
            fl1000.setVisibility(View.VISIBLE);
            fl2000.setVisibility(View.VISIBLE);
            number(money_2000);
        } else if (money == money_5000) {
            tvM5000.setTextColor(UIUtils.getColor(R.color.white));
            tvMU5000.setTextColor(UIUtils.getColor(R.color.white));
            llM5000.setBackgroundResource(R.drawable.blue_form_bg_6dp);
            fl100.setVisibility(View.VISIBLE);
            fl300.setVisibility(View.VISIBLE);
            fl500.setVisibility(View.VISIBLE);
            fl1000.setVisibility(View.VISIBLE);
            fl2000.setVisibility(View.VISIBLE);
            fl5000.setVisibility(View.VISIBLE);
            number(money_5000);
        }
    }

    /**
     * Fills the ascension text with the amount and ten times the amount, so 50 gives "50" and
     * "500", then updates the payable text.
     */
    private void number(int money) {
        this.money = money;
        tvAscensionNum.setText(KCStringUtils.getTextString(context, R.string.ascension_num_text, "" + money, "" + money * 10));
        setMoney(money);
    }

    private void setMoney(int money) {
        // Appends .00 to the integer amount, so 10 appears as 10.00 inside the unit_rmb_text
        // format.
        tvPeedPay.setText(KCStringUtils.getTextString(context, R.string.unit_rmb_text, money + ".00"));
    }

    /**
     * Hides every frame and returns every tier to the unselected blue look; chooseUpdataView
     * relies on this to clear the previous choice.
     */
    private void restoreDefaultView() {
        fl100.setVisibility(View.GONE);
        fl300.setVisibility(View.GONE);
        fl500.setVisibility(View.GONE);
        fl1000.setVisibility(View.GONE);
        fl2000.setVisibility(View.GONE);
        fl5000.setVisibility(View.GONE);

        tvM100.setTextColor(UIUtils.getColor(R.color.blue));
        tvMU100.setTextColor(UIUtils.getColor(R.color.blue));
        llM100.setBackgroundResource(R.drawable.radius_white_bg_blueedge_6dp);
        tvM300.setTextColor(UIUtils.getColor(R.color.blue));
        tvMU300.setTextColor(UIUtils.getColor(R.color.blue));
        llM300.setBackgroundResource(R.drawable.radius_white_bg_blueedge_6dp);
        tvM500.setTextColor(UIUtils.getColor(R.color.blue));
        tvMU500.setTextColor(UIUtils.getColor(R.color.blue));
        llM500.setBackgroundResource(R.drawable.radius_white_bg_blueedge_6dp);
        tvM1000.setTextColor(UIUtils.getColor(R.color.blue));
        tvMU1000.setTextColor(UIUtils.getColor(R.color.blue));
        llM1000.setBackgroundResource(R.drawable.radius_white_bg_blueedge_6dp);
        tvM2000.setTextColor(UIUtils.getColor(R.color.blue));
        tvMU2000.setTextColor(UIUtils.getColor(R.color.blue));
        llM2000.setBackgroundResource(R.drawable.radius_white_bg_blueedge_6dp);
        tvM5000.setTextColor(UIUtils.getColor(R.color.blue));
        tvMU5000.setTextColor(UIUtils.getColor(R.color.blue));
        llM5000.setBackgroundResource(R.drawable.radius_white_bg_blueedge_6dp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request replaces the article; a cancelled pick
        // keeps the current one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1501) {
            articleSpreadBean = data.getParcelableExtra("spread_jump_key");
            initArticleView();
        }
    }

    private void getArticleSpreadOrder() {
        // With no article, only a toast is shown and no request is made.
        if (articleSpreadBean == null) {
            UIUtils.shortToast(R.string.s_throw_content_null_text);
        } else {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("contentId", articleSpreadBean.getId());
            // The amount is sent multiplied by 100, so tier 50 is sent as 5000; the dialog below
            // still uses the unscaled value.
            param.put("money", money * 100);
            UnifyApiRequest.getInstance(context).request("article.spread.save", param, new UnifyApiObserver() {
                @Override
                public void onResults(String string) {
                    // The parsed order supplies the order number and balance that every payment
                    // path below uses.
                    final OrderNumberBean orderNumber = GsonUtil.parserTFromJson(string, OrderNumberBean.class);
                    BigDecimal _money = new BigDecimal(money);
                    PayDialog.PayConfirmListener payConfirmListener = new PayDialog.PayConfirmListener() {
                        @Override
                        public void onWXPay() {
                            // The order number replaces the $ placeholder in the pay URL, and
                            // jumpMemberParams() is joined onto the URL before it opens.
                            String url = "https://m.edu-platform.example/pay/app/$".replace("$", orderNumber.getOrderNumber());
                            JumpReality.jumpWeb(ThrowPopularizeActivity.this, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                        }

                        @Override
                        public void onBalancePay() {
                            // On completion, the balance path opens the same spread index page as
                            // the toolbar; the web path has no completion hook here.
                            PayDistribution.getInstance().balancePay(ThrowPopularizeActivity.this, orderNumber.getOrderNumber(),
                                    new PayDistribution.PayListener() {
                                        @Override
                                        public void onPayComplete() {
                                            JumpReality.jumpAppWeb(context, "https://m.edu-platform.example/content/spread/index.htm");
                                        }
                                    });
                        }

                        @Override
                        public void onVirtualPay(int type) {
                            // The virtual path passes the dialog's type through with false, and on
                            // completion opens the same spread index page.
                            PayDistribution.getInstance().virtualPay(ThrowPopularizeActivity.this, orderNumber.getOrderNumber(), type, false, new PayDistribution.PayListener() {
                                @Override
                                public void onPayComplete() {
                                    JumpReality.jumpAppWeb(context, "https://m.edu-platform.example/content/spread/index.htm");
                                }
                            });
                        }
                    };
                    // An amount strictly below the balance shows the dialog in mode 0 with the
                    // balance and the amount; an equal or higher amount skips the dialog and calls
                    // onWXPay directly. For example, amount 50 with balance 80 shows the dialog,
                    // while balance 50 goes straight to the web page. Both sides are compared as
                    // floats.
                    if (_money.floatValue() < orderNumber.getBalance().floatValue()) {
                        payDialog().setBalance(orderNumber.getBalance()).
                                setMoney(_money).showDialog(0, payConfirmListener);
                    } else {
                        payConfirmListener.onWXPay();
                    }
                }
            }, true);
        }
    }

    /**
     * Builds the dialog on first use and returns the same instance for later orders, which set its
     * balance and amount again before showing it.
     */
    private PayDialog payDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    /**
     * Adds nothing beyond BaseActivity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
