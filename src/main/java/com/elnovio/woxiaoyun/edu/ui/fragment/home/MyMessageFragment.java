/*
 * Shows the message tab as one RecyclerView: a grid header of six category entries with counts,
 * above a list of conversations. afterCreate fills the header list, then creates the list adapter
 * together with its header. onResume and pull-to-refresh both call messageListRequest. For a
 * logged-out user it zeroes the counts and empties the list; otherwise it fetches message.index
 * and spreads the response over the header counts and the list.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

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
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.CommentManageActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MessageHeadAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyMessageAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页第 4 个标签：消息。
 * 头部是各类消息入口（系统通知、关注、评论、赞赏、转发与分享、赞与支持）及未读数，下面是私信会话列表（message.index）。
 * 每次加载后让 MainActivity 重新查询红点（user.red.dot），使标签上的未读数与之同步。
 */
public class MyMessageFragment extends BaseFragment {

    /**
     * Empty-state text, shown when the conversation list is empty or the user is logged out.
     */
    private TextView tvNullMsg;
    private NoScrollGridView headGridView;
    /**
     * Shared by reference with MessageHeadAdapter; counts are changed in place and the adapter is
     * notified, so the list object itself is never replaced.
     */
    private final List<MyMessageHeadBean> myMessageHeadList = new ArrayList<>();
    private MessageHeadAdapter messageHeadAdapter;
    private MyMessageAdapter myMessageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meesage;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.msg_text, false);
        tvNullMsg = (TextView) view.findViewById(R.id.tv_msg);
        enabledRefresh();
        // 头部数据要在创建头部适配器之前准备好
        initHeadData();
        bindRecyclerViewAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从消息页面返回后重新加载，已读的数量随之更新
        messageListRequest();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh runs the same request as onResume.
        messageListRequest();
    }

    /**
     * 顺序决定各入口的位置，updataHeadData 和 getHeadView 中的下标依赖它
     */
    private void initHeadData() {
        // Cleared first so that a re-created view does not add the six entries a second time.
        myMessageHeadList.clear();
        myMessageHeadList.add(headBean(R.drawable.ic_b_msg, R.string.notice_text));
        myMessageHeadList.add(headBean(R.drawable.ic_b_guanzhu, R.string.guanzhu_text));
        myMessageHeadList.add(headBean(R.drawable.ic_b_comment, R.string.comment_text));
        myMessageHeadList.add(headBean(R.drawable.ic_b_reward, R.string.reward_text));
        myMessageHeadList.add(headBean(R.drawable.ic_transpond_share, R.string.transpond_share_text));
        myMessageHeadList.add(headBean(R.drawable.ic_b_zan, R.string.zan_text));
    }

    private MyMessageHeadBean headBean(int src, int str) {
        MyMessageHeadBean bean = new MyMessageHeadBean();
        bean.setSrc(src);
        bean.setStr(str);
        return bean;
    }

    /**
     * 0 通知，1 关注，2 评论，3 赞赏，4 转发与分享，5 赞与支持；未登录时全部清零
     */
    private void updataHeadData(MssageEntity mssageEntity) {
        // A null entity comes only from the logged-out branch of messageListRequest; in both cases
        // all six counts become 0.
        if (!GobalVariable.isLogin() || mssageEntity == null) {
            for (MyMessageHeadBean bean : myMessageHeadList) {
                bean.setNumber(0);
            }
        } else {
            // Indexes follow initHeadData's order, e.g. getTake fills entry 1, the follow entry.
            myMessageHeadList.get(0).setNumber(mssageEntity.getNotice());
            myMessageHeadList.get(1).setNumber(mssageEntity.getTake());
            myMessageHeadList.get(2).setNumber(mssageEntity.getComment());
            myMessageHeadList.get(3).setNumber(mssageEntity.getProfit());
            myMessageHeadList.get(4).setNumber(mssageEntity.getReprint());
            myMessageHeadList.get(5).setNumber(mssageEntity.getPraise());
        }
        // myMessageAdapter is set before getHeadView creates messageHeadAdapter, and
        // messageListRequest returns early while myMessageAdapter is null.
        messageHeadAdapter.notifyDataSetChanged();
    }

    /**
     * 每次创建界面时重新绑定（适配器和头部都属于这次创建的 recyclerView）
     */
    private void bindRecyclerViewAdapter() {
        myMessageAdapter = new MyMessageAdapter(context);
        myMessageAdapter.setHeaderView(getHeadView());
        myMessageAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The remove button and the row's other child views both report here; only the other
            // children open the conversation, keyed by the entity's accept alias.
            MssageDetaileEntity mssageDetaile = (MssageDetaileEntity) adapter.getData().get(position);
            if (view.getId() == R.id.tv_remove) {
                UIUtils.shortToast("点击了删除");
            } else {
                JumpReality.jumpMsgDetaile(context, mssageDetaile.getAcceptAlias());
            }
        });
        recyclerView.setAdapter(myMessageAdapter);
    }

    private View getHeadView() {
        // Each call inflates a new header and replaces headGridView and messageHeadAdapter, so
        // updataHeadData notifies the newest adapter.
        View headView = UIUtils.inflate(context, R.layout.layout_msg_head_view);
        headGridView = (NoScrollGridView) headView.findViewById(R.id.gv);
        messageHeadAdapter = new MessageHeadAdapter(context, myMessageHeadList);
        headGridView.setAdapter(messageHeadAdapter);
        headGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every entry requires login; a logged-out tap opens the login page instead.
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpLogin(context);
                    return;
                }
                // Cases 0 to 5 follow initHeadData's order; four entries open the same
                // system-message screen with a different type string, while comments open their
                // own activity.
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
     * 消息数量与会话列表；未登录时只清空数量，不发请求
     */
    private void messageListRequest() {
        // There is nothing to fill until bindRecyclerViewAdapter has created the adapter.
        if (myMessageAdapter == null) return;
        if (!GobalVariable.isLogin()) {
            // swipeRefreshLayoutRefreshing is called on every outcome (logged out, result and
            // error), so the refresh state is settled the same way each time.
            swipeRefreshLayoutRefreshing();
            updataHeadData(null);
            // A new empty list instead of null, with load-more off, leaves the list empty and the
            // empty-state text visible.
            myMessageAdapter.setNewData(new ArrayList<MssageDetaileEntity>());
            myMessageAdapter.setEnableLoadMore(false);
            tvNullMsg.setVisibility(View.VISIBLE);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        UnifyApiRequest.getInstance(context).request("message.index", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                swipeRefreshLayoutRefreshing();
                // The UI update is skipped if either field is unset.
                if (myMessageAdapter == null || tvNullMsg == null) return;
                // A body that cannot be parsed gives null: the counts and list keep their old
                // values, but the red dot is still refreshed.
                MssageEntity mssageEntity = GsonUtil.parserTFromJson(bodyJson, MssageEntity.class);
                if (mssageEntity != null) {
                    updataHeadData(mssageEntity);
                    List<MssageDetaileEntity> listMssage = mssageEntity.getMessage();
                    if (listMssage == null || listMssage.size() == 0) {
                        myMessageAdapter.setNewData(new ArrayList<MssageDetaileEntity>());
                        tvNullMsg.setVisibility(View.VISIBLE);
                    } else {
                        myMessageAdapter.setNewData(listMssage);
                        tvNullMsg.setVisibility(View.GONE);
                    }
                    // 会话列表一次返回全部，没有分页
                    myMessageAdapter.setEnableLoadMore(false);
                }
                refreshMainRedDot();
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayoutRefreshing();
            }
        }, false);
    }

    /**
     * 让首页重新查询红点，标签上的未读数与这里看到的一致
     */
    private void refreshMainRedDot() {
        FragmentActivity activity = getActivity();
        // Only MainActivity has requestRedDot; under any other host activity nothing happens.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).requestRedDot();
        }
    }
}
