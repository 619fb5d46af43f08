/*
 * Binds one course card per MyCourseListEntity. It loads the cover image, fills the counters and
 * address, and shows small tags for follows, bargains and group buys only when their counts are
 * positive. It then applies the state and activity rules. These come last because they can
 * override visibility that was set earlier in the same call. Taps on the state label and on
 * ll_click go to the library's child click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

/**
 * Function：课程列表
 */

public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseListEntity, BaseViewHolder> {
    private Context mContext;

    public MyCourseListAdapter(Context context) {
        super(R.layout.recycle_my_course_list_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_my_course_list);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());

        // tv_course_read shows only when the read count is above zero. For example, 5 gives "5次关注"
        // and 0 hides the tag.
        helper.setText(R.id.tv_my_course_list_title, item.getTitle())
                .setText(R.id.tv_my_course_list_time, item.getCreatedTime())
                .setText(R.id.tv_my_course_list_recommend, String.valueOf(item.getRecommendNumber()))
                .setText(R.id.tv_my_ourse_list_read, String.valueOf(item.getReadNumber()))
                .setText(R.id.tv_my_course_list_transmit, String.valueOf(item.getTransmitNumber()))
                .setText(R.id.tv_my_course_list_comment, String.valueOf(item.getCommentNumber()))
                .setText(R.id.tv_my_course_list_address,item.getAddress())
                .setGone(R.id.tv_course_read, item.getReadNumber() > 0)
                .setText(R.id.tv_course_read, item.getReadNumber() + "次关注")
                .addOnClickListener(R.id.tv_my_course_list_state)
                .addOnClickListener(R.id.ll_click);

        // The bargain tag shows "n次砍价" only for a positive count and is hidden otherwise. The
        // group-buy tag below follows the same rule.
        if(item.getBargainNum() > 0){
            helper.setText(R.id.tv_course_bargain_num,String.valueOf(item.getBargainNum())+"次砍价")
                    .setGone(R.id.tv_course_bargain_num,true);
        }else{
            helper.setGone(R.id.tv_course_bargain_num,false);
        }
        if(item.getCollageNum() > 0){
            helper.setText(R.id.tv_course_collage_num,String.valueOf(item.getCollageNum())+"次拼团")
                    .setGone(R.id.tv_course_collage_num,true);
        }else{
            helper.setGone(R.id.tv_course_collage_num,false);
        }


        // State 3 shows the state icon and hides the follow tag, overriding the visibility set
        // from the read count above.
        if (item.getState() == 3) {
            helper.setGone(R.id.iv_my_course_state, true)
                    .setGone(R.id.tv_course_read, false);
        } else {
            helper.setGone(R.id.iv_my_course_state, false);
        }

        // A blank activity name means no activity, whatever getActivityType returns.
        if (!StringUtil.isBlank(item.getActivityName())) {
            // 课程活动
            int type = item.getActivityType();
            // Types 0, 1 and 2 show the activity tag with their own label and hide the not-joined
            // marker. Any other type is treated like having no activity.
            switch (type) {
                case 0:
                    helper.setGone(R.id.tv_my_course_list_activity, true);
                helper.setText(R.id.tv_my_course_list_activity, "拼团中");
                helper.setGone(R.id.tv_not_join, false);
                break;
                case 1:
                    helper.setGone(R.id.tv_my_course_list_activity, true);
                    helper.setText(R.id.tv_my_course_list_activity, "众筹中");
                    helper.setGone(R.id.tv_not_join, false);
                    break;
                case 2:
                    helper.setGone(R.id.tv_my_course_list_activity, true);
                    helper.setText(R.id.tv_my_course_list_activity, "砍价中");
                    helper.setGone(R.id.tv_not_join, false);
                break;
                default:
                    helper.setGone(R.id.tv_my_course_list_activity, false);
                    helper.setGone(R.id.tv_not_join, true);
                    break;
            }
        } else {
            // 没有加入活动
            helper.setGone(R.id.tv_my_course_list_activity, false);
            helper.setGone(R.id.tv_not_join, true);
        }
    }
}
