/*
 * Ad selection screen: it hosts an AdListFragment for the ad type from the intent, and its toolbar
 * button asks the server whether another ad may be added. If the reply says no payment is needed,
 * the fragment opens the editor directly; otherwise a dialog offers paying for the extra slot or
 * opening VIP. Paying uses the balance dialog when the balance exceeds the price, or else a web
 * payment page, and a completed balance payment also opens the editor. payOrder is set by the
 * validation reply and read by every later step, so those steps need that reply first.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.PayOrderBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;
import com.elnovio.woxiaoyun.edu.ui.fragment.AdListFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择广告
 */
public class SelectAdActivity extends BaseActivity implements PayDialog.PayConfirmListener, CustomSimpleDialog.DialogCallback, CustomSimpleDialog.DialogCancelCallback {

    private AdListFragment adListFragment;
    private CustomSimpleDialog customSimpleDialog;//升级vip
    private PayDialog payDialog;//广告位支付

    private String adType;
    private long adId;
    private PayOrderBean payOrder;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_select_ad;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        adType = getIntent().getStringExtra("ad_selected_jump_key");
        adId = getIntent().getLongExtra("ad_selected_id_key",0L);
        // adType must not be null because equals is called on it. "card" and "qrcode" get their
        // own titles, and any other value gets the banner title.
        steToolBarTitle(adType.equals("card")?R.string.businesscard_text:(adType.equals("qrcode")?R.string.qrcode_ad_text:R.string.banner_img_text));
        // The fragment gets the type, a constant 1 and the preselected id, which is 0 when the
        // extra is absent.
        adListFragment = new AdListFragment(adType,1,adId);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,adListFragment).commit();

        setToolbarRightImageBtn();
    }

    private void setToolbarRightImageBtn(){
        // The card type gets no add icon, but the click listener below is installed for every
        // type.
        if(!adType.equals("card")) {
            steToolbarRightImage(R.drawable.ic_ad_add);
        }
        setToolbarRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validateRequest();
            }
        });
    }

    private void validateRequest() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", adType);
        UnifyApiRequest.getInstance(context).request("advert.validate", map, new UnifyApiObserver() {
            @Override
            public void onResults(String dataJson) {

                payOrder = GsonUtil.parserTFromJson(dataJson, PayOrderBean.class);
                // Any isPay other than 0 leads to the quota dialog.
                if (payOrder.getIsPay() == 0) {
                    adListFragment.jumpEditJump(null);//未超额，直接编辑
                } else {//超额提示开通高级会员
                    expandAdDialog();
                }
            }
        }, true);
    }

    private void expandAdDialog(){
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context,this);
        }

        // Every type other than qrcode, card included, is named as the banner ad in the message.
        String adName = UIUtils.getString(adType.equals("qrcode")?R.string.qrcode_ad_text:R.string.banner_img_text);
        // The price is shown with two decimals rounded down, so 9.999 shows as ￥9.99, followed by
        // the buy label.
        customSimpleDialog.getSimpleTwoBtn(this, null, getString(R.string.i_upgrade_vip_text), "￥" + payOrder.getMoney().setScale(2, BigDecimal.ROUND_DOWN) + getString(R.string.go_buy_text), KCStringUtils.getTextString(context,R.string.ad_num_beyond_text,(payOrder.getTotal()+""),adName),"");
    }

    @Override
    public void onDialogButtonOk(Object data) {

        // The comparison is strict and done on floats: a price of 30 with a balance of 30 goes to
        // web payment.
        if (payOrder.getMoney().floatValue() < payOrder.getBalance().floatValue()) {
            // Passing this as the listener makes the dialog report the chosen payment back through
            // this activity's PayConfirmListener methods.
            payDialog().setBalance(payOrder.getBalance()).setMoney(payOrder.getMoney()).showDialog(0, this);
        } else {
            onWXPay();
        }
    }

    @Override
    public void onDialogButtonCancel() {

        // The monthly VIP purchase popup is shown centred over the first child of the content
        // root.
        PopVipOpen popPayVip = new PopVipOpen(this, "vip_open_month");
        popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        popPayVip.toggleBright();
    }

    private PayDialog payDialog() {

        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    @Override
    public void onWXPay(){

        // The order number replaces the $ placeholder, then member parameters are appended to the
        // URL for the web payment page.
        String rechargUrl = "https://m.edu-app.example/pay/app/$".replace("$",payOrder.getOrderNumber());
        JumpReality.jumpWeb(this, HttpUrlJoint.getUrl(rechargUrl, JumpReality.jumpMemberParams()));//支付页面
    }

    @Override
    public void onBalancePay(){
        // Only a completed balance payment reopens the editor here; the web payment path does not.
        PayDistribution.getInstance().balancePay(this, payOrder.getOrderNumber(), new PayDistribution.PayListener() {
            @Override
            public void onPayComplete() {
                adListFragment.jumpEditJump(null);
            }
        });
    }

    @Override
    public void onVirtualPay(int virtual) {

    }
}
