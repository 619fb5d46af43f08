/*
 * Turns a list of image URLs into square, center-cropped grid cells. Cells are built in code
 * rather than inflated. Each image is loaded through the shared Universal Image Loader instance
 * with the app's gray display options.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.application.MyApplication;

import java.util.List;

/**
 * 列表里多图文章的九宫格图片，每格为正方形。
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> images;

    public ImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are only reached with a real list.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only new cells get the crop and layout settings; a recycled cell keeps them and only its
        // image is replaced. The width fills the column, and SquareImageView sets the height to
        // match.
        if (convertView == null) {
            imageView = new SquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (ImageView) convertView;
        }
        // Called on every bind, including recycled cells, so a reused cell is pointed at the URL
        // for its new position.
        ImageLoader.getInstance().displayImage(images.get(position), imageView, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
        return imageView;
    }

    /**
     * 高度等于宽度的图片
     */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec, so the measured height equals the
            // width. For example, a 120px column gives a 120px by 120px cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
