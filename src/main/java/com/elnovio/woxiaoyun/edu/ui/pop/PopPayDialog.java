/*
 * Shows an amount to pay with two choices. tv_use_poster reports 1 and tv_pay_vip reports 2
 * through PopCallBack before the popup closes, and the close icon only dismisses.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

/**
 * 付费弹框
 */

public class PopPayDialog extends BasePopupWindow implements View.OnClickListener {

    private PopCallBack mPopCallBack;
    public PopPayDialog(Activity activity, PopCallBack popCallBack, String money) {
        this.mPopCallBack = popCallBack;
        getLayoutId(activity, R.layout.pop_pay_dialog);
        TextView tv_pay_money= (TextView) view.findViewById(R.id.tv_pay_money);
        // The amount is shown exactly as passed, prefixed with a yen sign and not reformatted.
        tv_pay_money.setText("¥"+ money);
        ImageView iv_dialog_close= (ImageView) view.findViewById(R.id.iv_dialog_close);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_use_poster= (TextView) view.findViewById(R.id.tv_use_poster);
        tv_use_poster.setOnClickListener(this);
        TextView tv_pay_vip= (TextView) view.findViewById(R.id.tv_pay_vip);
        tv_pay_vip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Here the callback runs before dismiss, unlike the poster popups, which dismiss first.
        switch (v.getId()) {
            case R.id.tv_use_poster:
                mPopCallBack.onPopCallBack(1);
                dismiss();
                break;
            case R.id.tv_pay_vip:
                mPopCallBack.onPopCallBack(2);
                dismiss();
                break;
        }
    }

    public interface PopCallBack{
        public void onPopCallBack(int type);
    }
}
