/*
 * Binds menu entries into rows with an icon, a name and a click on ll_click. When isTag is 1, the
 * row shows the lock icon and colours the name light_white. Otherwise it hides the lock and
 * restores the name's original colours, which are cached on the TextView itself.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;

public class MyOfficialAdapter extends BaseQuickAdapter<MenuDataEntity, BaseViewHolder> {
    private Context mContext;

    public MyOfficialAdapter(Context context) {
        super(R.layout.recycler_my_official);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDataEntity item) {
        helper.setImageResource(R.id.iv_icon, item.getIcRes());
        TextView tv_name = helper.getView(R.id.item_name);
        helper.setText(R.id.item_name, item.getStrRes())
                .addOnClickListener(R.id.ll_click);

        // On the first bind of a given TextView, its layout-defined ColorStateList is saved in a
        // tag keyed by item_name. Later binds restore from that tag, because a recycled view may
        // still carry light_white from a locked item and getTextColors would then return the wrong
        // colours.
        if (tv_name.getTag(R.id.item_name) == null) {
            tv_name.setTag(R.id.item_name, tv_name.getTextColors());
        }
        if (item.getIsTag() == 1) {
            helper.setGone(R.id.iv_official_lock, true);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.light_white));
        } else {
            helper.setGone(R.id.iv_official_lock, false);
            tv_name.setTextColor((ColorStateList) tv_name.getTag(R.id.item_name));
        }

    }
}
