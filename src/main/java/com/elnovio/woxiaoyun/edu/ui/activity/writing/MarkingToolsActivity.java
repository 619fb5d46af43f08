/*
 * Shows a two-column grid of four marketing tools and sends each tap to its screen. Each menu
 * entry carries a string resource and an icon. The click handler switches on the string resource
 * id, so that id doubles as the entry's key. Three of the tools check the login state first and
 * send a signed-out user to the login screen. The reprinted-article tool opens
 * CreatePopularizeMainActivity without that check.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.manager.JumpManager;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MarkingToolsAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.List;

public class MarkingToolsActivity extends BaseActivity {
    /**
     * Created once in bindAdapter and given the fixed menu list.
     */
    private MarkingToolsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marking_tools;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.marketing_tools);
        bindAdapter();
    }

    private void bindAdapter() {
        mAdapter = new MarkingToolsAdapter();
        // Items fade in with the adapter's alpha-in animation as they first appear.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // recyclerView and context come from BaseActivity. Two spans give a 2x2 grid for the four
        // entries.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mAdapter);

        MenuDataEntity v_sign = new MenuDataEntity();
        v_sign.setStrRes(R.string.enroll_text);
        v_sign.setIcRes(R.drawable.marking_tools_enroll);

        MenuDataEntity v_article = new MenuDataEntity();
        v_article.setStrRes(R.string.reprinted_article);
        v_article.setIcRes(R.drawable.marking_tools_article);

        MenuDataEntity v_card = new MenuDataEntity();
        v_card.setStrRes(R.string.interactive_card);
        v_card.setIcRes(R.drawable.marking_tools_card);

        MenuDataEntity v_edit = new MenuDataEntity();
        v_edit.setStrRes(R.string.article_edit);
        v_edit.setIcRes(R.drawable.article_edit);

        // List order sets grid order: enroll and reprinted article fill the first row, card and
        // article edit the second.
        List<MenuDataEntity> menuDataList = new ArrayList<>();
        menuDataList.add(v_sign);
        menuDataList.add(v_article);
        menuDataList.add(v_card);
        menuDataList.add(v_edit);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuDataEntity entity = (MenuDataEntity) adapter.getItem(position);
                // Dispatch is by string resource id. Two entries sharing a string would run the
                // same branch, and an entry whose string matches no case does nothing.
                switch (entity.getStrRes()) {
                    case R.string.enroll_text:
                        if (!GobalVariable.isLogin()) {
                            JumpReality.jumpLogin(context);
                        } else {
                            JumpReality.jumpEditSignForm(MarkingToolsActivity.this, 0L);
                        }
                        break;
                    case R.string.reprinted_article:
                        JumpManager.getInstance().jumpFromTo(context, CreatePopularizeMainActivity.class);
                        break;
                    case R.string.interactive_card:
                        if (!GobalVariable.isLogin()) {
                            JumpReality.jumpLogin(context);
                        } else if (GobalVariable.memberInfo.isCard()) {
                            JumpReality.jumpAppWeb(context, "https://m.campus.example/card/index.htm");
                        } else {
                            JumpManager.getInstance().jumpFromTo(context, BusinessCardInfoActivity.class);
                        }
                        break;
                    case R.string.article_edit:
                        if (!GobalVariable.isLogin()) {
                            JumpReality.jumpLogin(context);
                        } else {
                            JumpReality.jumpArticleEdit(context, null);
                        }
                        break;
                }
            }
        });
        // Data is set after the listener is attached, so every item shown is clickable from the
        // start.
        mAdapter.setNewData(menuDataList);
    }
}
