/*
 * Shows tuition sites in a RecyclerView where each row can slide sideways to expose edit and
 * remove buttons. The adapter serves as the ItemSlideHelper callback and answers its view queries
 * through the RecyclerView captured on attach. It keeps the helper registered as a touch listener
 * until detach. Each holder remembers its bound position and forwards taps on the content, edit
 * and remove views to the TutionSiteClickListener given to the constructor.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.widget.swiperecycler.ItemSlideHelper;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;

import java.util.List;

public class TutionSiteAdapter extends RecyclerView.Adapter<TutionSiteAdapter.MViewHolder> implements ItemSlideHelper.Callback {
    /**
     * Receives every row click; it is used without a null check, so it must be supplied before
     * rows can be tapped.
     */
    private TutionSiteClickListener tutionSiteClickListener;
    private List<TutionSiteBean> tutionSiteList;
    private RecyclerView mRecyclerView;
    private ItemSlideHelper mItemSlideHelper;

    /**
     * Each callback carries the tapped view and the adapter position recorded when that row was
     * last bound.
     */
    public interface TutionSiteClickListener{
        void onItemClick(View v, int position);
        void onRemoveClick(View v, int position);
        void onEditClick(View v, int position);
    }

    public TutionSiteAdapter(TutionSiteClickListener tutionSiteClickListener, List<TutionSiteBean> tutionSiteList){
        this.tutionSiteClickListener = tutionSiteClickListener;
        this.tutionSiteList = tutionSiteList;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tution_site_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // The click handler reports the value stored here, which is the position from the latest
        // bind.
        holder.setPosition(position);
        TutionSiteBean tutionSiteBean = tutionSiteList.get(position);
        holder.tvAddress.setText(tutionSiteBean.getAddress());
        holder.tvName.setText(tutionSiteBean.getCoordinate());
        // Only the last row hides its divider; with four sites, row 3 has none.
        holder.llLine.setVisibility(position == getItemCount()-1 ? View.GONE : View.VISIBLE);

        // The holder itself listens on all three views and tells them apart by id in onClick.
        holder.llContent.setOnClickListener(holder);
        holder.tvEdit.setOnClickListener(holder);
        holder.tvRemove.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return tutionSiteList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // mRecyclerView is null until this runs, so the helper callbacks below only work after
        // attach. Each attach adds a slide helper that is removed again on detach.
        mRecyclerView = recyclerView;
        mItemSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), null, this);
        mRecyclerView.addOnItemTouchListener(mItemSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null check skips removal when no helper is registered, such as after an earlier
        // detach.
        if (mItemSlideHelper != null) {
            recyclerView.removeOnItemTouchListener(mItemSlideHelper);
            mItemSlideHelper = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the child view under the touch point, or null when the point hits no row.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    /**
     * 可滑动距离为编辑、删除两个按钮的宽度之和
     */
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Only a LinearLayout row can slide. Its range is the sum of the declared widths of
        // children 1 and 2, taken from their layout params rather than measured sizes. Example:
        // buttons declared 80 and 70 px wide give a range of 150. Any other row reports 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup container = (ViewGroup) holder.itemView;
            int width1 = container.getChildAt(1).getLayoutParams().width;
            int width2 = container.getChildAt(2).getLayoutParams().width;
            return width1 + width2;
        }
        return 0;
    }

    /**
     * Holds the bound row views and also acts as their click listener.
     */
    class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_edit)
        TextView tvEdit;
        @Bind(R.id.tv_remove)
        TextView tvRemove;
        @Bind(R.id.ll_line_h)
        LinearLayout llLine;

        /**
         * Written by onBindViewHolder on each bind and read only by onClick.
         */
        private int position;
        public void setPosition(int position) {
            this.position = position;
        }

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // A tap on any other view id matches no case, so no callback is made.
            switch (v.getId()){
                case R.id.ll_content:
                    tutionSiteClickListener.onItemClick(v,position);
                    break;
                case R.id.tv_remove:
                    tutionSiteClickListener.onRemoveClick(v,position);
                    break;
                case R.id.tv_edit:
                    tutionSiteClickListener.onEditClick(v,position);
                    break;
            }
        }
    }
}
