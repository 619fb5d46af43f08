/*
 * Shows the pop_pay_vip layout with its tv_pay_price text struck through; it sets no values or
 * listeners of its own.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.widget.TextView;

import com.net.framework.help.utils.TextViewPaint;
import com.elnovio.woxiaoyun.edu.R;

/**
 * VIP
 */

public class PopPayVip extends BasePopupWindow {

    private TextView tv_pay_price;


    public PopPayVip(Activity context) {
        getLayoutId(context, R.layout.pop_pay_vip);
        tv_pay_price= (TextView) view.findViewById(R.id.tv_pay_price);
        TextViewPaint.paintStrike(tv_pay_price);
    }



}
