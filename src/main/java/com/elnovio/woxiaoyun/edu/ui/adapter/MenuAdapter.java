/*
 * Shows a caller-owned list of MenuDataEntity items as menu rows in an AdapterView. Each row has
 * an icon, a label from a string resource and an optional corner tag. Rows are recycled through
 * the Hondler holder stored as the view's tag.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private Context context;//上下文
    private List<MenuDataEntity> menuDataList;//数据源
    private int textColor;

    public MenuAdapter(Context context, List<MenuDataEntity> menuDataList) {
        this.context = context;
        this.menuDataList = menuDataList;
    }

    /**
     * Read only when a row is first inflated, so it must be set before the list builds its rows.
     * Recycled rows keep whatever color they got at that time.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return menuDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hondler _Hondler;
        if (convertView == null) {
            _Hondler = new Hondler();
            convertView = UIUtils.inflate(context, R.layout.layout_menu_item);
            _Hondler.itemName = (TextView) convertView.findViewById(R.id.item_name);
            _Hondler.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            _Hondler.ivTag = (ImageView) convertView.findViewById(R.id.iv_tag);
            // Zero means no color was set, leaving the layout's own text color.
            if(textColor!=0){
                _Hondler.itemName.setTextColor(textColor);
            }
            convertView.setTag(_Hondler);
        } else {
            _Hondler = (Hondler) convertView.getTag();
        }

        MenuDataEntity menuData = (MenuDataEntity) getItem(position);
        _Hondler.ivIcon.setImageResource(menuData.getIcRes());
        _Hondler.itemName.setText(menuData.getStrRes());

        // getIsTag picks the tag: 1 shows ic_tag_new, 2 shows ic_tag_hot, -1 shows ic_tag_private,
        // and any other value hides it. Each branch sets visibility because a reused row may still
        // show an earlier tag.
        if (menuData.getIsTag() == 1) {
            _Hondler.ivTag.setImageResource(R.drawable.ic_tag_new);
            _Hondler.ivTag.setVisibility(View.VISIBLE);
        } else if (menuData.getIsTag() == 2) {
            _Hondler.ivTag.setImageResource(R.drawable.ic_tag_hot);
            _Hondler.ivTag.setVisibility(View.VISIBLE);
        } else if (menuData.getIsTag() == -1) {
            _Hondler.ivTag.setImageResource(R.drawable.ic_tag_private);
            _Hondler.ivTag.setVisibility(View.VISIBLE);
        } else {
            _Hondler.ivTag.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class Hondler {
        TextView itemName;
        ImageView ivIcon;
        ImageView ivTag;
    }
}
