/*
 * Shows a list of messages in a RecyclerView, one row per MessageEntity. Each row shows the time,
 * title and text, and an unread marker. A bottom spacer appears only under the last row. The
 * holder gets its view fields through ButterKnife when it is created, and onBindViewHolder fills
 * those fields again on every reuse.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MessageEntity;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MViewHolder> {
    private ArrayList<MessageEntity> msgList;
    private Context context;

    public MessageAdapter(Context context, ArrayList<MessageEntity> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the row's layout params be resolved.
        return new MViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        MessageEntity messageDean = msgList.get(position);

        // The read marker below is hidden only when getIs_read is exactly "Y"; any other value,
        // such as "N" or "y", leaves it visible.
        holder.tvTime.setText(messageDean.getCreatedTime());

        // 是否已读
        holder.ivReadTag.setVisibility(messageDean.getIs_read().equals("Y") ? View.GONE : View.VISIBLE);

        holder.tvTitle.setText(messageDean.getMessage_name());
        holder.tvMessage.setText(messageDean.getMessage_text());

        // The spacer shows only on the final position: with 5 messages, position 4 shows it and
        // positions 0 to 3 hide it.
        holder.vBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list rather than a copy, so the count follows later edits
        // made to that list.
        return msgList.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_read_tag)
        ImageView ivReadTag;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_message)
        TextView tvMessage;
        @Bind(R.id.v_bottom)
        View vBottom;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
