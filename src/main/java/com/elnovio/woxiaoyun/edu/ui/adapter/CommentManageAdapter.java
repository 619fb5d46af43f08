/*
 * Binds CommentListBean items for a BaseQuickAdapter list. Each row shows the commenter, the
 * commented article and, when present, a nested list of replies. convert fills the images and
 * texts and decides whether the reply block is visible. It also builds a CommentItemAdapter for
 * the nested NoScrollListView that shares this adapter's CommentCallback. Taps on the registered
 * child views are delivered through BaseQuickAdapter's child-click mechanism rather than handled
 * here.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollListView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CommentListBean;
import com.elnovio.woxiaoyun.edu.bean.CommentListItemBean;

import java.util.List;

public class CommentManageAdapter extends BaseQuickAdapter<CommentListBean,BaseViewHolder> {
    private Context context;
    private CommentItemAdapter.CommentCallback commentCallback;

    public CommentManageAdapter(Context context, CommentItemAdapter.CommentCallback commentCallback) {
        super(R.layout.layout_comment_manage_item);
        this.context = context;
        this.commentCallback = commentCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean commentListBean) {
        displayImage((CircleImageView)helper.getView(R.id.iv_u_head),commentListBean.getAvatar());
        displayImage((ImageView)helper.getView(R.id.iv_logo),commentListBean.getPic());
        // The praise count is concatenated with an empty string so setText receives text, not an
        // int that would be read as a resource id. tv_zhankai shows the have_hind_text string only
        // when hide equals 1 and is empty otherwise.
        helper.setText(R.id.tv_name,commentListBean.getNickName())
                .setText(R.id.tv_time,commentListBean.getTime())
                .setText(R.id.tv_zan,""+commentListBean.getPraiseNumber())
                .setText(R.id.tv_conent,commentListBean.getText())
                .setText(R.id.tv_art_title,commentListBean.getTitle())
                .setText(R.id.tv_zhankai,commentListBean.getHide()==1?UIUtils.getString(R.string.have_hind_text):"");

        // The reply block is shown only when hide is not 1 and node holds at least one reply. A
        // null or empty node hides it as well.
        if(commentListBean.getHide()==1){
            helper.setGone(R.id.ll_comment,false);
        }else{
            if(commentListBean.getNode()==null||commentListBean.getNode().size()==0){
                helper.setGone(R.id.ll_comment,false);

            }else{
                helper.setGone(R.id.ll_comment,true);
                bindDetaileAdapter((NoScrollListView) helper.getView(R.id.list),commentListBean.getNode());
            }
        }
                helper .addOnClickListener(R.id.tv_zhankai)
                .addOnClickListener(R.id.rl_art)
                .addOnClickListener(R.id.tv_conent)
                .addOnClickListener(R.id.tv_time)
                .addOnClickListener(R.id.ll_head_name)
                .addOnClickListener(R.id.ll_content);

    }
    /**
     * A new CommentItemAdapter is created on every bind, so the nested list always reflects the
     * node list of the row currently bound.
     */
    private void bindDetaileAdapter(NoScrollListView listView,List<CommentListItemBean> commentListItemBeanList){
        //加载详情adapter
        CommentItemAdapter commentItemAdapter = new CommentItemAdapter(context,commentListItemBeanList,commentCallback);
        listView.setAdapter(commentItemAdapter);


    }
    private void displayImage(ImageView iv,String url){
        ImageLoader.getInstance().displayImage(url, iv, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
    }

}
