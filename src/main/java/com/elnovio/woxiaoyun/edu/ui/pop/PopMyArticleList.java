/*
 * Shows the action menu for one of the user's articles. The constructor loads the layout, looks up
 * the buttons and their divider lines, and registers five buttons with one listener. onClick
 * converts the tapped button into an integer code for PopMyArticleListCallback. Visibility is not
 * changed here, so the layout decides which actions appear.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

/**
 * 我的文章列表
 */
public class PopMyArticleList extends BasePopupWindow implements View.OnClickListener {
    private PopMyArticleListCallback mPopMyArticleListCallback;
    private TextView tv_pop_my_article_list_share;
    private View view_line0;
    private TextView tv_pop_my_article_list_ai;
    private View view_line1;
    private LinearLayout ll_pop_my_article_list_spread_context;
    private View view_line3;
    private TextView tv_pop_my_article_list_recall;
    private View view_line4;
    private TextView tv_pop_my_article_list_delete;


    /**
     * The status and type arguments are accepted but not read; only the context and the callback
     * are used.
     */
    public PopMyArticleList(Activity context, int status, int type, PopMyArticleListCallback popMyArticleListCallback) {
        // The layout is loaded before the lookups below, since they search the inflated view.
        getLayoutId(context, R.layout.pop_my_article_list);
        this.mPopMyArticleListCallback = popMyArticleListCallback;

        tv_pop_my_article_list_share = (TextView) view.findViewById(R.id.tv_pop_my_article_list_share);
        view_line0 = view.findViewById(R.id.view_line0);
        tv_pop_my_article_list_ai = (TextView) view.findViewById(R.id.tv_pop_my_article_list_ai);
        view_line1 = view.findViewById(R.id.view_line1);
        ll_pop_my_article_list_spread_context = (LinearLayout) view.findViewById(R.id.ll_pop_my_article_list_spread_context);
        view_line3 = view.findViewById(R.id.view_line3);
        tv_pop_my_article_list_recall = (TextView) view.findViewById(R.id.tv_pop_my_article_list_recall);
        view_line4 = view.findViewById(R.id.view_line4);
        tv_pop_my_article_list_delete = (TextView) view.findViewById(R.id.tv_pop_my_article_list_delete);

        // Only these five views get the listener. The divider views are looked up but only stored,
        // so no visibility logic touches them here.
        ll_pop_my_article_list_spread_context.setOnClickListener(this);
        tv_pop_my_article_list_ai.setOnClickListener(this);
        tv_pop_my_article_list_share.setOnClickListener(this);
        tv_pop_my_article_list_recall.setOnClickListener(this);
        tv_pop_my_article_list_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes: promote 0, AI 1, share 2, recall 4, delete 5; code 3 is not sent. The popup is
        // not dismissed in this method.
        switch (v.getId()) {
            case R.id.tv_pop_my_article_list_share:
                mPopMyArticleListCallback.OnPopMyArticleListCallback(2);
                break;
            case R.id.tv_pop_my_article_list_ai:
                mPopMyArticleListCallback.OnPopMyArticleListCallback(1);
                break;
            case R.id.ll_pop_my_article_list_spread_context:
                mPopMyArticleListCallback.OnPopMyArticleListCallback(0);
                break;
            case R.id.tv_pop_my_article_list_recall:
                mPopMyArticleListCallback.OnPopMyArticleListCallback(4);
                break;
            case R.id.tv_pop_my_article_list_delete:
                mPopMyArticleListCallback.OnPopMyArticleListCallback(5);
                break;
        }
    }

    public interface PopMyArticleListCallback {
        void OnPopMyArticleListCallback(int checkId);
    }
}
