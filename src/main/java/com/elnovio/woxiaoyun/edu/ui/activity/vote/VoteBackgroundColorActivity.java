/*
 * Lets the user pick a vote background colour from a palette loaded from the server and returns
 * the choice to the screen that opened it. The starting colour comes from the "VoteColor" extra
 * and is shown in the preview, and the palette entry equal to it is marked selected. Tapping an
 * entry updates mColor, the preview and the selection marks. Only the confirm button sets
 * RESULT_OK with the colour under VOTE_COLOR_JUMP_RESULT, so leaving with back returns no colour.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.VoteColorBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.adapter.VoteColorAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>投票颜色</p>
 */
public class VoteBackgroundColorActivity extends BaseActivity {
    @Bind(R.id.ll_vote_color_show)
    LinearLayout ll_vote_color_show;

    private VoteColorAdapter mVoteColorAdapter;
    /**
     * <p>选择颜色</p>
     * <p/>
     * 默认为 #514CCB
     */
    private String mColor = "#514ccb";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_color;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // The caller must pass a parseable colour string, because Color.parseColor throws on
        // anything else.
        mColor = getIntent().getStringExtra("VoteColor");
        ll_vote_color_show.setBackgroundColor(Color.parseColor(mColor));
        steToolBarTitle(R.string.background_color_setting);
        steToolbarRightText(R.string.btn_confirm_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever colour is current at confirm time, which is the starting colour
                // if nothing was tapped.
                Bundle bundle = new Bundle();
                bundle.putString("VOTE_COLOR_JUMP_RESULT", mColor);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        bindAdapter();

        // Runs after bindAdapter, because the response is written into mVoteColorAdapter.
        getVoteColor();
    }

    /**
     * <b>功能：</b>获取颜色<br>
     */
    private void getVoteColor() {
        UnifyApiRequest.getInstance(context).request("get.background.color", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<String> colorBeans = GsonUtil.parserListTFromJson(bodyJson, String.class);
                List<VoteColorBean> list = new ArrayList<>();
                for (int i = 0; i < colorBeans.size(); i++) {
                    VoteColorBean bean = new VoteColorBean();
                    // The match is exact string equality and case-sensitive, so "#514ccb" does not
                    // mark a palette entry written as "#514CCB".
                    bean.setSelect(mColor.equals(colorBeans.get(i)));
                    bean.setColor(colorBeans.get(i));
                    list.add(bean);
                }
                mVoteColorAdapter.setNewData(list);
            }
        });
    }

    private void bindAdapter() {
        // The adapter is created only once and only when the base activity provides a
        // recyclerView.
        if (recyclerView != null && mVoteColorAdapter == null) {
            mVoteColorAdapter = new VoteColorAdapter();
            mVoteColorAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // The palette is laid out 8 colours per row.
            GridLayoutManager mgr = new GridLayoutManager(context, 8);
            recyclerView.setLayoutManager(mgr);
            mVoteColorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                VoteColorBean entity = (VoteColorBean) adapter.getItem(position);
                mColor = entity.getColor();
                ll_vote_color_show.setBackgroundColor(Color.parseColor(mColor));
                // All entries are cleared before the tapped one is set, so exactly one colour
                // shows as selected.
                for (int i = 0; i < mVoteColorAdapter.getData().size(); i++) {
                    mVoteColorAdapter.getData().get(i).setSelect(false);
                }
                mVoteColorAdapter.getData().get(position).setSelect(true);
                mVoteColorAdapter.notifyDataSetChanged();
            });
            recyclerView.setAdapter(mVoteColorAdapter);
        }
    }

}
