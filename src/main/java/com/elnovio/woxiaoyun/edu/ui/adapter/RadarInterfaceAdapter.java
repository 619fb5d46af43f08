/*
 * Fills a radar row with the avatar (member image options, no display listener), nickname and
 * description. It forwards clicks on tv_sx and on ll_click as child clicks, so the host can tell
 * the two apart.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.RadarTopEntity;

public class RadarInterfaceAdapter extends BaseQuickAdapter<RadarTopEntity, BaseViewHolder> {
    public RadarInterfaceAdapter() {
        super(R.layout.layout_radar_interface);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadarTopEntity item) {
        ImageView imageView = helper.getView(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(item.getAvatar(), imageView,
                MyApplication.getDisplayImageStyle().memberDisplayImageOptions());
        // ll_click covers the row and tv_sx is a separate button. Both ids reach the same
        // item-child-click listener with the view id to switch on.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_desc, item.getDescribe())
                .addOnClickListener(R.id.tv_sx)
                .addOnClickListener(R.id.ll_click);
    }
}
