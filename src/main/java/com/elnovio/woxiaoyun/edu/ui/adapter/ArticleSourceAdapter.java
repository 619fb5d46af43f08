/*
 * RecyclerView adapter showing source platforms as image tiles sized so six fit across the screen.
 * onCreateViewHolder computes the shared tile width, and onBindViewHolder applies it, loads or
 * clears the image, and records the position. The holder's click handler looks up the entry at
 * that position and passes it to the caller's ArticleSourceClickListener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.SourcePlatformEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class ArticleSourceAdapter extends RecyclerView.Adapter<ArticleSourceAdapter.MViewHolder> {
    private List<SourcePlatformEntity> articleSourceList;
    private ArticleSourceClickListener articleSourceClickListener;
    /**
     * Shared by all tiles and recomputed in onCreateViewHolder, so binds see a value once a holder
     * has been created.
     */
    private int itemWidth;

    public ArticleSourceAdapter(ArticleSourceClickListener articleSourceClickListener, List<SourcePlatformEntity> articleSourceList) {
        this.articleSourceClickListener = articleSourceClickListener;
        this.articleSourceList = articleSourceList;
    }

    @Override
    public int getItemCount() {
        return articleSourceList.size();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Six tiles share the screen width minus 28 dp. For example, a 1080 px screen at 3x
        // density loses 84 px, leaving (1080 - 84) / 6 = 166 px per tile; integer division drops
        // any remainder.
        itemWidth = (MeasureUtil.displayWidth(parent.getContext()) - UIUtils.dip2px(28)) / 6;
        return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_article_source_item, parent, false));

    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        holder.setPositions(position);
        String imgUrl = articleSourceList.get(position).getImgUrl();
        // Width is fixed to the computed tile size, while the height follows the content.
        holder.llItemContent.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!StringUtil.isBlank(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, holder.ivItem, MyApplication.getDisplayImageStyle().noneDisplayImageOptions(), new AnimateFirstDisplayListener());
        } else {
            // With no URL, any pending load for this recycled image view is cancelled and its
            // picture cleared, so an earlier entry's image does not stay on the tile.
            ImageLoader.getInstance().cancelDisplayTask(holder.ivItem);
            holder.ivItem.setImageDrawable(null);
        }

    }


    class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.ll_item_content)
        LinearLayout llItemContent;
        @Bind(R.id.iv_item)
        BlackShadeImgeView ivItem;

        private int positions;

        public void setPositions(int positions) {
            this.positions = positions;
        }

        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once at creation; onClick reads whatever position the latest bind stored.
            ivItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hands the whole entity at the stored position to the listener.
            articleSourceClickListener.onArticleSourceClickListener(articleSourceList.get(positions));
        }
    }

    public interface ArticleSourceClickListener {
        void onArticleSourceClickListener(SourcePlatformEntity sourcePlatformEntity);
    }
}
