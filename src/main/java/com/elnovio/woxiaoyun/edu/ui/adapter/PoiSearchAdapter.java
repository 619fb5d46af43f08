/*
 * Binds Baidu map PoiInfo search results into rows showing the place name, its address and a fixed
 * location icon. Clicks on ll_content go to the adapter's child-click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;

/**
 * @Description 配置地址选择相关类
 */
public class PoiSearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    public PoiSearchAdapter() {
        super(R.layout.layout_coordpickup_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiInfo poiInfo) {
        // Name and address are read directly from PoiInfo's public fields. Every row gets the same
        // receive_address_loc_icon whatever the result.
        holder.setText(R.id.tv_poi_address,poiInfo.address)
                .setText(R.id.tv_poi_name,poiInfo.name)
                .setImageResource(R.id.iv_receive_address,R.drawable.receive_address_loc_icon)
        .addOnClickListener(R.id.ll_content);
    }
}
