/*
 * Shows Baidu map search results as list rows. Each row holds a place's name, its address and the
 * same location icon. Row views are reused through a Holder kept in the view tag, so each child
 * view is looked up only once per row.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

import java.util.List;

/**
 * 地图选点时地图中心附近的地点列表（名称、地址）。
 */
public class CoordPickupAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiList;

    public CoordPickupAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any search results
        // arrive.
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its three child views are stored in the tag. A recycled row
        // takes its Holder back from the tag, so only rows made here can be recycled.
        if (convertView == null) {
            holder = new Holder();
            convertView = UIUtils.inflate(context, R.layout.layout_coordpickup_item);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_poi_address);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_receive_address);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PoiInfo poiInfo = poiList.get(position);
        holder.tvName.setText(poiInfo.name);
        holder.tvAddress.setText(poiInfo.address);
        // The icon is set on every bind, even on recycled rows, and is the same drawable for all
        // places.
        holder.ivIcon.setImageResource(R.drawable.receive_address_loc_icon);
        return convertView;
    }

    static class Holder {
        TextView tvName;
        TextView tvAddress;
        ImageView ivIcon;
    }
}
