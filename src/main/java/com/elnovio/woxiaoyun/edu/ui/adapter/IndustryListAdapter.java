/*
 * Lists industry name strings, each row with a clear icon, and sends taps on every clear icon to
 * one listener supplied by the caller. Each icon's tag is set to its row's string, so the listener
 * can read which entry was tapped from the clicked view.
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

import java.util.List;

public class IndustryListAdapter extends BaseAdapter {
    /**
     * One shared listener attached to every row's clear icon.
     */
    private View.OnClickListener onClickListener;
    private Context context;
    private List<String> industryList;

    public IndustryListAdapter(Context context, List<String> industryList, View.OnClickListener onClickListener){
        this.context = context;
        this.industryList = industryList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return industryList.size();
    }

    @Override
    public Object getItem(int i) {
        return industryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hondler _Hondler;
        if(view==null){
            _Hondler = new Hondler();
            view = UIUtils.inflate(context, R.layout.layout_industry_item);
            _Hondler.iv_clear = view.findViewById(R.id.iv_clear);
            _Hondler.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(_Hondler);
        }else{
            _Hondler = (Hondler) view.getTag();
        }
        _Hondler.tv_name.setText(getItem(i).toString());
        // The tag is reset on every bind, so a recycled row's icon carries the current entry's
        // string rather than the one it showed before.
        _Hondler.iv_clear.setTag(getItem(i).toString());
        _Hondler.iv_clear.setOnClickListener(onClickListener);
        return view;
    }



    /**
     * Caches a row's clear icon and name view in the view tag.
     */
    static class Hondler{
        ImageView iv_clear;
        TextView tv_name;
    }
}
