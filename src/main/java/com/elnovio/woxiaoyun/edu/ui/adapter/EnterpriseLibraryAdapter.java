/*
 * Shows library article rows: a title, at most one tag icon, the author or a fallback network
 * label, a praise count and an optional preview image whose scale type depends on its shape. Rows
 * come from the base quick adapter's data, and taps on the content area go to its child-click
 * listener. A divider separates each row from the next.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.LibraryEntity;

public class EnterpriseLibraryAdapter extends BaseQuickAdapter<LibraryEntity, BaseViewHolder> {

    public EnterpriseLibraryAdapter() {
        super(R.layout.layout_library_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryEntity item) {
        helper.setText(R.id.tv_desc, item.getTitle())
                .addOnClickListener(R.id.ll_content_item);
        //判断标签
        int tagImgRes = 0;
        // Flags are checked in the order hot, essence, top, recommended, and the first one equal
        // to 1 picks the icon.
        if (item.getIsHot() == 1) {
            tagImgRes = R.drawable.ic_hot_t;
        } else if (item.getIsJinghua() == 1) {
            tagImgRes = R.drawable.ic_essence;
        } else if (item.getIsTop() == 1) {
            tagImgRes = R.drawable.ic_stick;
        } else if (item.getIsTuijian() == 1) {
            tagImgRes = R.drawable.ic_rec;
        }
        // 0 means no flag matched, so the tag view is hidden rather than left showing a recycled
        // row's icon.
        if (tagImgRes != 0) {
            helper.setImageResource(R.id.iv_tag,tagImgRes);
            helper.setGone(R.id.iv_tag,true);
        } else {
            helper.setGone(R.id.iv_tag,false);
        }
        // A blank author falls back to the network_text string.
        helper.setText(R.id.tv_source, StringUtil.isBlank(item.getAuthor()) ? UIUtils.getString(R.string.network_text) : item.getAuthor());
        // Concatenation yields a String, so setText takes the count as text rather than as a
        // resource id.
        helper.setText(R.id.tv_praise, "" + item.getZan());
        if (StringUtil.isBlank(item.getLitpic())) {
            helper.setGone(R.id.tv_preview_image, false);
        } else {
            helper.setGone(R.id.tv_preview_image, true);
            ImageView imageView = helper.getView(R.id.tv_preview_image);
            ImageLoader.getInstance().displayImage(item.getLitpic(), imageView, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    ImageView imageView = (ImageView) view;
                    float distance = (float) bitmap.getWidth() / bitmap.getHeight();
                    // Images wider than 1.5 times their height are shown whole; others are cropped
                    // to fill. For example, 300x150 gives 2.0 and FIT_CENTER, while 300x250 gives
                    // 1.2 and CENTER_CROP.
                    if (distance > 1.5) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
        // The divider shows on every row except the last; with 5 items, position 4 hides it.
        helper.setGone(R.id.ll_line, helper.getLayoutPosition() != getItemCount() - 1);
    }
}
