/*
 * Lists profit records, each row showing the date header, name, time, type icon and price with a
 * yuan sign and two decimals. Rows that are not settled ("Y") show tv_profit_state and a
 * shallow-grey name, while settled rows show a black name. Each itemView is given its date as a
 * content description and one of the three sticky constants as a tag. These mark it as the first
 * row, the first row of a new date, or a row that shares the previous row's date.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ProfitDetailBean;
import com.elnovio.woxiaoyun.edu.utils.BigDecimalUtils;

public class MyProfitAdapter extends BaseQuickAdapter<ProfitDetailBean, BaseViewHolder> {

    public MyProfitAdapter() {
        super(R.layout.recycler_my_profit);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitDetailBean item) {
        // The adapter position is used to look up the previous item in mData, so the header
        // decision follows list order.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_order_header, item.getStrDate())
                .setText(R.id.tv_order_name, item.getName())
                .setText(R.id.tv_order_time, item.getStrTime())
                .setText(R.id.tv_profit_money, "￥" + BigDecimalUtils.format(item.getPrice(), 2))
                .setGone(R.id.tv_profit_state, !"Y".equals(item.getSettle()));
        // Matches the type string exactly and case-sensitively: "COURSE", "COLLAGE" and "BARGAIN"
        // each get their own order icon.
        switch (item.getType()) {
            case "COURSE":
                helper.setImageResource(R.id.iv_profit_type, R.drawable.order_class);
                break;
            case "COLLAGE":
                helper.setImageResource(R.id.iv_profit_type, R.drawable.order_collage);
                break;
            case "BARGAIN":
                helper.setImageResource(R.id.iv_profit_type, R.drawable.order_bargain);
                break;
        }


        if (item.getSettle().equals("Y")) {
            helper.setTextColor(R.id.tv_order_name, mContext.getResources().getColor(R.color.black));
        } else {
            helper.setTextColor(R.id.tv_order_name, mContext.getResources().getColor(R.color.gray_shallow_color));
        }
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.sticky_header);
        helper.itemView.setContentDescription(item.getStrDate());

        // Example: dates [A, A, B] give row 0 FIRST_STICKY_VIEW with its header shown, row 1
        // NONE_STICKY_VIEW with its header hidden, and row 2 HAS_STICKY_VIEW with its header shown
        // because its date changes from A to B.
        if (position == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            helper.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            if (item.getStrDate().equals(mData.get(position - 1).getStrDate())) {
                linearLayout.setVisibility(View.GONE);
                helper.itemView.setTag(NONE_STICKY_VIEW);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                helper.itemView.setTag(HAS_STICKY_VIEW);
            }
        }
    }


    /**
     * Tag values stored on itemView that describe each row's header role to whatever reads those
     * tags.
     */
    public final static int FIRST_STICKY_VIEW = 1;
    public final static int HAS_STICKY_VIEW = 2;
    public final static int NONE_STICKY_VIEW = 3;
}
