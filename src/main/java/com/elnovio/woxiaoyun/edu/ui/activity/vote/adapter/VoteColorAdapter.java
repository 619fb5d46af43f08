/*
 * Draws each color choice as a swatch filled from the item's color string. It shows a selected or
 * unselected marker from the item's flag and registers the row as a click target.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.VoteColorBean;

/**
 * 投票颜色适配器
 */

public class VoteColorAdapter extends BaseQuickAdapter<VoteColorBean,BaseViewHolder> {

    public VoteColorAdapter() {
        super(R.layout.recycler_vote_color);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteColorBean item) {
        // Color.parseColor throws IllegalArgumentException if the string is not a form it accepts,
        // such as "#RRGGBB", "#AARRGGBB" or a supported color name.
        helper.setBackgroundColor(R.id.ll_background_color, Color.parseColor(item.getColor()));

        ImageView iv_vote_color_select= (ImageView) helper.getView(R.id.iv_vote_color_select);

        if(item.isSelect()){
            iv_vote_color_select.setBackgroundResource(R.drawable.color_select);
        }else {
            iv_vote_color_select.setBackgroundResource(R.drawable.color_not_select);
        }
        helper.addOnClickListener(R.id.ll_click);

    }

}
