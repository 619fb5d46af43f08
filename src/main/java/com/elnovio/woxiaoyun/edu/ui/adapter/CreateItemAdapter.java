/*
 * Backs a grid of creation options, each cell a text label with an icon drawn above it. Which
 * constructor is used decides where items come from: either a list of ShareMediaBean, or two
 * parallel arrays of string and drawable resource ids. Optional text size and color resources
 * override the layout's defaults for every cell.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.TextGravity;
import com.net.framework.help.utils.TextViewCompoundDrawablesUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ShareMediaBean;

import java.util.List;

/**
 * 发布知识特色
 */

public class CreateItemAdapter extends BaseAdapter {
    private Context context;
    private List<ShareMediaBean> shareMediaBeanList;
    /**
     * Array mode only: textRes[i] and drawableRes[i] describe cell i, so textRes needs at least as
     * many entries as drawableRes, which sets the count.
     */
    private int textRes[];
    private int drawableRes[];
    /**
     * Zero means unset, and the size from the layout is kept.
     */
    private int textSizeRes;
    private int textColorRes;

    public CreateItemAdapter(Context context, List<ShareMediaBean> shareMediaBeanList) {
        this.context = context;
        this.shareMediaBeanList = shareMediaBeanList;
    }

    public CreateItemAdapter(Context context, int[] textRes, int[] drawableRes) {
        this.context = context;
        this.textRes = textRes;
        this.drawableRes = drawableRes;
    }

    /**
     * Takes effect on the next getView call; cells already drawn are not refreshed.
     */
    public void setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    @Override
    public int getCount() {
        // The list wins when present; otherwise the count is drawableRes.length, so 4 drawables
        // give 4 cells.
        return shareMediaBeanList != null ? shareMediaBeanList.size() : drawableRes.length;
    }

    @Override
    public Object getItem(int position) {
        // Array mode has no item object, so null is returned there.
        return shareMediaBeanList != null ? shareMediaBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hondler _Hondler;
        if (convertView == null) {
            _Hondler = new Hondler();
            convertView = UIUtils.inflate(context, R.layout.layout_create_item);
            _Hondler.tvItem = convertView.findViewById(R.id.tv_item);
            convertView.setTag(_Hondler);
        } else {
            _Hondler = (Hondler) convertView.getTag();
        }

        if (textColorRes != 0)
            _Hondler.tvItem.setTextColor(UIUtils.getColor(textColorRes));
        // getDimension returns pixels, so the unit is set to pixels to avoid scaling the value a
        // second time.
        if (textSizeRes != 0)
            _Hondler.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));

        if (shareMediaBeanList == null) {
            _Hondler.tvItem.setText(textRes[position]);
            TextViewCompoundDrawablesUtil.setCompoundDrawables(_Hondler.tvItem, drawableRes[position], TextGravity.TOP);
        } else {
            ShareMediaBean shareMedia = (ShareMediaBean) getItem(position);
            _Hondler.tvItem.setText(shareMedia.getCreateTextRes());
            TextViewCompoundDrawablesUtil.setCompoundDrawables(_Hondler.tvItem, shareMedia.getCreateDrawableRes(), TextGravity.TOP);
        }

        return convertView;
    }

    static class Hondler {
        TextView tvItem;
    }
}
