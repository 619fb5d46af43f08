/*
 * Feeds an AdapterView from a list of EditModuleBean entries, each shown as an icon and a label.
 * The label is blue when the module is open and gray when it is not. getView reuses recycled rows
 * through a Hondler tag that holds the two views, so each row view is inflated and searched with
 * findViewById only once.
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
import com.elnovio.woxiaoyun.edu.bean.EditModuleBean;

import java.util.List;

public class EditModuleAdapter extends BaseAdapter {

    private Context context;
    private List<EditModuleBean> editModuleList;

    public EditModuleAdapter(Context context, List<EditModuleBean> editModuleList) {
        this.context = context;
        this.editModuleList = editModuleList;
    }


    @Override
    public int getCount() {
        return editModuleList.size();
    }

    @Override
    public Object getItem(int i) {
        return editModuleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than identifying
        // entries.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Hondler _Hondler;
        // A Hondler is created only for a freshly inflated row and stored as its tag; a recycled
        // row reads it back.
        if (convertView == null) {
            _Hondler = new Hondler();
            convertView = UIUtils.inflate(context, R.layout.layout_edit_module_item);
            _Hondler.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            _Hondler.tvText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(_Hondler);
        } else {
            _Hondler = (Hondler) convertView.getTag();
        }
        EditModuleBean editModuleBean = (EditModuleBean) getItem(i);
        _Hondler.ivIcon.setImageResource(editModuleBean.getRes());
        _Hondler.tvText.setText(editModuleBean.getTextRes());
        // The colour is set on every bind, so a recycled row never keeps the previous entry's open
        // state.
        _Hondler.tvText.setTextColor(UIUtils.getColor(editModuleBean.isOpen() ? R.color.blue : R.color.gray_shallow_color));
        return convertView;
    }

    static class Hondler {
        ImageView ivIcon;
        TextView tvText;
    }
}
