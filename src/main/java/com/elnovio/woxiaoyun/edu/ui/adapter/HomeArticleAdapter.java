/*
 * Binds home-feed article entries to five row layouts picked by view type. The column code
 * switches between the "follow" feed and every other column. convert registers the content click
 * and sets the bottom divider. It then runs displayMemberInfoView for the author header and
 * displayArticleView for badges, title, source, read count and media; displayArticleView passes
 * non-video rows on to displayArticleImageView. The index arithmetic in the follow branches
 * assumes layout positions sit one above data indices, as with a single header row.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.player.NiceUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ArticleContentEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleMemberInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

//首页的资讯文章
public class HomeArticleAdapter extends BaseMultiItemQuickAdapter<ArticleContentEntity, BaseViewHolder> {
    /**
     * Used to build the image grid adapter and to format the read-count string.
     */
    private Context context;
    /**
     * Column code: the exact value "follow" turns on the member header and the type-aware divider
     * rules, while null or any other value takes the plain branches.
     */
    private String cloumnCode;

    /**
     * Registers view types 0 through 4, each with its own row layout; datas is handed to the base
     * adapter as its backing list.
     */
    public HomeArticleAdapter(Context context, String cloumnCode, List datas) {
        super(datas);
        this.context = context;

        this.cloumnCode = cloumnCode;

        addItemType(0, R.layout.layout_sharecircle_item);
        addItemType(1, R.layout.layout_article_item_images);
        addItemType(2, R.layout.layout_article_item_video);
        addItemType(3, R.layout.layout_article_item_ckg);
        addItemType(4, R.layout.layout_article_item_attention);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleContentEntity itemArticleContent) {
        // Every row reports taps on its content area through the adapter's child-click callback,
        // whatever the column.
        helper.addOnClickListener(R.id.ll_content_item);

        // In the follow column, attention rows (type 4) are left out of the divider logic and keep
        // whatever state their layout or recycled view has; all other rows compare themselves with
        // the next entry.
        if (cloumnCode!=null&&cloumnCode.equals("follow")) {
            if (helper.getItemViewType() != 4) {
                // With one header row, a row's layout position equals the data index of the entry
                // after it. For example, the entry at data index 3 sits at layout position 4, so
                // getData().get(4) is its successor.
                int nextPosition = helper.getLayoutPosition();
                // The last data row has no following item, so its divider is hidden.
                if (nextPosition <= getData().size() - 1) {
                    ArticleContentEntity nextItem = getData().get(nextPosition);
                    // The divider stays visible between two rows of the same type and is removed
                    // where the type changes, so each run of same-layout rows is closed off
                    // without a trailing line.
                    if (helper.getItemViewType() == nextItem.getType()) {
                        helper.setGone(R.id.ll_line, true);
                    } else {
                        helper.setGone(R.id.ll_line, false);
                    }
                } else {
                    helper.setGone(R.id.ll_line, false);
                }
            }
        }else{
            // Outside the follow column, the divider is gone only on the final adapter position;
            // getItemCount() is the base adapter's total row count.
            helper.setGone(R.id.ll_line, helper.getLayoutPosition() == getItemCount() - 1?false:true);
        }

        //用户信息
        displayMemberInfoView(helper,itemArticleContent);
        //资讯基本信息
        displayArticleView(helper,itemArticleContent);
    }


    //用户信息
    private void displayMemberInfoView(BaseViewHolder helper, ArticleContentEntity itemArticleContent) {
        // The member header appears only in the follow column and only when the entry carries user
        // info; every other case hides rl_member.
        if (cloumnCode!=null&&cloumnCode.equals("follow")) {
            final ArticleMemberInfoEntity memberInfo = itemArticleContent.getUserInfo();
            if (memberInfo == null) {
                helper.setGone(R.id.rl_member,false);
            } else {
                LogUtils.println("当前的位置==="+helper.getLayoutPosition());
                // Layout position minus two is the previous entry's data index under the
                // one-header assumption. The first data row, at position 1, gives -1 and skips the
                // comparison.
                int lastPosition = helper.getLayoutPosition()-2;//减去头部item
                LogUtils.println("当前的上一个位置==="+lastPosition);
                if(lastPosition>=0){
                    ArticleContentEntity lastItem = getData().get(lastPosition);
                    // For an attention row, the top spacer is shown only when the previous entry
                    // has a different type. A run of consecutive attention rows therefore gets a
                    // single spacer at its start.
                    if(helper.getItemViewType()==4){
                        boolean isShow  = false;
                        if (lastItem.getType() != itemArticleContent.getType()) {
                            isShow  = true;
                        }
                        LogUtils.println("当前的位置是推荐关注item==="+helper.getLayoutPosition()+"是否显示=="+isShow);
                        helper.setGone(R.id.v_top, isShow);
                    }
                }
                helper.addOnClickListener(R.id.ll_user);
                helper.setGone(R.id.rl_member,true);
                ImageView imageView = (ImageView) helper.getView(R.id.iv_u_head);
                // The avatar loads with the member image options, and AnimateFirstDisplayListener
                // is passed to the loader for the first display.
                ImageLoader.getInstance().displayImage(memberInfo.getAvatar(), imageView, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
                helper.addOnClickListener(R.id.iv_u_head);
                helper.setText(R.id.tv_nickname, memberInfo.getNickName());
                helper.setText(R.id.tv_time, itemArticleContent.getCreatedTime());
                // Attention rows show the follow or the followed button according to getIsFollow
                // being 0 or 1; any other value hides both. The follow, followed and close buttons
                // all report through the child-click callback.
                if(helper.getItemViewType()==4){
                    helper.setGone(R.id.tv_attention,memberInfo.getIsFollow()==0);
                    helper.setGone(R.id.tv_y_attention,memberInfo.getIsFollow()==1);
                    helper.addOnClickListener(R.id.tv_attention);
                    helper.addOnClickListener(R.id.tv_y_attention);
                    helper.addOnClickListener(R.id.tv_attention_close);
                }
            }
        }else{
            helper.setGone(R.id.rl_member,false);
        }
    }

    //资讯基本信息
    private void displayArticleView(BaseViewHolder helper, ArticleContentEntity itemArticleContent) {
        // Badge precedence is hot, then recommend, then top. For example, an entry that is both
        // hot and top shows only ic_hot_t, and 0 means no badge, which hides iv_recommend.
        int imageResourceId = 0;
        if (itemArticleContent.getHot() == 1) {
            imageResourceId = R.drawable.ic_hot_t;
        } else if (itemArticleContent.getRecommend() == 1) {
            imageResourceId = R.drawable.ic_rec;
        } else if (itemArticleContent.getTop() == 1) {
            imageResourceId = R.drawable.ic_stick;
        }

        if (imageResourceId != 0) {
            helper.setImageResource(R.id.iv_recommend, imageResourceId);
            helper.setGone(R.id.iv_recommend, true);
        } else {
            helper.setGone(R.id.iv_recommend, false);
        }
        helper.setText(R.id.tv_desc, itemArticleContent.getTitle());
        // The pay icon shows only when isPay is exactly 1.
        helper.setGone(R.id.iv_pay, itemArticleContent.getIsPay()==1);
        // Article type 1 shows the original tag and type 3 the ad tag, and both hide the source
        // text. Any other type hides the tag and shows the author, falling back to the
        // network_text string when the author is blank.
        if (itemArticleContent.getArticleType() == 1) {
            helper.setGone(R.id.iv_original, true);
            helper.setGone(R.id.tv_source, false);
            helper.setImageResource(R.id.iv_original, R.drawable.ic_original);
        } else if (itemArticleContent.getArticleType() == 3) {
            helper.setGone(R.id.iv_original, true);
            helper.setGone(R.id.tv_source, false);
            helper.setImageResource(R.id.iv_original, R.drawable.ic_ad_tag);
        } else {
            helper.setGone(R.id.iv_original, false);
            helper.setGone(R.id.tv_source, true);
            helper.setText(R.id.tv_source,StringUtil.isBlank(itemArticleContent.getAuthor())? UIUtils.getString(R.string.network_text):itemArticleContent.getAuthor());
        }

        helper.setGone(R.id.iv_hongbao,itemArticleContent.getIsShowHongbao()==1);

        // Counts above 10000 are shown in units of ten thousand through the count_wan_text format.
        // A count of exactly 10000 or less prints the raw number.
        if (itemArticleContent.getReadNumber() > 10000) {
            helper.setText(R.id.tv_browse, KCStringUtils.getTextString(context, R.string.count_wan_text, Math.round(itemArticleContent.getReadNumber() / 10000) + ""));
        } else {
            helper.setText(R.id.tv_browse, itemArticleContent.getReadNumber() + "");//浏览数
        }
        // A read count of zero or less hides the count view entirely.
        helper.setGone(R.id.tv_browse, itemArticleContent.getReadNumber() > 0);

        // Video rows (type 2) show the play length and the cover URL as-is. Every other type goes
        // through displayArticleImageView, which uses the image list instead of the cover.
        if (helper.getItemViewType() == 2) {//视频显示视频播放长度
            if (itemArticleContent.getDuration()>0) {
                // The duration is multiplied by 1000 as a long before formatting, so formatTime
                // receives it scaled by a thousand without int overflow.
                helper.setText(R.id.tv_video_time, NiceUtil.formatTime(itemArticleContent.getDuration()*1000L));
                helper.setGone(R.id.tv_video_time, true);
            }else {
                helper.setGone(R.id.tv_video_time, false);
            }

            ImageView imageView = (ImageView) helper.getView(R.id.tv_preview_image);
            displayImage(imageView, itemArticleContent.getCoverUrl());
        } else {
            displayArticleImageView(helper, itemArticleContent.getImages());
        }

    }




    /**
     * The image handling depends on view type: type 0 shows one thumbnail, type 1 shows a grid of
     * all images, and the remaining non-video types show the first image as a large cover.
     */
    private void displayArticleImageView(BaseViewHolder helper, List<String> images) {
        if (helper.getItemViewType() == 0) {//单张图片
            if (images == null || images.size() == 0) {
                helper.setGone(R.id.tv_preview_image, false);
            } else {
                helper.setGone(R.id.tv_preview_image, true);
                ImageView ivPreviewImage = (ImageView) helper.getView(R.id.tv_preview_image);
                // The first URL gets the "!320x210" suffix and loads with the gray options,
                // without the animate listener.
                ImageLoader.getInstance().displayImage(images.get(0) + "!320x210", ivPreviewImage, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
            }
        } else if (helper.getItemViewType() == 1) {//多张图片
            NoScrollGridView mGridView = (NoScrollGridView) helper.getView(R.id.gv_image);
            // A new ImageAdapter is built on every bind from the entry's image list.
            mGridView.setAdapter(new ImageAdapter(context, images));
        } else {
            //显示单张占位图
            if (images != null && images.size() != 0) {
                ImageView imageView = (ImageView) helper.getView(R.id.tv_preview_image);
                // The first URL gets the "!660x360" suffix; a null or empty list loads nothing.
                displayImage(imageView, images.get(0) + "!660x360");
            }
        }
    }


    /**
     * Shared loader call for cover and large images, using the gray display options.
     */
    private void displayImage(ImageView iv, String litpic) {
        ImageLoader.getInstance().displayImage(litpic, iv, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
    }
}
