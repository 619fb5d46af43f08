/*
 * Popup menu with a customer-list item and a recommend-to-friend item. Each tap closes the popup
 * and then opens the matching screen through JumpReality.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;

/**
 * Description：雷达扫描设置更多pop
 */
public class RadarScanMorePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_customer_list, tv_recommend_to_friend;

    public RadarScanMorePop(Activity context) {
        initView(context);
    }

    private void initView(Activity context) {
        getLayoutId(context, R.layout.popup_radarscan_more);
        tv_customer_list = (TextView) view.findViewById(R.id.tv_customer_list);
        tv_recommend_to_friend = (TextView) view.findViewById(R.id.tv_recommend_to_friend);
        tv_customer_list.setOnClickListener(this);
        tv_recommend_to_friend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissal runs before the switch, so the popup closes whichever item was tapped. Then
        // the stored context opens the matching screen.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_customer_list:
                JumpReality.jumpCustomer(context);
                break;
            case R.id.tv_recommend_to_friend:
                JumpReality.jumpQrcodeKaitong(context);
                break;
        }
    }
}
