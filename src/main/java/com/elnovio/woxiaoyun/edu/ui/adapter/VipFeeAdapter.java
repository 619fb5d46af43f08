/*
 * Binds each VIPEntity to a row of recycler_vip_free. Each row shows the struck-through full
 * price, the discounted price and a period suffix. A badge appears when the discount is below the
 * full price, and the background follows the item's select flag. The first three rows each get
 * their own icon and background colour. Taps on ll_vip_dialog go to the adapter's item-child click
 * listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.VIPEntity;

/**
 * description：VIP 弹出框 会员费Adapter
 */

public class VipFeeAdapter extends BaseQuickAdapter<VIPEntity, BaseViewHolder> {
	public VipFeeAdapter( ) {
		super(R.layout.recycler_vip_free);
	}
	@Override
	protected void convert(BaseViewHolder helper, VIPEntity item) {

		TextView tv_vip_free_price = helper.getView(R.id.tv_vip_free_price);
		// The strike-through flag is ORed into the existing paint flags, so any flags already set
		// on the paint stay in place.
		tv_vip_free_price.getPaint().setFlags(tv_vip_free_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		// stripTrailingZeros plus toPlainString turns 198.00 into "198". It also turns 100.00 into
		// "100" rather than "1E+2".
		tv_vip_free_price.setText("¥"+item.getPrice().stripTrailingZeros().toPlainString());
		helper.setText(R.id.tv_vip_free_discount,"¥"+item.getDiscount().stripTrailingZeros().toPlainString());

		String time;
		// Examples: 24 months with year 2 shows "/2年". 24 months with year 0 falls back to "/24月".
		// 6 months shows "/6月".
		if (item.getMouth() >= 12) {
			if (item.getYear() > 0) {
				time = "/" + item.getYear() + "年";

			} else {
				time = "/" + item.getMouth() + "月";
			}
		} else {
			time = "/" + item.getMouth() + "月";
		}
		helper.setText(R.id.tv_vip_free_year, time);

		ImageView iv_vip_fee_special = (ImageView) helper.getView(R.id.iv_vip_fee_special);
		// The comparison is done on float values, so a discount equal to the price hides the
		// badge.
		if(item.getDiscount().floatValue() < item.getPrice().floatValue()) {
			iv_vip_fee_special.setVisibility(View.VISIBLE);
		}else {
			iv_vip_fee_special.setVisibility(View.GONE);
		}

		// Without this registration, taps on the row container would not reach the child click
		// listener.
		helper.addOnClickListener(R.id.ll_vip_dialog);

		LinearLayout ll_vip_dialog = (LinearLayout) helper.getView(R.id.ll_vip_dialog);
		if(item.isSelect()) {
			ll_vip_dialog.setBackgroundResource(R.drawable.arc_white_bg_select_5);
		}else {
			ll_vip_dialog.setBackgroundResource(R.drawable.arc_white_bg_normal_5);
		}
		//这里只写3个条目
		int position = helper.getAdapterPosition();
		ImageView iv_vip_fee_icon = (ImageView) helper.getView(R.id.iv_vip_fee_icon);
		RelativeLayout rl_vip_fee_bg = (RelativeLayout) helper.getView(R.id.rl_vip_fee_bg);
		// Only positions 0 to 2 are assigned here. Later rows keep the layout default or whatever
		// a recycled view last showed.
		if(position == 0) {
			iv_vip_fee_icon.setImageResource(R.drawable.vip_red);
			rl_vip_fee_bg.setBackgroundResource(R.drawable.vip_red_bg);
		}else if(position == 1) {
			iv_vip_fee_icon.setImageResource(R.drawable.vip_yellow);
			rl_vip_fee_bg.setBackgroundResource(R.drawable.vip_yellow_bg);
		}else if(position == 2) {
			iv_vip_fee_icon.setImageResource(R.drawable.vip_blue);
			rl_vip_fee_bg.setBackgroundResource(R.drawable.vip_blue_bg);
		}

	}
}
