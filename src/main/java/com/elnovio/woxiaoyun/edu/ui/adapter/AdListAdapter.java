/*
 * Binds ad entries in three display kinds chosen by the adType string: "card" rows show a business
 * card, "qrcode" rows a QR image, and any other value an image row. The constructor fixes the
 * layout once from adType, and convert fills views per entry along the same branches, so adType
 * must stay consistent with that layout. Clicks on edit, on the row and, for non-card rows, on
 * delete go through the base adapter's child-click mechanism. setSelectedMode toggles a per-row
 * check image.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;

public class AdListAdapter extends BaseQuickAdapter<AdEntity, BaseViewHolder> {

    /**
     * equals is called on it in the constructor and on every bind, so it must be non-null.
     */
    private String adType;
    private boolean isSelectedMode;
    private Context context;

    public AdListAdapter(Context context, String adType) {
        // Nested choice: "card" selects the business-card layout, "qrcode" the QR layout, and
        // anything else, including "images", the image layout.
        super(adType.equals("card") ? R.layout.layout_ad_businesscard_item
                : adType.equals("qrcode") ? R.layout.layout_ad_qr_item : R.layout.layout_ad_image_item);
        this.adType = adType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdEntity adEntity) {
        helper.setText(R.id.tv_time, adEntity.getCreatedTime());
        helper.addOnClickListener(R.id.ib_edit).addOnClickListener(R.id.ll_click);
        //名片
        if (adType.equals("card")) {
            // Passing false hides the delete icon, so card rows offer no delete click.
            helper.setGone(R.id.iv_delete, false);
            CircleImageView iv = helper.getView(R.id.iv_img);
            displayImage(iv, adEntity.getImagesSrc());
            helper.setText(R.id.tv_enterprise, adEntity.getCompany());
            helper.setText(R.id.tv_name, adEntity.getUserName());
            helper.setText(R.id.tv_position, adEntity.getPosition());
            helper.setText(R.id.tv_phone, adEntity.getMobile());
        } else {
            helper.setGone(R.id.iv_delete, true);
            helper.addOnClickListener(R.id.iv_delete);
            ImageView iv = helper.getView(R.id.iv_img);
            if (adType.equals("images")) {
                // For "images" the picture spans the screen width and is 0.625 of it tall (16:10).
                // For example, 1080 px wide gives 675 px tall; the int cast drops any fraction.
                int width = MeasureUtil.displayWidth(context);
                float height = width * 0.625f;
                LinearLayout.LayoutParams imgPs = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
                iv.setLayoutParams(imgPs);
            }
            displayImage(iv, adEntity.getImagesSrc());
        }
        //图片没slogan
        if (!adType.equals("images")) {
            helper.setText(R.id.tv_slogan, adEntity.getTitle());
        }
        //处理选中状态
        if (isSelectedMode) {
            helper.setImageResource(R.id.iv_checked, adEntity.isSelected() ? R.drawable.ic_y_checked : R.drawable.ic_n_checked);
        }
        // The check image is hidden outside selection mode and otherwise shows the entry's
        // selected state.
        helper.setGone(R.id.iv_checked, isSelectedMode);
    }

    private void displayImage(ImageView iv, String imgPath) {
        ImageLoader.getInstance().displayImage(imgPath, iv, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
    }

    /**
     * This only sets the flag; rows change once they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedMode(boolean selectedMode) {
        isSelectedMode = selectedMode;
    }
}
