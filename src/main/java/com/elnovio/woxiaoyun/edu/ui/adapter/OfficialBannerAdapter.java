/*
 * Binds banner entities into rows that load the picture with the article image options through the
 * shared ImageLoader. Clicks on the delete icon, the sort icon and ll_click go to the adapter's
 * child-click listener. The adapter only displays banners, so the handler of those clicks does any
 * removal or reordering and must update the data.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.OfficialBannerEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class OfficialBannerAdapter extends BaseQuickAdapter<OfficialBannerEntity, BaseViewHolder> {

    public OfficialBannerAdapter() {
        super(R.layout.recycle_official_banner);
    }


    @Override
    protected void convert(BaseViewHolder helper, OfficialBannerEntity item) {
        ImageView imageView = helper.getView(R.id.iv_banner_add);
        // The image loads asynchronously into this row's ImageView, using the article display
        // options instead of the member options used for avatars elsewhere.
        ImageLoader.getInstance().displayImage(item.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        helper.addOnClickListener(R.id.iv_banner_delete)
                .addOnClickListener(R.id.iv_course_sort)
                .addOnClickListener(R.id.ll_click);

    }
}
