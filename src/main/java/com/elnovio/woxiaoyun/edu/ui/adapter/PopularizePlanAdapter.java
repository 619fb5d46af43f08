/*
 * Fills one task row of layout_plan_item from a TaskEntity. Every row first gets shared content:
 * title, content-type badge, red-packet icon, read and retweet counts, time and cover image. It
 * then branches on getIsUser(). "Y" rows get the owner view: a report button plus a start/end
 * label set by isBanView. Other rows get a participant progress bar and a retweet button chosen
 * from the start, end and retransmit flags. All button ids are registered as child clicks, so the
 * hosting screen tells them apart through the adapter's item-child-click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.TaskEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class PopularizePlanAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {
    private Context context;

    public PopularizePlanAdapter(Context fActivity) {
        super(R.layout.layout_plan_item);
        context = fActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity item) {
        // BaseViewHolder.setGone(id, true) makes a view VISIBLE and false makes it GONE. Rows are
        // recycled, so these defaults reset every view that the branches below may change.
        helper.setGone(R.id.tv_immediately_retweet, true)
                .setGone(R.id.ll_again, false)
                .setGone(R.id.tv_ban, false)
                .setGone(R.id.tv_again_retweet, true)
                .setGone(R.id.tv_c_effect, true)
                .addOnClickListener(R.id.ll_content)
                .setText(R.id.tv_title, item.getTaskName());

        // Content type 2 or 3 shows the original badge only when isOriginal is 1. Type 4 shows the
        // leaflet badge whatever isOriginal is. All other rows hide the badge, and tv_source is
        // hidden in all three cases.
        if ((item.getContentType() == 2 || item.getContentType() == 3) && item.getIsOriginal() == 1) {
            helper.setGone(R.id.iv_original, true)
                    .setGone(R.id.tv_source, false)
                    .setImageResource(R.id.iv_original, R.drawable.ic_original);
        } else if (item.getContentType() == 4) {
            helper.setGone(R.id.iv_original, true)
                    .setGone(R.id.tv_source, false)
                    .setImageResource(R.id.iv_original, R.drawable.ic_leaflet);
        } else {
            helper.setGone(R.id.iv_original, false)
                    .setGone(R.id.tv_source, false);
        }
        // The red-packet icon shows only for a non-zero hongbao id. The counts become strings by
        // concatenation before KCStringUtils fills them into the format resources.
        helper.setGone(R.id.iv_hongbao, item.getHongbaoId() != 0)
                .setText(R.id.tv_read, KCStringUtils.getTextString(context,R.string.sum_read_text, item.getReadCount()+""))
                .setText(R.id.tv_retweet, KCStringUtils.getTextString(context,R.string.sum_retweet_text,  item.getTransmitCount()+""))
                .setText(R.id.tv_time, item.getCreatedTime());

        ImageLoader.getInstance().displayImage(item.getTaskImg(), (ImageView) helper.getView(R.id.iv_ad),
                MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());

        helper.addOnClickListener(R.id.tv_immediately_retweet);
        helper.addOnClickListener(R.id.tv_again_retweet);
        helper.addOnClickListener(R.id.tv_c_effect);
        helper.addOnClickListener(R.id.iv_ad);
        helper.addOnClickListener(R.id.tv_ban);
        // isUser is compared without a blank check, so it must be non-null. isStart and isEnd
        // below are checked with StringUtil.isBlank first.
        if (item.getIsUser().equals("Y")) {
            // The owner row hides the progress block and both retweet buttons. It shows the
            // ll_again group, whose tv_c_effect button is relabelled as the report entry.
            helper.setGone(R.id.tv_ziji, true)
                    .setGone(R.id.ll_progress, false)
                    .setGone(R.id.tv_immediately_retweet, false)
                    .setGone(R.id.ll_again, true)
                    .setGone(R.id.tv_again_retweet, false)
                    .setText(R.id.tv_c_effect, "效果报表");
            //判断是否开始是否结束
            isBanView(helper, item);
        } else {
            helper.setGone(R.id.tv_ziji, false);
            ProgressBar progressBar = helper.getView(R.id.pb_progressbar);
            int ratio = 0;
            // Requiring both counts to be non-zero keeps the division off zero. The integer
            // division truncates and the ratio is capped at 100. For example, 3 of 8 gives 300/8 =
            // 37, and 12 of 10 gives 120, which is capped to 100.
            if (item.getMemberCount() != 0 && item.getReadNum() != 0) {
                ratio = (item.getMemberCount() * 100) / item.getReadNum();
            }
            if (ratio > 100) {
                ratio = 100;
            }
            progressBar.setProgress(ratio);
            // The text is the raw pair, for example "3/8", and stays unclamped even when the bar
            // is capped.
            helper.setText(R.id.tv_progress, item.getMemberCount() + "/" + item.getReadNum())
                    .setGone(R.id.ll_progress, true);
            helper.setText(R.id.tv_c_effect, R.string.c_effect_text);

            //判断是否开始是否结束
            if (!StringUtil.isBlank(item.getIsStart()) && item.getIsStart().equals("Y")
                    && !StringUtil.isBlank(item.getIsEnd()) && item.getIsEnd().equals("N")) {
                if (item.getIsRetransmit().equals("Y")) {
                    // 再次转发：可以再次转发
                    helper.setGone(R.id.tv_immediately_retweet, false)
                            .setGone(R.id.ll_again, true)
                            .setGone(R.id.tv_again_retweet, true);
                } else {
                    // 立即转发：且可以立即转发
                    helper.setGone(R.id.tv_immediately_retweet, true)
                            .setGone(R.id.ll_again, false)
                            .setGone(R.id.tv_again_retweet, false);
                }
            } else if (!StringUtil.isBlank(item.getIsStart()) && item.getIsStart().equals("N")) {
                // Not started: the retweet buttons are hidden, the label reads 待开始, and the report
                // button is hidden.
                helper.setGone(R.id.tv_immediately_retweet, false)
                        .setGone(R.id.ll_again, true)
                        .setGone(R.id.tv_again_retweet, false)
                        .setText(R.id.tv_ban, "待开始")
                        .setGone(R.id.tv_ban, true)
                        .setGone(R.id.tv_c_effect, false);
            } else if (!StringUtil.isBlank(item.getIsEnd()) && item.getIsEnd().equals("Y")) {
                // Ended: the label reads 已结束 and the report button stays visible.
                helper.setGone(R.id.tv_immediately_retweet, false)
                        .setGone(R.id.ll_again, true)
                        .setGone(R.id.tv_again_retweet, false)
                        .setText(R.id.tv_ban, "已结束")
                        .setGone(R.id.tv_ban, true)
                        .setGone(R.id.tv_c_effect, true);
            } else {
                // Blank flags, or a started row whose end flag is neither "N" nor "Y", keep the
                // defaults set at the top and only hide the label.
                helper.setGone(R.id.tv_ban, false);
            }
        }
    }

    /**
     * The same start/end rules as the participant branch, for owner rows. Not started is tested
     * first, so isStart "N" wins even when isEnd is "Y". Any other state shows the report button
     * and hides the label.
     */
    private void isBanView(BaseViewHolder helper, TaskEntity item) {
        if (!StringUtil.isBlank(item.getIsStart()) && item.getIsStart().equals("N")) {
            helper.setText(R.id.tv_ban, "待开始")
                    .setGone(R.id.tv_ban, true)
                    .setGone(R.id.tv_c_effect, false);
        } else if (!StringUtil.isBlank(item.getIsEnd()) && item.getIsEnd().equals("Y")) {
            helper.setText(R.id.tv_ban, "已结束")
                    .setGone(R.id.tv_ban, true)
                    .setGone(R.id.tv_c_effect, true)
            ;
        } else {
            helper.setGone(R.id.tv_c_effect, true)
                    .setGone(R.id.tv_ban, false);
        }
    }
}
