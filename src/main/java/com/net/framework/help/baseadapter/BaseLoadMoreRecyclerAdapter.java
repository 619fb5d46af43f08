/*
 * Adds an optional footer row after the data in mList. When hasFooter is set, getItemCount and
 * getItemViewType add one extra position. onCreateViewHolder builds that footer as a plain centred
 * TextView, and onBindViewHolder sets its text from hasMoreData. Every other position goes to the
 * subclass's onCreateItemViewHolder and onBindItemViewHolder. Changing either flag through its
 * setter redraws the whole list.
 */
package com.net.framework.help.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带"加载更多"底部栏的 RecyclerView 适配器
 * 子类实现 onCreateItemViewHolder / onBindItemViewHolder；数据放在 mList 中。
 * 底部栏显示时是最后一项：还有数据时显示"正在加载…"，没有时显示"没有更多了"。
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected final List<T> mList = new ArrayList<>();

    /** 是否还有更多数据 */
    private boolean hasMoreData;
    /** 是否显示底部栏 */
    private boolean hasFooter;

    public abstract K onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(K holder, int position);

    public T getItem(int position) {
        return mList.get(position);
    }

    public void setHasMoreData(boolean hasMoreData) {
        // Only a real change causes notifyDataSetChanged; while hasFooter is false, the new value
        // is stored but no row shows it.
        if (this.hasMoreData != hasMoreData) {
            this.hasMoreData = hasMoreData;
            notifyDataSetChanged();
        }
    }

    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        if (this.hasMoreData != hasMoreData || this.hasFooter != hasFooter) {
            this.hasMoreData = hasMoreData;
            this.hasFooter = hasFooter;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // 10 items with the footer give a count of 11.
        return mList.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(), 10 for 10 items. Every other position is an item,
        // so subclasses always receive viewType TYPE_ITEM (0).
        return hasFooter && position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 dp in pixels: a density of 2.0 gives 24 px of padding.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            return new FooterViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is told apart by its holder class, not its position; item positions match
        // mList indexes because the footer always comes last.
        if (holder instanceof FooterViewHolder) {
            ((TextView) holder.itemView).setText(hasMoreData ? "正在加载…" : "没有更多了");
        } else {
            onBindItemViewHolder((K) holder, position);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
