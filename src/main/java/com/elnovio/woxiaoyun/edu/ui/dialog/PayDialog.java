/*
 * Shows a payment confirmation dialog for an amount with three modes (balance, WeChat and purse)
 * and reports the chosen mode through PayConfirmListener. Callers set balance, money and
 * virtualType with the chained setters, then call showDialog. showDialog runs switchWait to show
 * the rows for the starting mode and store it in payWay. The confirm button reads payWay at click
 * time, so tapping tv_other_way later changes which callback fires.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;

import java.math.BigDecimal;

/**
 * 功能描述 : 支付弹框
 */
public class PayDialog implements View.OnClickListener {

  private BaseActivity activity;
  private View view;
  private CustomDialogBuilder dialogBuilder;
  /**
   * Both must be set before showDialog, since switchWait prints them and mode 2 calls intValue on
   * each.
   */
  private BigDecimal balance;//余额
  private BigDecimal money;
  private TextView tvMoney;
  private TextView tvBalance;
  private TextView tvOtherWay;
  private TextView tvRecharge;
  private FrameLayout flWxPay;
  private LinearLayout llBalance;
  private TextView tvDdMoney;
  private TextView tvNumberA;
  private LinearLayout llDd;
  private LinearLayout llMoney;
  /**
   * Only switchWait writes this. The OK handler branches on it, and a value outside 0 to 2 makes
   * OK just dismiss with no callback.
   */
  private int payWay; //支付方式 0:余额 1:微信 2:钱袋
  /**
   * Picks the purse icons in switchWait and is passed back unchanged to onVirtualPay; 0 selects
   * ic_z_z_b and any other value selects ic_dd_pay.
   */
  private int virtualType; //vip类型

  private ImageView iv_d_b;
  private ImageView iv_s_d_b;

  public PayDialog(BaseActivity activity) {
    this.activity = activity;
    dialogBuilder = new CustomDialogBuilder(activity).builder();
    initView();
  }

  /**
   * 设置余额
   */
  public PayDialog setBalance(BigDecimal balance) {
    this.balance = balance;
    return this;
  }

  /**
   * 设置需要支付的钱
   */
  public PayDialog setMoney(BigDecimal money) {
    this.money = money;
    return this;
  }

  /**
   * 设置vip类型
   */
  public PayDialog setVirtualType(int virtualType) {
    this.virtualType = virtualType;
    return this;
  }

  private void initView() {
    view = UIUtils.inflate(activity, R.layout.dialog_pay);
    llMoney = (LinearLayout) view.findViewById(R.id.ll_money);
    tvMoney = (TextView) view.findViewById(R.id.tv_money);
    tvBalance = (TextView) view.findViewById(R.id.tv_balance);
    llBalance = (LinearLayout) view.findViewById(R.id.ll_balance);
    flWxPay = (FrameLayout) view.findViewById(R.id.fl_wx_pay);

    tvDdMoney = (TextView) view.findViewById(R.id.tv_dd_money);
    tvNumberA = (TextView) view.findViewById(R.id.tv_number_a);
    llDd = (LinearLayout) view.findViewById(R.id.ll_dd);

    tvOtherWay = (TextView) view.findViewById(R.id.tv_other_way);
    tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);

    iv_d_b = (ImageView) view.findViewById(R.id.iv_d_b);
    iv_s_d_b = (ImageView) view.findViewById(R.id.iv_s_d_b);

    tvOtherWay.setOnClickListener(this);
    tvRecharge.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_other_way:
        // Moves to WeChat mode in place: the dialog stays open and the confirm button now triggers
        // onWXPay.
        switchWait(1);
        break;
      case R.id.tv_recharge:
        PopVipOpen popPayVip = new PopVipOpen(activity, "vip_open_month");
        // Anchors the popup on the first child of the activity's content view, centred with no
        // offset.
        popPayVip.showAtLocation(((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0), Gravity.CENTER, 0, 0);
        popPayVip.toggleBright();
        dialogBuilder.dismiss();
        break;
    }
  }

  /**
   * 功能描述 : 选择支付类型
   *
   * @param payType 支付类别。 0:余额 1:微信 2:钱袋
   */
  private void switchWait(int payType) {
    payWay = payType;
    // Each case shows the rows for its mode. The amount text comes from string concatenation of
    // the BigDecimal, so 12.50 appears as 12.50 with its scale kept.
    switch (payWay) {
      case 0:
        //余额
        tvBalance.setText(KCStringUtils.getTextString(activity, R.string.account_balance_text,
          balance + ""));
        tvMoney.setText(money + "");
        llMoney.setVisibility(View.VISIBLE);
        llBalance.setVisibility(View.VISIBLE);
        flWxPay.setVisibility(View.GONE);
        llDd.setVisibility(View.GONE);
        break;
      case 1:
        tvMoney.setText(money + "");
        llMoney.setVisibility(View.VISIBLE);
        llBalance.setVisibility(View.GONE);
        flWxPay.setVisibility(View.VISIBLE);
        llDd.setVisibility(View.GONE);
        break;
      case 2:
        //钱袋
        if (virtualType == 0) {
          iv_d_b.setImageResource(R.drawable.ic_z_z_b);
          iv_s_d_b.setImageResource(R.drawable.ic_z_z_b);
        } else {
          iv_d_b.setImageResource(R.drawable.ic_dd_pay);
          iv_s_d_b.setImageResource(R.drawable.ic_dd_pay);
        }
        // Purse amounts are shown as whole numbers because intValue truncates, so 12.80 shows as
        // 12.
        tvDdMoney.setText(money.intValue() + "");
        tvNumberA.setText(KCStringUtils.getTextString(activity, R.string.number_a_text,
          balance.intValue() + ""));
        llMoney.setVisibility(View.GONE);
        llDd.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * 功能描述 : 显示
   */
  public void showDialog(int type, final PayConfirmListener payConfirmListener) {
    // Runs before the builder is configured, so payWay and the visible rows match type when the
    // dialog appears.
    switchWait(type);
    dialogBuilder.setDefault().setMessage("")
      .setCustomView(view, activity)
      .isCancelableOnTouchOutside(true)
      .setCancelButton(R.string.btn_cancel_text, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialogBuilder.dismiss();
        }
      })
      .setOkButton(R.string.btn_confirm_text, new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (payWay == 0) {
            payConfirmListener.onBalancePay();
          } else if (payWay == 1) {
            payConfirmListener.onWXPay();
          } else if (payWay == 2) {
            // The check compares truncated ints, so money 9.90 against balance 9.20 gives 9
            // against 9 and passes. When it fails, the toast shows and return skips dismiss,
            // keeping the dialog open.
            if (money.intValue() > balance.intValue()) {
              UIUtils.shortToast(R.string.balance_c_text);
              return;
            }
            payConfirmListener.onVirtualPay(virtualType);
          }

          // Reached for every mode except a failed purse check, so the dialog closes after the
          // chosen callback has run.
          dialogBuilder.dismiss();
        }
      })
      .show();
  }

  public interface PayConfirmListener {
    /**
     * 余额支付
     */
    void onBalancePay();

    /**
     * 微信支付
     */
    void onWXPay();

    /**
     * 钱袋支付
     */
    void onVirtualPay(int virtualType);
  }
}
