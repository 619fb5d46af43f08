/*
 * Shows the user's message screen: a header grid of six category tiles with counts, above a list
 * of messages loaded from the "message.index" API call. Each response sets the tile counts by
 * fixed position, then either fills the list or shows the empty-text view. The isFirst flag and
 * the inherited current_page decide whether onResume fetches again. Pull-to-refresh, load-more and
 * resume all go through messageListRequest.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MssageDetaileEntity;
import com.elnovio.woxiaoyun.edu.bean.MssageEntity;
import com.elnovio.woxiaoyun.edu.bean.MyMessageHeadBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.user.CommentManageActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MessageHeadAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyMessageAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务：我的消息界面
 */
public class MyMessageActivity extends BaseActivity {
    @Bind(R.id.tv_msg)
    public TextView tvNullMsg;
    /**
     * Set in getHeadView; bindHeadAdapter relies on it being non-null.
     */
    private NoScrollGridView headGridView;
    /**
     * Positions 0 to 5 are fixed by initHeadData, and updataHeadData and the header click switch
     * address tiles by those positions.
     */
    private List<MyMessageHeadBean> myMessageHeadList = new ArrayList<>();
    /**
     * Stays true until the first onResults call, so onResume cannot start a second load while the
     * first is pending; onError and onNull leave it true.
     */
    private boolean isFirst = true;
    private MessageHeadAdapter messageHeadAdapter;
    private MyMessageAdapter myMessageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meesage;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.msg_text);
        enabledRefresh();
        // The tile list must be filled before bindRecyclerViewAdapter, because building the header
        // hands this same list to MessageHeadAdapter.
        initHeadData();
        bindRecyclerViewAdapter();
        // On first load isShow is isFirst (true), so a loading display is requested; isRefresh is
        // false, so the page is not reset.
        messageListRequest(false, isFirst);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        messageListRequest(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the resume that directly follows creation (isFirst still true) so the initial
        // request is not sent twice.
        if (!isFirst && current_page == DEFAULT_PAGE) {
            onRefresh();
        }
    }

    /**
     * Positions 0 to 5 hold notice_text, guanzhu_text, comment_text, reward_text,
     * transpond_share_text and zan_text, in the order they are added below.
     */
    private void initHeadData() {
        MyMessageHeadBean myMessageHead = new MyMessageHeadBean();
        myMessageHead.setSrc(R.drawable.ic_b_msg);
        myMessageHead.setStr(R.string.notice_text);
        MyMessageHeadBean myMessageHead1 = new MyMessageHeadBean();
        myMessageHead1.setSrc(R.drawable.ic_b_guanzhu);
        myMessageHead1.setStr(R.string.guanzhu_text);
        MyMessageHeadBean myMessageHead2 = new MyMessageHeadBean();
        myMessageHead2.setSrc(R.drawable.ic_b_comment);
        myMessageHead2.setStr(R.string.comment_text);
        MyMessageHeadBean myMessageHead4 = new MyMessageHeadBean();
        myMessageHead4.setSrc(R.drawable.ic_b_reward);
        myMessageHead4.setStr(R.string.reward_text);
        MyMessageHeadBean myMessageHead5 = new MyMessageHeadBean();
        myMessageHead5.setSrc(R.drawable.ic_transpond_share);
        myMessageHead5.setStr(R.string.transpond_share_text);
        MyMessageHeadBean myMessageHead6 = new MyMessageHeadBean();
        myMessageHead6.setSrc(R.drawable.ic_b_zan);
        myMessageHead6.setStr(R.string.zan_text);
        myMessageHeadList.add(myMessageHead);
        myMessageHeadList.add(myMessageHead1);
        myMessageHeadList.add(myMessageHead2);
        myMessageHeadList.add(myMessageHead4);
        myMessageHeadList.add(myMessageHead5);
        myMessageHeadList.add(myMessageHead6);
    }

    /**
     * Counts go to fixed positions matching initHeadData, e.g. index 3 (reward_text) gets
     * getProfit() and index 4 gets getReprint(). When logged out, every count is zeroed whatever
     * the response holds. messageHeadAdapter must already exist, which getHeadView ensures.
     */
    private void updataHeadData(MssageEntity mssageEntity) {
        if (!GobalVariable.isLogin()) {
            myMessageHeadList.get(0).setNumber(0);
            myMessageHeadList.get(1).setNumber(0);
            myMessageHeadList.get(2).setNumber(0);
            myMessageHeadList.get(4).setNumber(0);
            myMessageHeadList.get(5).setNumber(0);
            myMessageHeadList.get(3).setNumber(0);
        } else {
            myMessageHeadList.get(0).setNumber(mssageEntity.getNotice());
            myMessageHeadList.get(1).setNumber(mssageEntity.getTake());
            myMessageHeadList.get(2).setNumber(mssageEntity.getComment());
            myMessageHeadList.get(3).setNumber(mssageEntity.getProfit());
            myMessageHeadList.get(4).setNumber(mssageEntity.getReprint());
            myMessageHeadList.get(5).setNumber(mssageEntity.getPraise());
        }
        messageHeadAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定主列表的适配器数据
     */
    private void bindRecyclerViewAdapter() {
        // Built only once, so a second call cannot add another header or duplicate listeners.
        if (myMessageAdapter == null) {
            myMessageAdapter = new MyMessageAdapter(context);
            myMessageAdapter.setHeaderView(getHeadView());
            // Load-more requests again without resetting the page or showing the loading display.
            myMessageAdapter.setOnLoadMoreListener(() -> messageListRequest(false, false), recyclerView);
            myMessageAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, final int position) -> {
                MssageDetaileEntity mssageDetaile = (MssageDetaileEntity) adapter.getData().get(position);
                // The tv_remove child only shows a toast. Any other child click opens the detail
                // screen using the entry's accept alias.
                if (view.getId() == R.id.tv_remove) {
                    UIUtils.shortToast("点击了删除");
                } else {
                    JumpReality.jumpMsgDetaile(context, mssageDetaile.getAcceptAlias());
                }
            });
            recyclerView.setAdapter(myMessageAdapter);
        }
    }

    /**
     * Inflates the header, keeps its grid in headGridView and attaches the tile adapter before
     * returning. Tile positions map to destinations, with position 2 opening CommentManageActivity
     * rather than the shared system-message screen.
     */
    private View getHeadView() {
        View headView = UIUtils.inflate(context, R.layout.layout_msg_head_view);
        headGridView = (NoScrollGridView) headView.findViewById(R.id.gv);
        bindHeadAdapter();
        headGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        JumpReality.jumpMsgSys(context, "txt");//系统通知
                        break;
                    case 1:
                        JumpReality.jumpMsgSys(context, "take");//关注的人
                        break;
                    case 2:
                        JumpManager.getInstance().jumpFromTo(context, CommentManageActivity.class);//评论
                        break;
                    case 3:
                        JumpReality.jumpMsgSys(context, "profit");//赞赏
                        break;
                    case 4:
                        JumpReality.jumpMsgSys(context, "reprint");//转发与分享
                        break;
                    case 5:
                        JumpReality.jumpMsgSys(context, "praise");//赞与支持
                        break;
                    default:
                        break;
                }
            }
        });
        return headView;
    }

    /**
     * Must run after headGridView is assigned; the null check prevents a second adapter over the
     * same list.
     */
    private void bindHeadAdapter() {
        if (messageHeadAdapter == null) {
            messageHeadAdapter = new MessageHeadAdapter(context, myMessageHeadList);
            headGridView.setAdapter(messageHeadAdapter);
        }
    }

    /**
     * 我的消息，获得消息数据
     *
     * @param isRefresh 是否刷新
     * @param isShow    是否显示加载中
     */
    private void messageListRequest(boolean isRefresh, boolean isShow) {
        // A refresh goes back to DEFAULT_PAGE and turns off load-more, so a scroll-triggered
        // request does not overlap it.
        if (isRefresh) {
            current_page = DEFAULT_PAGE;
            myMessageAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> param = new HashMap<>();
        // The last argument, isShow, decides whether a loading display accompanies the call.
        UnifyApiRequest.getInstance(context).request("message.index", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Cleared as soon as any body arrives, even one that fails to parse, which lets
                // later onResume calls refresh.
                isFirst = false;
                swipeRefreshLayoutRefreshing();
                MssageEntity mssageEntity = GsonUtil.parserTFromJson(bodyJson, MssageEntity.class);
                // A null parse leaves the counts, the list and the empty view as they were.
                if (mssageEntity != null) {
                    //更新头部的各个数量
                    updataHeadData(mssageEntity);
                    //获得消息列表
                    List<MssageDetaileEntity> listMssage = mssageEntity.getMessage();
                    // On an empty list the adapter keeps its previous data and only the empty text
                    // is made visible.
                    if (listMssage == null || listMssage.size() == 0) {
                        //显示空布局
                        tvNullMsg.setVisibility(View.VISIBLE);
                    } else {
                        //设置适配器数据
                        myMessageAdapter.setNewData(listMssage);
                        // Load-more is switched off after every filled response, so the list holds
                        // only the data from this one call.
                        myMessageAdapter.setEnableLoadMore(false);
                        //隐藏空布局
                        tvNullMsg.setVisibility(View.GONE);
                    }
                }
            }

            // Defers only to the base handler; no view state or flag changes here.
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onError() {
                // On failure the refresh state is reset and load-more is marked failed. isFirst
                // stays true, so onResume will not retry on its own.
                super.onError();
                swipeRefreshLayoutRefreshing();
                myMessageAdapter.loadMoreFail();
            }
        }, isShow);
    }
}
