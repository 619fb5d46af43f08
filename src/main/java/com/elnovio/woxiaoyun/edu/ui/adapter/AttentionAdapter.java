/*
 * Binds followed-account entries: avatar, nickname, article count and fan-count text, with one of
 * two follow-state views shown. Row clicks, and clicks on whichever follow view is visible, go
 * through the base adapter's child-click mechanism, so the caller decides what each does. A
 * divider view is shown on every row except the last.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.KCStringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AttentionInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class AttentionAdapter extends BaseQuickAdapter<AttentionInfoEntity, BaseViewHolder> {
    private Context context;


    public AttentionAdapter(Context context) {
        super(R.layout.layout_attention_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AttentionInfoEntity attentionInfoEntity) {
        ImageView iv =  viewHolder.getView(R.id.iv_user_logo);
        ImageLoader.getInstance().displayImage(attentionInfoEntity.getAvatar(), iv,
                MyApplication.getDisplayImageStyle()
                        .memberDisplayImageOptions(), new AnimateFirstDisplayListener());
        // The article count is formatted through the article_n_text resource with the total as its
        // argument.
        viewHolder.setText(R.id.tv_name,attentionInfoEntity.getNickName()).setText(R.id.tv_article_n,
                KCStringUtils.getTextString(context,R.string.article_n_text,""+attentionInfoEntity.getTotal()))
                .addOnClickListener(R.id.ll_click);
        String fansStr;
        // Counts above 10000 are shown in units of 10000 through a_fans_w_text; counts of 10000 or
        // fewer use the raw number with a_fans_text. For example, 25000 gives 25000/10000 = 2,
        // because long division drops the remainder before Math.floor runs.
        if (attentionInfoEntity.getFansCount() > 10000) {
           long fansW = attentionInfoEntity.getFansCount();
            fansStr = KCStringUtils.getTextString(context,R.string.a_fans_w_text,""+
                    Math.floor(fansW/10000));
        }else{
            fansStr = KCStringUtils.getTextString(context,R.string.a_fans_text,""+
                    attentionInfoEntity.getFansCount());
        }
        viewHolder.setText(R.id.tv_fans,fansStr );
        //是否已关注
        if(attentionInfoEntity.getIsAttention()==1){
            viewHolder.setGone(R.id.tv_y_attention,true);
            viewHolder.setGone(R.id.tv_attention,false);
            viewHolder.addOnClickListener(R.id.tv_y_attention);
        }else{
            viewHolder.setGone(R.id.tv_y_attention,false);
            viewHolder.setGone(R.id.tv_attention,true);
            viewHolder.addOnClickListener(R.id.tv_attention);
        }
        // The divider shows when the layout position is not getItemCount() - 1. For example, with
        // 4 items it appears at positions 0 to 2.
        viewHolder.setGone(R.id.ll_line_h,viewHolder.getLayoutPosition()!=getItemCount()-1);
    }
}
