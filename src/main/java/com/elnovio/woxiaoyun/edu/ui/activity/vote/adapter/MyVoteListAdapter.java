/*
 * Turns each vote item into one list row. The base adapter calls convert once per visible row.
 * Convert loads the thumbnail through the app's shared image loader and fills in the title, the
 * two counters and the start–end time span. It registers two click targets, the state view and the
 * row container, and picks a state badge.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MyVoteBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

/**
 * 投票列表适配器
 */

public class MyVoteListAdapter extends BaseQuickAdapter<MyVoteBean,BaseViewHolder> {

    public MyVoteListAdapter() {
        super(R.layout.recycle_my_vote_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVoteBean item) {

        //缩略图
        ImageView iv_thumb=helper.getView(R.id.tv_my_vote_list);
        // A new AnimateFirstDisplayListener is created for every bind. The display options come
        // from the same article style used by the other adapters.
        ImageLoader.getInstance().displayImage(item.getPic(),iv_thumb,MyApplication.getDisplayImageStyle().articleDisplayImageOptions(),new AnimateFirstDisplayListener());
        //标题
        helper.setText(R.id.tv_my_vote_list_title,item.getTitle())
                //阅读
                .setText(R.id.tv_my_vote_list_read,String.valueOf(item.getCount()))
                //转发
                .setText(R.id.tv_my_vote_list_transmit,String.valueOf(item.getPerson()))
                //时间
                .setText(R.id.tv_my_vote_list_time,item.getCreatedTime()+" - "+item.getEndTime())
                //人员
                .setText(R.id.tv_vote_person,item.getPerson()+"次浏览")
                .setText(R.id.tv_vote_count,item.getCount()+"次参与")
                .addOnClickListener(R.id.tv_my_vote_list_state)
                .addOnClickListener(R.id.ll_click);

        // Only states 0, 1 and 2 set a badge. Any other value leaves the badge view unchanged.
        switch (item.getState()) {
            //未开始
            case 0:
                helper.setImageResource(R.id.iv_my_vote_list_state, R.drawable.activity_not_start);
                break;
            //进行中
            case 1:
                helper.setImageResource(R.id.iv_my_vote_list_state, R.drawable.going);
                break;
            //结束
            case 2:
                helper.setImageResource(R.id.iv_my_vote_list_state, R.drawable.end);
                break;
        }

    }

}
