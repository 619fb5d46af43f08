/*
 * Feeds a grid of video thumbnails. Each cell shows an image loaded from the video's path, its
 * duration formatted by DateUtil and a checked overlay when the video is selected. Cells are
 * recycled: the ViewHolder stores itself as the tag of the view it wraps, and getView reads it
 * back for reused views.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.net.framework.help.file.bean.Video;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.R;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    private Context context;
    private List<Video> videoList;

    public VideoGridAdapter(Context context, List<Video> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Video getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // Inflated with the grid as parent but not attached, so the cell takes layout params
            // suited to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_video_item, parent, false);
            holder = new ViewHolder(convertView);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // 获取视频数据，并设置数据
        Video videoDataBean = getItem(position);
        // A blank path skips Glide and shows the gray placeholder directly. Otherwise Glide loads
        // the path as a bitmap and shows the same placeholder until the image arrives.
        if (!StringUtil.isBlank(videoDataBean.getPath())) {
            Glide.with(context).load(videoDataBean.getPath()).asBitmap().placeholder(R.drawable.default_gray_img).into(holder.ivThumb);
        } else {
            holder.ivThumb.setImageResource(R.drawable.default_gray_img);
        }
        holder.tvTime.setText(DateUtil.formatRecordTime(videoDataBean.getDuration()));
        // Overlay visibility is set on every bind, so a recycled cell never keeps another video's
        // checked mask.
        holder.flChecked.setVisibility(videoDataBean.isChecked() ? View.VISIBLE : View.GONE);

        return convertView;
    }

    class ViewHolder {
        // 封面
        ImageView ivThumb;
        // 蒙版
        FrameLayout flChecked;
        // 时长
        TextView tvTime;

        ViewHolder(View view) {
            ivThumb = (ImageView) view.findViewById(R.id.iv_thumb);
            flChecked = (FrameLayout) view.findViewById(R.id.fl_checked);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            // Tagging here ties the holder to its view, which is how getView finds it again when
            // the view is reused.
            view.setTag(this);
        }
    }
}
