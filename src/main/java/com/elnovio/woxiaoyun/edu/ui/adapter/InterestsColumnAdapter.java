/*
 * Shows each LibraryTypeEntity of a caller-owned list as a checkable row in an AdapterView, with
 * the label from getClassName and the checked state from isSelecte. The checkbox does not keep the
 * selection itself. A tap hands the row's entity to the ColumnAddCallback, and the row shows a new
 * state only after the caller changes the entity and the views are bound again.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;

import java.util.List;

public class InterestsColumnAdapter extends BaseAdapter {
    private Context context;
    private List<LibraryTypeEntity> libraryTypeList;
    private ColumnAddCallback columnAddCallback;

    public InterestsColumnAdapter(Context context, List<LibraryTypeEntity> libraryTypeList, ColumnAddCallback columnAddCallback) {
        this.context = context;
        this.libraryTypeList = libraryTypeList;
        this.columnAddCallback = columnAddCallback;
    }

    @Override
    public int getCount() {
        return libraryTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return libraryTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = UIUtils.inflate(context, R.layout.layout_interests_column_item);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.cbColumn = (CheckBox) convertView.findViewById(R.id.cb_column);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder keeps the latest bound position, so a click on a reused view reports the row
        // it now shows rather than the one it was created for.
        holder.setPosition(position);

        // Positions are grouped in threes. Positions 0, 3, 6 get 40 px of left padding, positions
        // 2, 5, 8 get 40 px of right padding, and the rest get none. For example, position 5 gives
        // 5 % 3 = 2, so it gets right padding. Each branch sets all four sides, so a reused view
        // keeps no padding from an earlier row.
        if (position%3==0) {
            holder.llContent.setPadding(40,0,0,0);
        } else if (position%3==2) {
            holder.llContent.setPadding(0,0,40,0);
        }else {
            holder.llContent.setPadding(0,0,0,0);
        }


        holder.cbColumn.setText(libraryTypeList.get(position).getClassName());
        holder.cbColumn.setChecked(libraryTypeList.get(position).isSelecte());
        holder.cbColumn.setOnClickListener(holder);

        return convertView;
    }

    class ViewHolder implements View.OnClickListener {
        private CheckBox cbColumn;
        private LinearLayout llContent;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_column:
                    columnAddCallback.onClickColumn(libraryTypeList.get(position));
                    break;
            }
        }
    }

    public interface ColumnAddCallback {
        void onClickColumn(LibraryTypeEntity libraryType);
    }
}
