/*
 * Fills a poster row with image, name and price, keeping the context passed in for colour lookup.
 * A positive money value shows an orange "¥" price. When the global member is a VIP, that price is
 * struck through and a VIP price view is shown. Zero or negative money shows the free label and
 * hides both price views.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 海报列表
 */
public class PosterLibraryAdapter extends BaseQuickAdapter<PosterLibraryEntity, BaseViewHolder> {
    private Context mContext;

    public PosterLibraryAdapter(Context mContext) {
        super(R.layout.recycler_poster_library);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterLibraryEntity item) {
        ImageView imageView = helper.getView(R.id.iv_poster_library);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView,
                MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        helper.setText(R.id.tv_poster_library_name, item.getName())
                .addOnClickListener(R.id.ll_click);
        // For example, money 20 shows "¥20" through String.valueOf. The paid and free views are
        // toggled as a pair so that exactly one of them is visible.
        if (item.getMoney() > 0) {
            TextView tv_poster_library_money = helper.getView(R.id.tv_poster_library_money);
            tv_poster_library_money.setText("¥" + String.valueOf(item.getMoney()));
            tv_poster_library_money.setTextColor(mContext.getResources().getColor(R.color.orange));
            helper.setGone(R.id.tv_poster_library_meifei, false);
            helper.setGone(R.id.tv_poster_library_money, true);
            // Each step of the VIP chain is null-checked, so a missing member or missing VIP flag
            // counts as non-VIP.
            if (GobalVariable.memberInfo != null
                    && GobalVariable.memberInfo.getIsVip() != null
                    && GobalVariable.memberInfo.getIsVip().equals("Y")) {
                // OR-ing the strike flag into the paint's existing flags adds the line without
                // dropping anti-aliasing or other flags already set.
                tv_poster_library_money.getPaint().setFlags(tv_poster_library_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setGone(R.id.tv_poster_library_money_vip, true);
            }
        } else {
            // The free case hides the VIP view as well, so a recycled VIP row loses it.
            helper.setGone(R.id.tv_poster_library_meifei, true);
            helper.setGone(R.id.tv_poster_library_money, false);
            helper.setGone(R.id.tv_poster_library_money_vip, false);
        }
    }
}
