/*
 * Binds each MenuDataEntity's icon and string-resource label into layout_menu_home_item. It
 * registers ll_click as a child view, so taps on it reach the BaseQuickAdapter child-click
 * listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;

public class MenuHomeAdapter extends BaseQuickAdapter<MenuDataEntity, BaseViewHolder> {
    public MenuHomeAdapter(Context context) {
        super(R.layout.layout_menu_home_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDataEntity item) {
        helper.setImageResource(R.id.iv_icon, item.getIcRes())
                .setText(R.id.item_name, item.getStrRes())
                .addOnClickListener(R.id.ll_click);
    }
}
