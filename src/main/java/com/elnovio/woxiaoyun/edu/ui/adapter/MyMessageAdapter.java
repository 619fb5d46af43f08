/*
 * Renders message rows with an avatar, nickname, content, time, unread badge, tag icon and
 * divider. Clicks on tv_remove and ll_click go to the child-click listener. The adapter is also
 * the ItemSlideHelper callback. When attached, it keeps the RecyclerView, adds the helper as an
 * item touch listener, and answers the helper's questions about slide range, view holders and the
 * row under a touch point from that stored list. Detaching removes the listener. So
 * getChildViewHolder and findTargetView only work after onAttachedToRecyclerView has set
 * mRecyclerView.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.widget.dot.MsgView;
import com.net.framework.help.widget.dot.UnreadMsgUtils;
import com.net.framework.help.widget.swiperecycler.ItemSlideHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MssageDetaileEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class MyMessageAdapter extends BaseQuickAdapter<MssageDetaileEntity, BaseViewHolder> implements ItemSlideHelper.Callback {
    private Context context;
    /**
     * Set on attach and read by getChildViewHolder and findTargetView. It stays null until the
     * first attach.
     */
    private RecyclerView mRecyclerView;
    private ItemSlideHelper mItemSlideHelper;

    public MyMessageAdapter(Context context) {
        super(R.layout.layout_msg_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MssageDetaileEntity mssageDetaileEntity) {
        holder.addOnClickListener(R.id.tv_remove);

        ImageView imageView = holder.getView(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(mssageDetaileEntity.getAvatar(), imageView, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
        holder.setText(R.id.tv_title, mssageDetaileEntity.getNickName()).
                setText(R.id.tv_desc, mssageDetaileEntity.getContent())
                .setText(R.id.tv_time, mssageDetaileEntity.getTimeStr())
                .addOnClickListener(R.id.ll_click);
        MsgView mv = holder.getView(R.id.msgView);
        // The unread badge shows only for a positive total. A total of 0 hides it completely
        // rather than showing an empty dot.
        if (mssageDetaileEntity.getTotal() > 0) {
            mv.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(mv, mssageDetaileEntity.getTotal());
        } else {
            mv.setVisibility(View.GONE);
        }

        // BaseViewHolder.setGone shows the view when its flag is true. The tag icon shows for
        // isTag == 1. The divider's flag is false only at the last layout position, so every row
        // except the final one gets a divider line.
        holder.setGone(R.id.iv_zd_tag, mssageDetaileEntity.getIsTag() == 1)
                .setGone(R.id.ll_line_h, holder.getLayoutPosition() == getItemCount() - 1 ? false : true);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;

        // Sliding is driven by this touch listener on the attached list, with this adapter
        // supplying the callbacks. It is removed again on detach.
        mItemSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this, this);
        mRecyclerView.addOnItemTouchListener(mItemSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null check makes a second detach do nothing. Clearing the field means the next
        // attach builds a new helper, so two listeners are never added.
        if (mItemSlideHelper != null) {
            recyclerView.removeOnItemTouchListener(mItemSlideHelper);
            mItemSlideHelper = null;
        }
    }

    /**
     * Case example: with iv_zd_tag GONE and a LinearLayout row, the range is the declared
     * LayoutParams width of child 1. Otherwise it is the whole item's declared width. These are
     * layout widths, not measured ones, so MATCH_PARENT or WRAP_CONTENT come back as their
     * negative constants. A missing second child gives 0.
     */
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Slide range is the width of the second child when the tag is hidden
        View v = holder.itemView.findViewById(R.id.iv_zd_tag);
        int i = 0;
        if (v.getVisibility() == View.GONE && holder.itemView instanceof LinearLayout) {
            ViewGroup contentView = (ViewGroup) holder.itemView;
            View content = contentView.getChildAt(1);
            if (content != null) {
                i = content.getLayoutParams().width;
            }
        } else {
            i = holder.itemView.getLayoutParams().width;
        }
        return i;
    }

    /**
     * Resolves a touched child view to its holder through the stored RecyclerView, so it needs a
     * prior attach.
     */
    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    /**
     * Returns the row under the touch coordinates, or null when the point falls between or outside
     * rows.
     */
    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

}
