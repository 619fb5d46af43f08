/*
 * Shows industry types as rows with an icon loaded from the entry's picture URL and a name. An
 * optional text colour set through setTextColor is applied to the name views when rows are
 * inflated. Convert views are reused through the Hondler holder kept in the view tag.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class IndustryTypeAdapter extends BaseAdapter {
    private Context context;
    private List<IndustryTypeEntity> menuDataList;
    /**
     * Zero means no override, and the layout's own text colour is kept.
     */
    private int textColor;

    public IndustryTypeAdapter(Context context, List<IndustryTypeEntity> menuDataList) {
        this.context = context;
        this.menuDataList = menuDataList;
    }

    /**
     * The colour is applied only when getView inflates a new row, so rows already created keep
     * their colour; call this before the widget builds its rows.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    @Override
    public int getCount() {
        return menuDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hondler _Hondler;
        if (view == null) {
            _Hondler = new Hondler();
            view = UIUtils.inflate(context, R.layout.layout_industry_type_item);
            _Hondler.itemName = (TextView) view.findViewById(R.id.item_name);
            _Hondler.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            // Applied once per inflated view; recycled rows keep the colour they were created
            // with.
            if(textColor!=0){
                _Hondler.itemName.setTextColor(textColor);
            }
            view.setTag(_Hondler);
        } else {
            _Hondler = (Hondler) view.getTag();
        }
        IndustryTypeEntity menuData = (IndustryTypeEntity) getItem(i);
        // The icon loads with the gray display options and the animate-first-display listener.
        ImageLoader.getInstance().displayImage(menuData.getPic(), _Hondler.ivIcon,MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
        _Hondler.itemName.setText(menuData.getName());
        return view;
    }

    static class Hondler {
        TextView itemName;
        ImageView ivIcon;
    }



}
