/*
 * Shows a paged list of comments, lets the user reply through a bottom input panel and flips a
 * comment's hidden state from a popup menu. Row taps, the popup's reply item and the adapter's
 * onComment callback all set commentListItemBean as the reply target and post message 1 to open
 * the panel. Submitting stores the typed text in that target and sends comment.reply. On success,
 * message 2 closes the panel and the list reloads from the first page. The row last tapped is kept
 * in commentListBean, and the popup and commentHide read it later.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CommentListBean;
import com.elnovio.woxiaoyun.edu.bean.CommentListItemBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.CommentItemAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CommentManageAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentManageActivity extends BaseActivity implements CommentItemAdapter.CommentCallback {
    @Bind(R.id.et)
    EditText et;
    @Bind(R.id.ll_sub_comment)
    LinearLayout llSubComment;
    /**
     * Stays true until the first list response arrives, so onResume does not repeat the load that
     * afterCreate starts; if that load fails, onResume keeps skipping reloads.
     */
    private boolean isFirst = true;
    private CommentManageAdapter commentManageAdapter;
    private CommentListItemBean commentListItemBean;
    private CommentListBean commentListBean;
    private Menu mMenu;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_manage;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The keyboard workaround is applied only on KitKat or newer and never on ColorOS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS) {
            AndroidBug5497Workaround.assistActivity(CommentManageActivity.this);
        }
        steToolBarTitle(R.string.pinglun_mannaege_text);
        enabledRefresh();
        bindAdapter();
        // Loads the first page; true resets the page counter.
        commentListRequest(true, false);
    }

    @OnClick({R.id.rl_content, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                LogUtils.println("点击了====");
                // Tapping the content area outside the panel closes it and hides the keyboard.
                hideCommentView();
                break;
            case R.id.tv_sub:
                String content= et.getText().toString();
                // Blank input shows a short toast and sends nothing.
                if(StringUtil.isBlank(content)){
                    UIUtils.shortToast("回复内容不能为空");
                    return;
                }
                // The text goes into the target chosen when the panel opened, which commentAdd
                // then reads.
                commentListItemBean.setText(content);
                commentAdd();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh restarts at the first page, so the adapter's data is replaced rather
        // than appended.
        commentListRequest(true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning to the screen, for example from an article opened through a row.
        if (!isFirst) {
            commentListRequest(true, false);
        }
    }

    @Override
    public void onComment(CommentListItemBean commentListItemBean) {
       // Comments where isAuthor is true are ignored, so only other users' comments open the reply
       // panel.
       if(!commentListItemBean.isAuthor()){
           this.commentListItemBean=commentListItemBean;
           mHandler.sendEmptyMessage(1);
       }
    }

    private void bindAdapter() {
        // The null check makes listener setup and adapter attachment happen once.
        if (commentManageAdapter == null) {
            commentManageAdapter = new CommentManageAdapter(context, this);
            commentManageAdapter.setOnLoadMoreListener(() -> {
                // Loads the next page, since current_page was already advanced after the last full
                // page.
                commentListRequest(false, false);
            }, recyclerView);
            commentManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The tapped row is saved for showPopupMenu and commentHide, which read it later.
                commentListBean = (CommentListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_conent:
                    case R.id.tv_time:
                    case R.id.ll_head_name:
                        // Builds a reply target from the row's id, nickname, tid and uid, the
                        // fields commentAdd sends.
                        commentListItemBean = new CommentListItemBean();
                        commentListItemBean.setId(commentListBean.getId());
                        commentListItemBean.setNickName(commentListBean.getNickName());
                        commentListItemBean.setTid(commentListBean.getTid());
                        commentListItemBean.setUid(commentListBean.getUid());
                        mHandler.sendEmptyMessage(1);
                        break;
                    case R.id.tv_zhankai:
                        showPopupMenu(view);
                        break;
                    case R.id.rl_art:
                        JumpReality.jumpArticleDetail(context,commentListBean.getContentId());
                        break;
                }
            });
            recyclerView.setAdapter(commentManageAdapter);
        }
    }

    /**
     * Built without a Looper, so it uses the looper of the thread that creates the activity;
     * message 1 opens the reply panel and message 2 closes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showCommentView();
                    break;
                case 2:
                    hideCommentView();
                    break;
            }
        }
    };

    private void showCommentView() {
        llSubComment.setVisibility(View.VISIBLE);
        // The hint names the person being replied to, and clearing the text stops a draft meant
        // for another comment from carrying over.
        et.setHint("回复[" + commentListItemBean.getNickName() + "]");
        et.setText("");
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodUitle.showSoftKeyboard(et);
    }

    private void hideCommentView() {
        llSubComment.setVisibility(View.GONE);
        InputMethodUitle.hideSoftKeyboard(this);
    }

    /**
     * 评论隐藏和显示
     */
    private void commentHide(CommentListBean commentListBean) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", commentListBean.getId());
        // Sends the opposite state: a hide of 0 sends 1, and any other value sends 0. For example,
        // a comment with hide 1 is sent 0.
        param.put("hide", commentListBean.getHide() == 0 ? 1 : 0);
        UnifyApiRequest.getInstance(context).request("comment.hide", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Reloads from the first page so the row shows its new state.
                commentListRequest(true, false);
            }
        }, false);
    }

    /**
     * 评论回复
     */
    private void commentAdd() {
        Map<String, Object> param = new HashMap<>();
        // The reply carries the id of the comment being answered, plus the uid and tid of its
        // author as the recipient.
        param.put("id", commentListItemBean.getId());
        param.put("text", commentListItemBean.getText());
        param.put("toUid", commentListItemBean.getUid());
        param.put("toTid", commentListItemBean.getTid());
        UnifyApiRequest.getInstance(context).request("comment.reply", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Closes the panel before the list reloads with the new reply.
                mHandler.sendEmptyMessage(2);
                commentListRequest(true, false);
            }
        }, true);
    }

    private void commentListRequest(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            // Only a refresh resets the page; a load-more keeps the page already advanced.
            current_page = DEFAULT_PAGE;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", current_page);
        UnifyApiRequest.getInstance(context).request("query.comment.page", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                isFirst = false;
                swipeRefreshLayoutRefreshing();
                List<CommentListBean> commentListBean = GsonUtil.parserListTFromJson(bodyJson, CommentListBean.class);
                // The first page replaces the data and turns load-more back on after an earlier
                // end; later pages are appended.
                if (current_page == DEFAULT_PAGE) {
                    commentManageAdapter.setNewData(commentListBean);
                    commentManageAdapter.setEnableLoadMore(true);
                } else {
                    commentManageAdapter.addData(commentListBean);
                }
                // Ten or more items means more may follow, so the page advances. If page 1 returns
                // 10 items, current_page moves on by one; if it returns 4, it stays and load-more
                // is ended.
                if (commentListBean.size() >= 10) {
                    commentManageAdapter.loadMoreComplete();
                    current_page++;
                } else {
                    commentManageAdapter.loadMoreEnd(false);
                }
                // The empty view shows only when the adapter has no data and the page never
                // advanced, as when the first page returns 0 items.
                enabledNullView(commentManageAdapter.getData().size() != 0 || current_page != DEFAULT_PAGE ? View.GONE : View.VISIBLE, getString(R.string.a_null_text));
            }

            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
                // current_page is unchanged on failure, so a retried load-more asks for the same
                // page.
                commentManageAdapter.loadMoreFail();
            }
        }, isShow);
    }

    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(CommentManageActivity.this, view);
        // menu布局
        mMenu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.comment_menu, mMenu);
        // Only one toggle item is visible: "show" for a hidden comment (hide 1), otherwise "hide".
        if (commentListBean.getHide() == 1) {
            mMenu.findItem(R.id.menu_show).setVisible(true);
            mMenu.findItem(R.id.menu_hide).setVisible(false);
        } else {
            mMenu.findItem(R.id.menu_hide).setVisible(true);
            mMenu.findItem(R.id.menu_show).setVisible(false);
        }
        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_show:
                        // Both toggle items call the same method, which picks the new state from
                        // the comment's current hide value.
                        commentHide(commentListBean);
                        break;
                    case R.id.menu_hide:
                        commentHide(commentListBean);
                        break;
                    case R.id.menu_reply:
                        // Builds the same reply target as a tap on the row's text, time or header.
                        commentListItemBean = new CommentListItemBean();
                        commentListItemBean.setId(commentListBean.getId());
                        commentListItemBean.setNickName(commentListBean.getNickName());
                        commentListItemBean.setTid(commentListBean.getTid());
                        commentListItemBean.setUid(commentListBean.getUid());
                        mHandler.sendEmptyMessage(1);
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }
}
