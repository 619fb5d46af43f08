/*
 * Shows the user's followed users as a paged, pull-to-refresh list, with a header grid of
 * suggested users that can be swapped for another batch. memberGuanZhuRequest calls
 * "user.attention" with type 0 for a page of the followed list or type 1 for a new suggestion
 * batch, and routes the result to the list or the header grid. Follow and unfollow actions from
 * either view go through memberGuanZhuUpdateRequest to "user.attention.save". That call patches
 * the suggestion flags locally, then reloads the first page of the followed list. The click
 * context is kept in fields that the response callbacks read later, so they hold the values of the
 * most recent action.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AttentionInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.MyAttentionEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.AttentionAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.NoAttentionAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseActivity implements NoAttentionAdapter.AttentionCallback {
    /**
     * Created on first use in binaNoAttentionAdapter, set on the header grid, and given noGuanZhu;
     * later changes only call notifyDataSetChanged.
     */
    private NoAttentionAdapter noAttentionAdapter;
    /**
     * Refilled in place with clear and addAll and never reassigned, so it stays the same instance
     * that was handed to the grid adapter.
     */
    private List<AttentionInfoEntity> noGuanZhu = new ArrayList<>();
    private AttentionAdapter attentionAdapter;
    private NoScrollGridView gv;
    private TextView tvPeopleN;
    private LinearLayout llBatch;
    private ImageView ivBatch;
    /**
     * Position of the clicked item; the update callback indexes noGuanZhu with it when
     * operateViewType is 0.
     */
    private int itemClickPosition;
    /**
     * The item waiting for unfollow confirmation; the dialog's OK handler reads its uid.
     */
    private AttentionInfoEntity attentionInfoEntity;
    private int requestType;//请求类型   0是我的关注请求  1是换一批
    /**
     * 0 means the action came from the suggestion grid, 1 means it came from the followed list;
     * this decides how the update response patches noGuanZhu.
     */
    private int operateViewType;
    /**
     * Set to true only after a follow change, so the first-page reload skips setHeaderView and
     * keeps the current suggestions with their patched flags.
     */
    private boolean isSoleRefreshMyList;//是否只是刷新我的关注列表数据
    /**
     * 0 means follow and 1 means unfollow; this picks the toast and the new isAttention value (1
     * or 0).
     */
    private int updateType;
    private Animation operatingAnim;
    /**
     * Built once and reused; its OK handler reads the attentionInfoEntity field at the time OK is
     * pressed.
     */
    private CustomSimpleDialog customSimpleDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.my_attention_text);
        enabledRefresh();
        bindAdapter();
        // The first load with isSoleRefreshMyList at its default of false, so the response builds
        // the header.
        memberGuanZhuRequest(0, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting the page sends the response into the first-page branch, which replaces the
        // list; load-more stays off until that branch turns it back on.
        this.current_page = DEFAULT_PAGE;
        attentionAdapter.setEnableLoadMore(false);
        isSoleRefreshMyList = false;
        memberGuanZhuRequest(0, false);
    }

    /**
     * 设置头部
     *
     * @param myAttention
     */
    private void setHeaderView(MyAttentionEntity myAttention) {
        // The header is added only once; later first-page responses only refill the suggestion
        // data in the existing grid.
        if (attentionAdapter.getHeaderLayoutCount() == 0) {
            attentionAdapter.addHeaderView(getHeadView(myAttention));
        } else {
            refreshLoadView(myAttention);
        }
    }

    /**
     * 获取头部视图
     *
     * @return
     */
    private View getHeadView(MyAttentionEntity myAttention) {
        // The view fields assigned here are used by the response callbacks, such as ivBatch and
        // tvPeopleN, so the header must be built before those callbacks touch them.
        View headView = UIUtils.inflate(context, R.layout.layout_attenton_head);
        gv = headView.findViewById(R.id.gv);
        tvPeopleN = headView.findViewById(R.id.tv_people_n);
        llBatch = headView.findViewById(R.id.ll_batch);
        ivBatch = headView.findViewById(R.id.iv_batch);
        //换一批点击事情
        llBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spin is stopped by clearAnimation in both onResults and onError for a type 1
                // request.
                startAnim(ivBatch);
                isSoleRefreshMyList = false;
                memberGuanZhuRequest(1, false);
            }
        });
        //跳转用户详情
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AttentionInfoEntity attentionInfoEntity = (AttentionInfoEntity) parent.getItemAtPosition(position);
                JumpReality.jumpOtherWoxiaoNo(context, attentionInfoEntity.getAttentionUid());
            }
        });
        // Fills noGuanZhu and creates the grid adapter, because gv has just been assigned.
        refreshLoadView(myAttention);
        return headView;
    }

    /**
     * 刷新内容
     *
     * @param myAttention
     */
    private void refreshLoadView(MyAttentionEntity myAttention) {
        noGuanZhu.clear();
        noGuanZhu.addAll(myAttention.getNoAttention());
        binaNoAttentionAdapter();
    }

    /**
     * 绑定内容适配器
     */
    private void binaNoAttentionAdapter() {
        if (noAttentionAdapter == null) {
            noAttentionAdapter = new NoAttentionAdapter(context, noGuanZhu, this);
            gv.setAdapter(noAttentionAdapter);
        } else {
            noAttentionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 增加关注
     *
     * @param attentionInfoEntity
     * @param position
     */
    @Override
    public void onAddAttention(AttentionInfoEntity attentionInfoEntity, int position) {
        // Grid follow: operateViewType 0 and updateType 0, so the response sets isAttention to 1
        // on noGuanZhu at this position.
        itemClickPosition = position;
        memberGuanZhuUpdateRequest(attentionInfoEntity.getAttentionUid(), 0, 0);
    }

    /**
     * 取消关注
     *
     * @param attentionInfoEntity
     * @param position
     */
    @Override
    public void onCancelAttention(AttentionInfoEntity attentionInfoEntity, int position) {
        itemClickPosition = position;
        this.attentionInfoEntity = attentionInfoEntity;
        // Tag 0 marks the grid as the source; it comes back through the dialog's OK value.
        cancelAttentionDialog(0);
    }

    /**
     * 我的关注列表
     */
    private void bindAdapter() {
        if (attentionAdapter == null) {
            attentionAdapter = new AttentionAdapter(context);
            // Requests current_page, which was already advanced after the last full page.
            attentionAdapter.setOnLoadMoreListener(() -> {
                isSoleRefreshMyList = false;
                memberGuanZhuRequest(0, false);
            }, recyclerView);
            attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                itemClickPosition = position;
                AttentionInfoEntity attentionInfoEntity = (AttentionInfoEntity) adapter.getItem(position);
                // The tv_y_attention view asks to unfollow after confirmation, the tv_attention
                // view follows at once with operateViewType 1, and any other child opens the
                // user's page.
                if (view.getId() == R.id.tv_y_attention) {
                    this.attentionInfoEntity = attentionInfoEntity;
                    cancelAttentionDialog(1);
                } else if (view.getId() == R.id.tv_attention) {
                    memberGuanZhuUpdateRequest(attentionInfoEntity.getAttentionUid(), 1, 0);
                } else {
                    JumpReality.jumpOtherWoxiaoNo(context, attentionInfoEntity.getAttentionUid());
                }
            });
            recyclerView.setAdapter(attentionAdapter);
        }
    }

    /**
     * 我的关注列表
     */
    private void memberGuanZhuRequest(int type, boolean isShow) {
        // The callbacks branch on the captured type parameter, not on this field.
        requestType = type;
        Map<String, Object> param = new HashMap<>();
        // The page number is sent for both request types.
        param.put("page", current_page);
        param.put("type", requestType);
        UnifyApiRequest.getInstance(context).request("user.attention", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                MyAttentionEntity myAttention = GsonUtil.parserTFromJson(bodyJson, MyAttentionEntity.class);
                // A new batch only replaces the suggestions and leaves the followed list
                // untouched.
                if (type == 1) {
                    ivBatch.clearAnimation();//停止动画
                    refreshLoadView(myAttention);
                } else {
                    swipeRefreshLayoutRefreshing();
                    // On the first page, set the header (unless this is a reload after a follow
                    // change), set the count text and replace the list, then turn load-more back
                    // on after onRefresh turned it off.
                    if (current_page == DEFAULT_PAGE) {
                        if (!isSoleRefreshMyList) {
                            setHeaderView(myAttention);
                        }
                        tvPeopleN.setText(KCStringUtils.getTextString(context, R.string.people_n_text, "" + myAttention.getAttention().getCountAttention()));
                        attentionAdapter.setNewData(myAttention.getAttention().getListAttention());
                        attentionAdapter.setEnableLoadMore(true);
                    } else {
                        attentionAdapter.addData(myAttention.getAttention().getListAttention());
                    }
                    if (attentionAdapter.isLoadMoreEnable()) {
                        // A page with 10 or more items counts as full. If the page at DEFAULT_PAGE
                        // returns 10 items, current_page becomes DEFAULT_PAGE+1 and loading
                        // continues. If it returns 7, loadMoreEnd stops further loads.
                        if (myAttention.getAttention().getListAttention().size() >= 10) {
                            current_page++;
                            attentionAdapter.loadMoreComplete();
                        } else {
                            attentionAdapter.loadMoreEnd(false);
                        }
                    }

                }
            }

            @Override
            public void onError() {
                super.onError();
                // A list request stops the refresh and marks load-more as failed so it can be
                // retried. A batch request only stops the spinning icon.
                if (type == 0) {
                    swipeRefreshLayoutRefreshing();
                    attentionAdapter.loadMoreFail();
                } else {
                    ivBatch.clearAnimation();//停止动画
                }
            }
        }, isShow);
    }

    /**
     * 关注更新请求
     */
    private void memberGuanZhuUpdateRequest(long toMemberId, int operateViewType, int updateType) {
        // Stored in fields because the response callback reads them instead of these parameters.
        this.operateViewType = operateViewType;
        this.updateType = updateType;
        Map<String, Object> param = new HashMap<>();
        // Only the uid is sent, so follow and unfollow use the same call; updateType only affects
        // the toast and the local flag.
        param.put("attentionUid", toMemberId);
        UnifyApiRequest.getInstance(context).request("user.attention.save", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UIUtils.shortToast(MyAttentionActivity.this.updateType == 0 ? R.string.add_attention_s : R.string.c_attention_s);
                if (MyAttentionActivity.this.operateViewType == 0) {
                    // For the grid, the item is found by the clicked position.
                    noGuanZhu.get(itemClickPosition).setIsAttention(MyAttentionActivity.this.updateType == 0 ? 1 : 0);
                    binaNoAttentionAdapter();
                } else if (MyAttentionActivity.this.operateViewType == 1) {
                    // A list position does not map to the grid, so suggestions are matched by uid;
                    // each match is patched and the grid is notified.
                    for (AttentionInfoEntity attentionInfo : noGuanZhu) {
                        if (attentionInfo.getAttentionUid() == toMemberId) {
                            attentionInfo.setIsAttention(MyAttentionActivity.this.updateType == 0 ? 1 : 0);
                            binaNoAttentionAdapter();
                        }
                    }
                }
                // Reload the first page of the followed list to show the change, without
                // rebuilding the header.
                isSoleRefreshMyList = true;
                current_page = DEFAULT_PAGE;
                memberGuanZhuRequest(0, false);
            }
        });
    }

    /**
     * 初始化旋转动画
     *
     * @return
     */
    private Animation initRotateAnim() {
        // Loaded on the first batch click and reused on later clicks.
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    LogUtils.println("动画动画启动");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtils.println("动画完成");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LogUtils.println("动画重新开始");
                }
            });
        }
        return operatingAnim;
    }

    /**
     * 开始动画
     *
     * @param view
     */
    private void startAnim(ImageView view) {
        view.startAnimation(initRotateAnim());
    }

    /**
     * 取消关注
     */
    private void cancelAttentionDialog(int operateViewType) {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object value) {
                    // The value is the operateViewType tag given to getSimpleTwoBtn, parsed back
                    // from its string form; updateType 1 marks an unfollow.
                    int cOerateViewType = Integer.valueOf(value.toString());
                    memberGuanZhuUpdateRequest(attentionInfoEntity.getAttentionUid(), cOerateViewType, 1);
                }
            });
        }
        // The dialog is reused, so the source tag is passed on each show rather than fixed when
        // the dialog is built.
        customSimpleDialog.getSimpleTwoBtn(null, R.string.btn_confirm_text, R.string.c_attention_msg, operateViewType);
    }
}
