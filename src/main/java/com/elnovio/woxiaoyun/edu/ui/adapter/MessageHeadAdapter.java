/*
 * Backs a ListView or grid of message menu entries, each with an icon, a label and an unread-count
 * badge. getView reuses a recycled row when one is given, reading its cached child views from the
 * row's tag, and only inflates and looks up views for new rows. Every bind sets all three views
 * again, so no values carry over from the item that used the row before.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.dot.MsgView;
import com.net.framework.help.widget.dot.UnreadMsgUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MyMessageHeadBean;

import java.util.List;

public class MessageHeadAdapter extends BaseAdapter
{
    private Context context;
    private List<MyMessageHeadBean> menuDataList;

    public MessageHeadAdapter(Context context, List<MyMessageHeadBean> menuDataList) {
        this.context = context;
        this.menuDataList = menuDataList;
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
        // Every row reports id 0, so item ids cannot be used to tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hondler hondler = null;
        // A new row is inflated and its children are looked up once, then cached on the row's tag
        // for later reuse.
        if (convertView == null) {
            hondler = new Hondler();
            convertView = UIUtils.inflate(context, R.layout.layout_msg_menu_item);
            hondler.itemName = (TextView) convertView.findViewById(R.id.item_name);
            hondler.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            hondler.msgView = (MsgView) convertView.findViewById(R.id.msgView);

            convertView.setTag(hondler);
        } else {
            hondler = (Hondler) convertView.getTag();
        }
        // getItem returns Object, so the cast back to the bean type is needed here.
        MyMessageHeadBean menuData = (MyMessageHeadBean) getItem(position);
        hondler.ivIcon.setImageResource(menuData.getSrc());
        hondler.itemName.setText(menuData.getStr());
        // A positive count shows the badge through UnreadMsgUtils; zero or a negative count hides
        // it.
        if (menuData.getNumber() > 0) {
            UnreadMsgUtils.showF(hondler.msgView, menuData.getNumber());
        } else {
            // Hiding is needed here because a reused row may still show the badge of the item it
            // held before.
            hondler.msgView.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Holds one row's child views so that findViewById runs only when the row is first inflated.
     */
    static class Hondler {
        TextView itemName;
        ImageView ivIcon;
        MsgView msgView;
    }
}
