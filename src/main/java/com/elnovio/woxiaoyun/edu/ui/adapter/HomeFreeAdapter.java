/*
 * Binds programme entries to one recycler_home_free row, loading the cover picture and labelling
 * the row by promotion type. Taps on the row container are reported through the adapter's
 * child-click callback.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.widget.imageview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class HomeFreeAdapter extends BaseQuickAdapter<ProgrammeEntity, BaseViewHolder> {


    /**
     * Every item uses the single recycler_home_free layout.
     */
    public HomeFreeAdapter() {
        super(R.layout.recycler_home_free);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgrammeEntity item) {
        RoundImageView imageView = helper.getView(R.id.iv_home_free1);
        ImageLoader.getInstance().displayImage(item.getPic(),imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        helper.addOnClickListener(R.id.rl_home_free);


        // Only types 0 and 2 set the label. Any other type leaves tv_home_free's text as the
        // layout or the recycled row left it.
        int type  = item.getType();//0.拼团  2.砍价
        if(type==0){
            helper.setText(R.id.tv_home_free, "拼团");
        }else if(type==2){
            helper.setText(R.id.tv_home_free, "砍价");
        }


    }

}
