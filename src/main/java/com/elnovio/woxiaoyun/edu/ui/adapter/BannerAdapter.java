package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.BannerEntity;

import java.util.List;

/**
 * 首页轮播图（AutoGallery）的适配器。
 * 数量按“无限”返回，使画廊可以一直向后滚动；位置按列表长度取模得到真正的图片。
 */
public class BannerAdapter extends BaseAdapter {
    private Context context;
    private List<BannerEntity> bannerList;

    public BannerAdapter(Context context, List<BannerEntity> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        return bannerList == null || bannerList.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return bannerList.get(position % bannerList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = (ImageView) convertView;
        }
        BannerEntity bannerEntity = (BannerEntity) getItem(position);
        ImageLoader.getInstance().displayImage(bannerEntity.getImageSrc(), imageView, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
        return imageView;
    }
}
