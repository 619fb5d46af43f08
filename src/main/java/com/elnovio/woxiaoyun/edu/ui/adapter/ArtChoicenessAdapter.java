/*
 * Binds banner entries to rows showing an image and a title. The image is loaded with
 * AnimateFirstDisplayListener, and the row's click target is registered through the base adapter's
 * child-click mechanism, so the caller handles taps.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.BannerEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class ArtChoicenessAdapter extends BaseQuickAdapter<BannerEntity, BaseViewHolder> {
    private Context context;


    public ArtChoicenessAdapter(Context context) {
        super(R.layout.layout_choiceness_art_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BannerEntity bannerEntity) {
        ImageView iv =  helper.getView(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(bannerEntity.getImageSrc(), iv,
                MyApplication.getDisplayImageStyle()
                        .garyDisplayImageOptions(), new AnimateFirstDisplayListener());
        // v_left is made visible only at layout position 0, so only the first row shows it.
        helper.setText(R.id.tv_title,bannerEntity.getTitle()).setVisible(R.id.v_left,
                helper.getLayoutPosition() == 0).addOnClickListener(R.id.ll_click);
    }
}
