/*
 * Shows each IndustryTypeEntity with its name and an icon that Universal Image Loader loads from
 * getPic, using garyDisplayImageOptions and an AnimateFirstDisplayListener. ll_click is registered
 * as a child view so taps on it reach the adapter's child-click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class MenuHomeAdapterU extends BaseQuickAdapter<IndustryTypeEntity, BaseViewHolder> {
    public MenuHomeAdapterU() {
        super(R.layout.layout_industry_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryTypeEntity item) {
        // The icon view is fetched from the holder because the image loader needs the ImageView
        // itself, not a resource id.
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(item.getPic(), ivIcon, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(),new AnimateFirstDisplayListener());
        helper.setText(R.id.item_name, item.getName()).addOnClickListener(R.id.ll_click);
    }
}
