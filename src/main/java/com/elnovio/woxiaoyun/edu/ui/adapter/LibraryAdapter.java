/*
 * Lists LibraryEntity articles in a RecyclerView on top of a load-more base adapter, one card per
 * item. Each card has a title, an optional tag icon, the author, a like count, an optional preview
 * image and a divider. Rows are inflated in onCreateItemViewHolder, their views are bound by
 * Butter Knife in the holder, and they are filled in onBindItemViewHolder from getItem(position).
 * A tap on a card looks up the entity at the holder's last bound position and passes it to the
 * LibraryArticleClickListener given to the constructor.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.baseadapter.BaseLoadMoreRecyclerAdapter;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.LibraryEntity;

public class LibraryAdapter extends BaseLoadMoreRecyclerAdapter<LibraryEntity, LibraryAdapter.MViewHolder> {
    private LibraryArticleClickListener libraryArticleClickListener;

    public LibraryAdapter(LibraryArticleClickListener libraryArticleClickListener) {
        this.libraryArticleClickListener = libraryArticleClickListener;
        // Starts with the base adapter's more-data flag turned on.
        setHasMoreData(true);
    }

    @Override
    public MViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_library_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(MViewHolder holder, int position) {
        LibraryEntity libraryEntity = getItem(position);
        holder.setPositions(position);
        holder.tvDesc.setText(libraryEntity.getTitle());

        // Zero stands for no tag, since Android resource ids are never 0. Only one tag is shown,
        // picked in the order hot, Jinghua, top, Tuijian. For example, an entry with getIsHot() ==
        // 1 and getIsTop() == 1 shows ic_hot_t only.
        int drawable = 0;
        if (libraryEntity.getIsHot() == 1) {
            drawable = R.drawable.ic_hot_t;
        } else if (libraryEntity.getIsJinghua() == 1) {
            drawable = R.drawable.ic_essence;
        } else if (libraryEntity.getIsTop() == 1) {
            drawable = R.drawable.ic_stick;
        }else {
            if (libraryEntity.getIsTuijian() == 1) {
                drawable = R.drawable.ic_rec;
            }
        }
        // Both branches set visibility, because a recycled holder may still show the tag of an
        // earlier item.
        if (drawable != 0) {
            holder.ivTag.setImageResource(drawable);
            holder.ivTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivTag.setVisibility(View.GONE);
        }

        // A blank author is replaced by the network_text string.
        holder.tvSource.setText(StringUtil.isBlank(libraryEntity.getAuthor()) ? UIUtils.getString(R.string.network_text) : libraryEntity.getAuthor());
        // Concatenating with an empty string turns the count into text before it is set.
        holder.tvPraise.setText("" + libraryEntity.getZan());

        // Without a preview URL the image view is hidden. Otherwise it is made visible again,
        // since a reused holder may have hidden it.
        if (StringUtil.isBlank(libraryEntity.getLitpic())) {
            holder.tvPreviewImage.setVisibility(View.GONE);
        } else {
            holder.tvPreviewImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(libraryEntity.getLitpic(), holder.tvPreviewImage, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ImageView imageView = (ImageView) view;
                    // Float division keeps the fraction. A 900x400 bitmap gives 2.25 and is fitted
                    // whole, while a 600x500 one gives 1.2 and is cropped to fill the view.
                    float ratio = (float) loadedImage.getWidth() / loadedImage.getHeight();
                    if (ratio > 1.5) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // The divider below the card is hidden only for the position equal to getItemCount() - 1.
        holder.llLine.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
    }

    class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_preview_image)
        BlackShadeImgeView tvPreviewImage;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.iv_tag)
        ImageView ivTag;
        @Bind(R.id.tv_source)
        TextView tvSource;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.ll_line)
        LinearLayout llLine;
        @Bind(R.id.ll_content_item)
        LinearLayout llContentItem;

        /**
         * Updated on each bind, so a reused holder reports the item it currently shows.
         */
        private int positions;

        public void setPositions(int positions) {
            this.positions = positions;
        }

        public MViewHolder(View view) {
            super(view);
            // Binding must come first, because llContentItem is null until Butter Knife fills it.
            ButterKnife.bind(this, view);
            llContentItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_content_item:
                    libraryArticleClickListener.onLibraryArticleClickListener(getItem(positions));
                    break;
            }
        }
    }

    public interface LibraryArticleClickListener {
        void onLibraryArticleClickListener(LibraryEntity libraryEntity);
    }
}
