/*
 * Fills each recycler_vip_open row with a MenuDataEntity's text and icon.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;

/**
 * description：VIP 开通页面菜单Adapter
 */

public class VipOpenAdapter extends BaseQuickAdapter<MenuDataEntity, BaseViewHolder> {
  public VipOpenAdapter( ) {
    super(R.layout.recycler_vip_open);
  }
  @Override
  protected void convert(BaseViewHolder helper, MenuDataEntity item) {
    // getStrRes and getIcRes are passed straight to setText and setImageResource.
    helper.setText(R.id.tv_vip_open,item.getStrRes())
    .setImageResource(R.id.iv_vip_open,item.getIcRes());
  }
}
