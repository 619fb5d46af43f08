/*
 * Binds media file entries into rows. isAudition picks the play or pause icon, and the size is
 * shown in readable form through PrintSizeUtil. The checkbox mirrors isCheck. Clicks on
 * ll_content, ll_play and ll_click go to the adapter's child-click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.PrintSizeUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MediaFileEntity;

public class MyVoiceAdapter extends BaseQuickAdapter<MediaFileEntity, BaseViewHolder> {
    public MyVoiceAdapter() {
        super(R.layout.layout_my_voice_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaFileEntity mediaFileEntity) {
        // The icon and checkbox come only from the entity's fields. A click handler must therefore
        // update isAudition or isCheck and notify the adapter, or the row keeps showing the old
        // state.
        holder.setImageResource(R.id.iv_play, mediaFileEntity.isAudition() ?
                R.drawable.ic_g_play : R.drawable.ic_g_pause)
                .setText(R.id.tv_name, mediaFileEntity.getName())
                .setText(R.id.tv_size, PrintSizeUtil.getPrintSize(mediaFileEntity.getSize()))
                .setChecked(R.id.cb, mediaFileEntity.isCheck())
                .addOnClickListener(R.id.ll_content)
                .addOnClickListener(R.id.ll_play)
                .addOnClickListener(R.id.ll_click);
    }
}
