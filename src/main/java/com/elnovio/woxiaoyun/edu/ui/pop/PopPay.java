/*
 * Shows a price summary for a purchase and reports the user's payment choice through PopCallBack
 * codes: 1 to upgrade VIP, 2 for tv_vip_pay_wx and 3 for either buy row. The recharge button opens
 * a web page instead. The constructor computes the discount and whether the balance covers the
 * total, fills the price texts and then requests member info. When onMemberInfoData arrives, the
 * VIP level decides the upgrade promo, isCanPayByBalance picks which pay controls show, and type
 * POSTER hides the promo.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.TextViewPaint;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.utils.BigDecimalUtils;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.math.BigDecimal;

public class PopPay extends BasePopupWindow implements View.OnClickListener, QueryMemberInfoRequest.QueryMemberInfoCallback {
    /**
     * Type value that hides the VIP promo views in onMemberInfoData.
     */
    public static final String POSTER = "poster";

    private TextView tv_vip_update;
    private LinearLayout ll_vip_buy, ll_vip_buy_wx;
    private TextView tv_vip_charge;
    private TextView tv_vip_pay_wx;
    private TextView tv_vip_balance;
    private TextView tv_pay_price;
    private TextView tv_vip_money;
    private TextView tv_vip_content;
    private TextView tv_vip;

    /**
     * original_price minus total_money; a positive value lets levels 2 and 3 show the promo line
     * and the struck price.
     */
    private BigDecimal discounts;

    private PopCallBack mPopCallBack;
    /**
     * True when the balance is at least the total to pay.
     */
    private boolean isCanPayByBalance = false;
    private QueryMemberInfoRequest queryMemberInfoRequest;
    private String mType;

    /**
     * Yearly price shown in the level-2 promo; it is 0 when the seven-argument constructor is
     * used.
     */
    private BigDecimal yearMoney;

    private LinearLayout ll_vip;

    public PopPay(Activity context, String money_name,
                  BigDecimal total_money,
                  BigDecimal balance,
                  BigDecimal original_price,
                  String type,
                  PopCallBack popCallBack, double yearMoney) {
        // Going through String.valueOf keeps the decimal as printed, e.g. 99.9 stays 99.9 instead
        // of the long binary expansion new BigDecimal(double) would give.
        this.yearMoney = new BigDecimal(String.valueOf(yearMoney));
        mPopCallBack = popCallBack;
        mType = type;

        getLayoutId(context, R.layout.pop_pay);
        // E.g. original 30 and total 24 give discounts 6; equal prices give 0, and levels 2 and 3
        // then hide the promo and the struck price.
        discounts = original_price.subtract(total_money);

        // compareTo ignores scale and counts equality, so a balance of 24.00 against a total of 24
        // allows paying by balance.
        isCanPayByBalance = balance.compareTo(total_money) >= 0;

        tv_vip_update = (TextView) view.findViewById(R.id.tv_vip_update);
        tv_vip_update.setOnClickListener(this);
        ll_vip_buy = (LinearLayout) view.findViewById(R.id.ll_vip_buy);
        ll_vip_buy.setOnClickListener(this);
        ll_vip_buy_wx = (LinearLayout) view.findViewById(R.id.ll_vip_buy_wx);
        ll_vip_buy_wx.setOnClickListener(this);
        tv_vip_charge = (TextView) view.findViewById(R.id.tv_vip_charge);
        tv_vip_charge.setOnClickListener(this);
        tv_vip_pay_wx = (TextView) view.findViewById(R.id.tv_vip_pay_wx);
        tv_vip_pay_wx.setOnClickListener(this);
        tv_vip_content = (TextView) view.findViewById(R.id.tv_vip_content);
        tv_vip_content.setText(money_name);
        tv_vip_money = (TextView) view.findViewById(R.id.tv_vip_money);
        tv_vip_money.setText(BigDecimalUtils.format2(total_money).toString());
        tv_pay_price = (TextView) view.findViewById(R.id.tv_pay_price);
        // The original price is drawn struck through.
        TextViewPaint.paintStrike(tv_pay_price);
        tv_pay_price.setText("￥" + BigDecimalUtils.format2(original_price).toString());
        tv_vip_balance = (TextView) view.findViewById(R.id.tv_vip_balance);
        tv_vip_balance.setText("账户余额 " + BigDecimalUtils.format2(balance).toString() + " 元");
        tv_vip = (TextView) view.findViewById(R.id.tv_vip);
        ll_vip = (LinearLayout) view.findViewById(R.id.ll_vip);

        // compareTo treats 24.0 and 24.00 as equal, so equal prices by value hide the struck
        // original price.
        if (total_money.compareTo(original_price) == 0) {//如果原价等于会员价，不显示
            tv_pay_price.setVisibility(View.GONE);
        }
        // Runs last, after every view is bound, because its callback writes to these views.
        queryMemberInfoRequest();
    }

    //购买
    public PopPay(Activity context, String money_name,
                  BigDecimal total_money,
                  BigDecimal balance,
                  BigDecimal original_price,
                  String type,
                  PopCallBack popCallBack) {
        // Passes 0 as the yearly price.
        this(context, money_name, total_money, balance, original_price, type, popCallBack, 0);
    }

    @Override
    public void onClick(View view) {
        // Each option dismisses the popup before acting; the buy rows share code 3, and only one
        // of them is visible at a time.
        switch (view.getId()) {
            case R.id.tv_vip_update://升级VIP
                dismiss();
                mPopCallBack.onPopCallBack(1);
                break;
            case R.id.ll_vip_buy://余额购买
            case R.id.ll_vip_buy_wx:
                dismiss();
                mPopCallBack.onPopCallBack(3);
                break;
            case R.id.tv_vip_charge://充值
                dismiss();
                String url = "https://m.school.example/user/recharge/index.htm";
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                break;
            case R.id.tv_vip_pay_wx://微信
                dismiss();
                mPopCallBack.onPopCallBack(2);
                break;
        }
    }

    private void queryMemberInfoRequest() {
        // The request object is created once and reused on later calls.
        if (queryMemberInfoRequest == null) {
            queryMemberInfoRequest = new QueryMemberInfoRequest(context, this);
        }
        queryMemberInfoRequest.request(false);
    }

    @Override
    public void onMemberInfoData(final MemberInfoEntity mme) {
        // The level is read from GobalVariable.memberInfo, not from the mme argument. Levels other
        // than 1 to 3 leave the promo views as laid out.
        boolean isHaveDiscounts = discounts.compareTo(BigDecimal.ZERO) > 0;
        int vipLevel = GobalVariable.memberInfo.getVipLevel();
        if (vipLevel == 1) {
            tv_vip.setVisibility(View.GONE);
            ll_vip.setVisibility(View.VISIBLE);

            tv_vip_update.setText("升级VIP享折扣");
        } else if (vipLevel == 2) {
            tv_vip.setVisibility(isHaveDiscounts ? View.VISIBLE : View.GONE);
            tv_vip.setText("VIP年卡仅需" + BigDecimalUtils.format2(yearMoney).toString() + "元");
            tv_pay_price.setVisibility(isHaveDiscounts ? View.VISIBLE : View.GONE);
            tv_vip.setTextColor(context.getResources().getColor(R.color.blue));

            tv_vip_update.setText("升级VIP年卡");
            ll_vip.setVisibility(View.VISIBLE);
        } else if (vipLevel == 3) {
            tv_vip.setVisibility(isHaveDiscounts ? View.VISIBLE : View.GONE);
            tv_pay_price.setVisibility(isHaveDiscounts ? View.VISIBLE : View.GONE);
            tv_vip.setText("VIP年卡优惠" + BigDecimalUtils.format2(discounts).toString() + "元");
            tv_vip.setTextColor(context.getResources().getColor(R.color.orange_d));

            ll_vip.setVisibility(View.GONE);
        }

        // If the balance is enough, the balance buy row and the pay button show and recharge
        // hides; otherwise the other buy row and recharge show.
        if (isCanPayByBalance) {
            tv_vip_pay_wx.setVisibility(View.VISIBLE);
            tv_vip_charge.setVisibility(View.GONE);

            ll_vip_buy.setVisibility(View.VISIBLE);
            ll_vip_buy_wx.setVisibility(View.GONE);
        } else {
            tv_vip_pay_wx.setVisibility(View.GONE);
            tv_vip_charge.setVisibility(View.VISIBLE);

            ll_vip_buy.setVisibility(View.GONE);
            ll_vip_buy_wx.setVisibility(View.VISIBLE);
        }

        // Runs after the level branch, so poster type overrides its visibility; mType must be
        // non-null because equals is called on it.
        if (mType.equals(POSTER)) {//海报
            ll_vip.setVisibility(View.GONE);
            tv_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Receives 1 for upgrade, 2 for tv_vip_pay_wx and 3 for a buy row.
     */
    public interface PopCallBack {
        public void onPopCallBack(int type);
    }
}
