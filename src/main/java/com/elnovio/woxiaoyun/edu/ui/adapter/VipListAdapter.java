/*
 * Binds VipActivityListBean items to recycler_vip_list rows. Each row shows a name, a formatted
 * price and a selection background. Taps on ll_open_vip go to the item-child click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.TextViewPaint;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.VipActivityListBean;
import com.elnovio.woxiaoyun.edu.utils.BigDecimalUtils;

/**
 * description：VIP 主页会员列表 的会员Adapter
 */

public class VipListAdapter extends BaseQuickAdapter<VipActivityListBean, BaseViewHolder> {
	public VipListAdapter() {
		super(R.layout.recycler_vip_list);
	}
	@Override
	protected void convert(BaseViewHolder helper, VipActivityListBean item) {
		// The amount passes through Double.valueOf before doubleTrans formats it, so a non-numeric
		// amount string would throw at bind time.
		helper.setText(R.id.tv_vip_name,item.getName())
				.setText(R.id.tv_vip_price, BigDecimalUtils.doubleTrans(Double.valueOf(item.getPriceMoney().getAmount())))
				.addOnClickListener(R.id.ll_open_vip);
		//价格
		TextView tv_vip = (TextView) helper.getView(R.id.tv_vip);
		TextView tv_vip2 = (TextView) helper.getView(R.id.tv_vip2);
		// Both views get a strike-through on every bind. Their text is not set here and comes from
		// the layout.
		TextViewPaint.paintStrike(tv_vip);
		TextViewPaint.paintStrike(tv_vip2);

		LinearLayout ll_open_vip = (LinearLayout) helper.getView(R.id.ll_open_vip);
		//选中和未选中状态
		if(item.isSelect()) {
			ll_open_vip.setBackgroundResource(R.drawable.arc_white_bg_select_orange_2);
		}else {
			ll_open_vip.setBackgroundResource(R.drawable.arc_white_bg_normal_2);
		}
	}
}
