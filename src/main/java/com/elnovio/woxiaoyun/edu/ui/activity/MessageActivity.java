/*
 * Shows the message list screen: a refreshable RecyclerView backed by messageList through
 * MessageAdapter, with paging driven by an AutoLoadOnScrollListener. Entering the screen in
 * onResume, pulling to refresh and scrolling to the end all set current_page and call
 * requestMsgList. requestMsgList builds the page parameters and then turns on the empty-list view.
 * Item taps and long presses read entries from messageList by adapter position.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.net.framework.help.httprequest.RequestParamBean;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MessageEntity;
import com.elnovio.woxiaoyun.edu.listener.AutoLoadOnScrollListener;
import com.elnovio.woxiaoyun.edu.listener.RecyclerItemClickListener;
import com.elnovio.woxiaoyun.edu.ui.adapter.MessageAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {

    /**
     * Created in afterCreate around the inherited layout manager and attached to the RecyclerView;
     * it reports the page to load next.
     */
    private AutoLoadOnScrollListener mAutoLoadListener;
    /**
     * Shared by reference with messageAdapter, so the adapter sees whatever this list holds;
     * clicks index into it by position.
     */
    private ArrayList<MessageEntity> messageList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private String msgId;
    /**
     * Lets onResume tell the first show of the screen from later returns.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.msg_text);
        enabledRefresh();
        // The load-more callback copies the page it is given into the inherited current_page
        // before requesting, so the request reads the new page number.
        mAutoLoadListener = new AutoLoadOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                MessageActivity.this.current_page = currentPage;
                requestMsgList(false);
            }
        };
        recyclerView.addOnScrollListener(mAutoLoadListener);
        messageAdapter = new MessageAdapter(context, messageList);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, this));
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to the first page.
        current_page = DEFAULT_PAGE;
        requestMsgList(false);
        swipeRefreshLayoutRefreshing();
    }

    /*
     * 请求消息列表
     */
    private void requestMsgList(boolean isShowP) {
        RequestParamBean paramBean = new RequestParamBean();
        if (GobalVariable.isLogin()) {
            // userId is added only for a logged-in user; otherwise the parameters carry just the
            // page.
            paramBean.setInput("userId", GobalVariable.loginData.getSid());
        }
        paramBean.setInput("page", current_page);
        // Shows the empty-message view with its icon and text.
        enabledNullView(View.VISIBLE, R.drawable.ic_null_msg, getString(R.string.msg_null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen restarts from the first page; isFirst is passed as the
        // show-progress flag, so it is true only on the first resume.
        current_page = DEFAULT_PAGE;
        requestMsgList(isFirst);
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The selected entry is put in a Bundle as a Parcelable under "messageBean_Key".
        bundle.putParcelable("messageBean_Key", messageList.get(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Remembers the long-pressed message's id in msgId.
        msgId = messageList.get(position).getId();
    }

}
