/*
 * Lets the user choose free or paid enrollment, takes a fee in the paid case, and hands the amount
 * to PayEnrollCallback. getShowDialog picks the starting mode from the passed fee string, and
 * switchWait keeps payEnrollType and the highlighted tile in step. tv_ok reads payEnrollType to
 * decide whether the text field must be parsed, then calls back and dismisses.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomDialogBuilder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.widget.RoundedImageView;

/**
 * 功能描述 : 报名费
 */
public class PayEnrollDialog implements View.OnClickListener {

  private Context context;
  private CustomDialogBuilder dialogBuilder;
  private View view;
  private PayEnrollCallback payEnrollCallback;

  private RoundedImageView ivFreeMark;
  private FrameLayout flFree;
  private RoundedImageView ivPayMark;
  private FrameLayout flPay;
  private RelativeLayout rlInputEnrollCost;
  private EditText etEnrollCost;
  private TextView tvOk;

  /**
   * Stays 0 until switchWait runs; getShowDialog always sets it to 1 or 2 before the dialog
   * appears.
   */
  private int payEnrollType; //1:免费 2:付费

  /**
   * 付费
   */
  public interface PayEnrollCallback {
    void onPayEnroll(float cost);
  }

  public PayEnrollDialog(Context context, PayEnrollCallback payEnrollCallback) {
    this.context = context;
    this.payEnrollCallback = payEnrollCallback;
    dialogBuilder = new CustomDialogBuilder(context).builder();
    initView();
  }

  private void initView() {
    view = UIUtils.inflate(context, R.layout.dialog_pay_enroll);
    ivFreeMark = (RoundedImageView) view.findViewById(R.id.iv_free_mark);
    flFree = (FrameLayout) view.findViewById(R.id.fl_free);
    ivPayMark = (RoundedImageView) view.findViewById(R.id.iv_pay_mark);
    flPay = (FrameLayout) view.findViewById(R.id.fl_pay);
    etEnrollCost = (EditText) view.findViewById(R.id.et_enroll_cost);
    rlInputEnrollCost = (RelativeLayout) view.findViewById(R.id.rl_input_enroll_cost);
    tvOk = (TextView) view.findViewById(R.id.tv_ok);

    flFree.setOnClickListener(this);
    flPay.setOnClickListener(this);
    tvOk.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_free:
        switchWait(1);
        break;
      case R.id.fl_pay:
        switchWait(2);
        break;
      case R.id.tv_ok:
        float enrollCost = 0;
        if (payEnrollType == 2) {
          final String costString = etEnrollCost.getText().toString().trim();
          // A blank or unparseable fee shows the input hint as a toast and returns before the
          // callback, so the dialog stays open for correction. In free mode the field is never
          // read and 0 is reported.
          if (StringUtil.isBlank(costString)) {
            UIUtils.shortToast(UIUtils.getString(R.string.input_enroll_cost_hint) + "~");
            return;
          }
          try {
            // Float.valueOf accepts forms such as 12.5 or 1e2. Text like abc throws
            // NumberFormatException, which is handled below.
            enrollCost = Float.valueOf(costString);
          } catch (NumberFormatException e) {
            UIUtils.shortToast(UIUtils.getString(R.string.input_enroll_cost_hint) + "~");
            return;
          }
        }
        payEnrollCallback.onPayEnroll(enrollCost);
        dialogBuilder.dismiss();
        break;
    }
  }

  /**
   * 功能描述 : 选择类型
   */
  private void switchWait(int payType) {
    payEnrollType = payType;
    // Both tiles are first reset to the gray style with their marks hidden, so only the chosen
    // tile ends up highlighted whatever the previous state.
    flFree.setBackgroundResource(R.drawable.radius_gray_bg_grayedge_6dp);
    ivFreeMark.setVisibility(View.GONE);
    flPay.setBackgroundResource(R.drawable.radius_gray_bg_grayedge_6dp);
    ivPayMark.setVisibility(View.GONE);

    if (payType == 1) {
      // Clearing the field means that switching back to paid shows an empty input rather than the
      // old fee.
      etEnrollCost.setText("");
      flFree.setBackgroundResource(R.drawable.radius_tblue_bg_blueedge_6dp);
      ivFreeMark.setVisibility(View.VISIBLE);
      rlInputEnrollCost.setVisibility(View.GONE);
    } else {
      flPay.setBackgroundResource(R.drawable.radius_tblue_bg_blueedge_6dp);
      ivPayMark.setVisibility(View.VISIBLE);
      rlInputEnrollCost.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 功能描述 : 显示当前窗口
   *
   * @param enrollCost 默认报名费用 当上传了报名费用时，才显示支持报名费，否则为免费
   */
  public void getShowDialog(String enrollCost) {
    // A blank fee string opens in free mode. Otherwise the dialog opens in paid mode with the
    // field prefilled from the string parsed as a double and formatted by StringUtil.cancelZero.
    if (StringUtil.isBlank(enrollCost)) {
      switchWait(1);
    } else {
      switchWait(2);
      etEnrollCost.setText(StringUtil.cancelZero(Double.valueOf(enrollCost)));
    }

    dialogBuilder.setDefault().setMessage("").setNewCustomView(view, context).isCancelableOnTouchOutside(true).show();
  }
}
