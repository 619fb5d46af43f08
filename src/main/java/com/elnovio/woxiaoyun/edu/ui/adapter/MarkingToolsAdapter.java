/*
 * Shows each MenuDataEntity as one marking-tool icon in a RecyclerView via BaseQuickAdapter. It
 * inflates recycle_marking_tools_item and sets only the icon, from getIcRes.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;

public class MarkingToolsAdapter extends BaseQuickAdapter<MenuDataEntity, BaseViewHolder> {
    public MarkingToolsAdapter() {
        super(R.layout.recycle_marking_tools_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDataEntity item) {
        helper.setImageResource(R.id.iv_marking_tools, item.getIcRes());
    }
}
