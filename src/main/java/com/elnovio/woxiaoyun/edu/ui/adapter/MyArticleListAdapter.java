/*
 * Binds one article card per MyArticleListEntity in a single-layout RecyclerView. It loads the
 * cover image and fills the counters. It then derives the action label, the type badge, the status
 * image and the recommend counters from getState, getType and getRecommend. The steps run in a
 * fixed order: the status image is first cleared, then set from the state, and then may be
 * replaced by the recommend step.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MyArticleListEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

/**
 * 文章列表
 */

public class MyArticleListAdapter extends BaseQuickAdapter<MyArticleListEntity, BaseViewHolder> {
    private Context mContext;


    public MyArticleListAdapter(Context context) {
        super(R.layout.recycle_my_article_list_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyArticleListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_my_article_list);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        helper.addOnClickListener(R.id.tv_my_article_list_spread_context)
                .addOnClickListener(R.id.ll_click)
                .setText(R.id.tv_my_article_list_title, item.getTitle())
                .setText(R.id.tv_my_article_list_read, String.valueOf(item.getReadNumber()))
                .setText(R.id.tv_my_article_list_comment, String.valueOf(item.getCommentNumber()))
                .setText(R.id.tv_my_article_list_transmit, String.valueOf(item.getTransmitNumber()))
                .setText(R.id.tv_my_article_list_recommend, String.valueOf(item.getRecommendNumber()))
                .setText(R.id.tv_my_article_list_time, item.getCreatedTime());

        // State 2 offers promotion as the action; every other state shows the more-operations
        // label.
        if (item.getState() == 2) {
            helper.setText(R.id.tv_my_article_list_state, R.string.promotion_article);
        } else {
            helper.setText(R.id.tv_my_article_list_state, R.string.more_operations);
        }
        helper.addOnClickListener(R.id.tv_my_article_list_state);

        // 文章推送类型 1原创文章，2转载文章
        switch (item.getType()) {
            // Type 0 hides the type badge. Types 1 and 2 show it with their own drawable. Other
            // values leave the badge as the reused row had it.
            case 0:
                helper.setGone(R.id.iv_my_article_list_type, false);
                break;
            case 1:
                helper.setGone(R.id.iv_my_article_list_type, true);
                helper.setImageResource(R.id.iv_my_article_list_type, R.drawable.original);
                break;
            case 2:
                helper.setGone(R.id.iv_my_article_list_type, true);
                helper.setImageResource(R.id.iv_my_article_list_type, R.drawable.reprint);
                break;
            default:
                break;
        }

        // 文章状态：3未通过
        helper.setGone(R.id.tv_my_article_list_spread_context, item.getState() == 2);
        // Resource 0 clears the status image, so a reused row does not keep the previous article's
        // image when neither switch below sets one.
        helper.setImageResource(R.id.iv_my_article_list_state, 0);
        switch (item.getState()) {
            case 2:
                helper.setGone(R.id.tv_my_article_list_spread_context, true);
                break;
            case 3:
                helper.setImageResource(R.id.iv_my_article_list_state, R.drawable.audit_failure);
                break;
            default:
                break;
        }

        /**
         * 是否已经推荐 0未推荐1已推荐
         */
        switch (item.getRecommend()) {
            case 0:
                // Not recommended: the recommend counter and its label show only when the count is
                // above zero. For example, 0 hides both and 3 shows both.
                helper.setGone(R.id.tv_my_article_list_recommend_text, item.getRecommendNumber() > 0);
                helper.setGone(R.id.tv_my_article_list_recommend, item.getRecommendNumber() > 0);
                break;
            case 1:
                helper.setGone(R.id.tv_my_article_list_recommend_text, true);
                helper.setGone(R.id.tv_my_article_list_recommend, true);
                // This runs after the state switch, so a recommended article shows the recommended
                // image even when its state is 3.
                helper.setImageResource(R.id.iv_my_article_list_state, R.drawable.already_recommend);
                break;
        }
    }
}
