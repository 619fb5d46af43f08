/*
 * RecyclerView adapter for article drafts; each row shows a creation time, a title with a fallback
 * when blank, and a divider hidden on the last row. Row and remove clicks go to the holder, which
 * reports its stored position to the caller's ArticleDraftClickListener. The adapter also acts as
 * the ItemSlideHelper callback: it supplies the touched view, its holder and how far the row may
 * slide. Slide support therefore needs the adapter attached and the row layout to be a
 * LinearLayout whose second child's width sets the slide range.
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

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.swiperecycler.ItemSlideHelper;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftEntity;

import java.util.List;

public class ArticleDraftAdapter extends RecyclerView.Adapter<ArticleDraftAdapter.MViewHolder> implements ItemSlideHelper.Callback {
    private List<ArticleDraftEntity> articleDraftList;
    private ArticleDraftClickListener articleDraftClickListener;

    public ArticleDraftAdapter(ArticleDraftClickListener articleDraftClickListener, List<ArticleDraftEntity> articleDraftList) {
        this.articleDraftClickListener = articleDraftClickListener;
        this.articleDraftList = articleDraftList;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_article_draft_item, parent, false));

    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // Stores the bind-time position for onClick to report.
        holder.setPosition(position);
        ArticleDraftEntity articleDraftEntity = articleDraftList.get(position);
        // A blank creation time is shown as empty text instead of the raw value.
        holder.tvTime.setText(StringUtil.isBlank(articleDraftEntity.getCreatedTime()) ? "" : articleDraftEntity.getCreatedTime());
        // Blank titles fall back to the article_nottitle_text string resource.
        holder.tvArticleTitle.setText(StringUtil.isBlank(articleDraftEntity.getTitle()) ? UIUtils.getString(R.string.article_nottitle_text) : articleDraftEntity.getTitle());
        // The divider shows on every row but the last. For example, with 3 drafts, positions 0 and
        // 1 show it and position 2 hides it.
        holder.llLine.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The holder is the listener for both views; onClick tells them apart by id.
        holder.llContent.setOnClickListener(holder);
        holder.tvRemove.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return articleDraftList.size();
    }


    class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_article_title)
        TextView tvArticleTitle;
        @Bind(R.id.tv_article_desc)
        TextView tvArticleDesc;
        @Bind(R.id.tv_remove)
        TextView tvRemove;
        @Bind(R.id.ll_line)
        LinearLayout llLine;
        @Bind(R.id.v_bottom)
        View vBottom;
        /**
         * Written on each bind and passed unchanged to the click listener.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id: the remove view calls onRemoveClick, the row content calls
            // onItemClick, and any other id is ignored.
            switch (v.getId()) {
                case R.id.tv_remove:
                    articleDraftClickListener.onRemoveClick(v, position);
                    break;
                case R.id.ll_content:
                    articleDraftClickListener.onItemClick(v, position);
                    break;
                default:
                    break;
            }
        }
    }

    public interface ArticleDraftClickListener {
        void onRemoveClick(View view, int position);

        void onItemClick(View view, int position);
    }

    /**
     * Set on attach; getChildViewHolder and findTargetView use it, so they depend on the adapter
     * being attached first.
     */
    private RecyclerView mRecyclerView;
    private ItemSlideHelper mItemSlideHelper;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Swipes are handled only once the adapter is attached, because the slide helper is
        // registered here; it is removed again on detach.
        mItemSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), null, this);
        mRecyclerView.addOnItemTouchListener(mItemSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the helper only if one was registered, then drops it so a later attach builds a
        // fresh one.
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
        // Returns the row under the touch point, or null when the point falls outside every row.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the declared layout width of the row's second child; for example, a
        // width of 160 px gives a range of 160. Rows that are not LinearLayouts get 0.
        if (holder.itemView instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) holder.itemView;
            View view = ll.getChildAt(1);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            return lp.width;
        } else {
            return 0;
        }
    }
}
