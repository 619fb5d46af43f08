/*
 * Binds order records into rows with a remark, creation time and a click on the right area. It
 * also sets a status label whose text and colour follow payState: "unpaid" is orange, "success" is
 * blue and "out" is grey.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.OrderDataBean;

public class OrderListAdapter extends BaseQuickAdapter<OrderDataBean, BaseViewHolder> {

    private Context mContext;
    private String mType;

    /**
     * The type argument is only stored in mType, and convert never reads it.
     */
    public OrderListAdapter(Context context, String type) {
        super(R.layout.recycler_list_order);
        mContext = context;
        mType = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataBean item) {
        helper.setText(R.id.tv_order_name, item.getRemark())
                .setText(R.id.tv_order_time, item.getCreateTimeStr())
                .addOnClickListener(R.id.right);
        // The switch on a String compares with equals, so matching is exact and case-sensitive. A
        // null payState makes the switch throw a NullPointerException. A value not listed sets
        // neither text nor colour.
        switch (item.getPayState()) {
            case "unpaid":
                helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.orange_d))
                        .setText(R.id.tv_order_state, "未支付");
                break;
            case "success":
                helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.blue))
                        .setText(R.id.tv_order_state, "已支付");
                break;
            case "out":
                helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.gray_bbb))
                        .setText(R.id.tv_order_state, "已过期");
                break;
        }

    }
}
