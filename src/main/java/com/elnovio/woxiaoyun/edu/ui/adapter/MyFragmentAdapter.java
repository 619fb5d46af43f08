/*
 * Fills each row from a MyFragmentBean: the total and the name go in as text, and clicks on the
 * ll_sum_reading area go to the adapter's child-click listener. A "+N" badge appears only when the
 * day value is above zero.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MyFragmentBean;

import java.math.BigDecimal;

public class MyFragmentAdapter extends BaseQuickAdapter<MyFragmentBean, BaseViewHolder> {
    private Context mContext;

    public MyFragmentAdapter(Context context) {
        super(R.layout.recycler_my_fragment);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFragmentBean item) {
        helper.addOnClickListener(R.id.ll_sum_reading);

        helper.setText(R.id.tv_sum_reading, item.getTotal())
                .setText(R.id.tv_recycler_my_name, item.getName());

        TextView tv_read_add = helper.getView(R.id.tv_read_add);

        // The day value is wrapped in BigDecimal and compared with zero. A day of 3 shows "+3". A
        // day of 0 or below sets the badge to GONE, so it takes up no space in the row.
        BigDecimal day = new BigDecimal(item.getDay());
        if (day.compareTo(new BigDecimal(0)) > 0) {
            tv_read_add.setText("+" + day.toString());
            tv_read_add.setVisibility(View.VISIBLE);
        } else {
            tv_read_add.setVisibility(View.GONE);
        }

    }
}
