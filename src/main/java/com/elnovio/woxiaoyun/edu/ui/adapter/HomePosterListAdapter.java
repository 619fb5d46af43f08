/*
 * Fills a list widget with poster-library entries: name, picture, price or a free label, and tag
 * chips built from the entry's label. getView reuses convert views through a Holder kept in the
 * view tag. It clears and rebuilds the FlowLayout chips on every bind.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

/**
 * 海报列表
 */
public class HomePosterListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list for getCount and getItem; the adapter keeps the reference it was given.
     */
    private List<PosterLibraryEntity> list;

    public HomePosterListAdapter(Context context, List<PosterLibraryEntity> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PosterLibraryEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder _Holder;
        // Child views are looked up only on fresh inflation; recycled rows take the Holder from
        // their tag.
        if(view==null){
            _Holder = new Holder();
            view = UIUtils.inflate(context, R.layout.recycle_poster_library);
            _Holder.flowlayoutCheck = view.findViewById(R.id.flowlayout_check);
            _Holder.imageView = view.findViewById(R.id.iv_poster_library);
            _Holder.title = view.findViewById(R.id.tv_poster_library_name);
            _Holder.price = view.findViewById(R.id.tv_poster_library_money);
            view.setTag(_Holder);
        }else{
            _Holder = (Holder) view.getTag();
        }
        _Holder.title.setText(getItem(i).getName());
        ImageLoader.getInstance().displayImage(getItem(i).getPic(),_Holder.imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        // A positive money value shows "¥" followed by the value. Zero or negative shows 免费, so a
        // money of 0 is displayed as free.
        if(getItem(i).getMoney()>0) {
            _Holder.price.setText("¥" + String.valueOf(getItem(i).getMoney()));
        }else{
            _Holder.price.setText("免费");
        }
        String tag= getItem(i).getLaber();

        // clear tags left over from a recycled view
        _Holder.flowlayoutCheck.removeAllViews();
        if(!StringUtil.isBlank(tag)) {
            // Full-width commas are normalised to ASCII commas before StringUtil.getList, and each
            // resulting string becomes one chip.
            List<String> editTagList = StringUtil.getList(tag.replace("，", ","));
            int size = editTagList.size();
            for (int j = 0; j < size; j++) {
                View view2 = UIUtils.inflate(context, R.layout.home_activity_list_tag);
                TextView tv_tag =  view2.findViewById(R.id.tv_introduce_tag);
                tv_tag.setText(editTagList.get(j));
                _Holder.flowlayoutCheck.addView(view2);
            }
        }
        return view;
    }


    /**
     * Caches the four child views of a poster row in the view tag.
     */
    static class Holder{
        private FlowLayout flowlayoutCheck;
        private ImageView imageView;
        private TextView title;
        private TextView price;
    }
}
