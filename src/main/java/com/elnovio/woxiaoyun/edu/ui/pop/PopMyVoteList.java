/*
 * Shows the action menu for one of the user's votes. The constructor loads the layout, wires eight
 * buttons to one listener, and reveals the actions that fit the vote status. onClick turns the
 * tapped button into an integer code for PopMyVoteListCallback and then always dismisses. The
 * callback receives only the code, not the status, so the caller keeps its own context for the
 * vote.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

/**
 * 我的投票列表
 */
public class PopMyVoteList extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_pop_vote_share;
    private TextView tv_pop_vote_ranking;
    private TextView tv_pop_vote_again;
    private TextView tv_pop_vote_edit;
    private TextView tv_pop_vote_delete;
    private TextView tv_pop_vote_end;
    private TextView tv_pop_vote_result;
    private PopMyVoteListCallback mPopMyVoteListCallback;
    private TextView tv_cancel;

    public PopMyVoteList(Activity context, int status, PopMyVoteListCallback popMyVoteListCallback) {
        // The layout is loaded before the lookups below, since they search the inflated view.
        getLayoutId(context, R.layout.pop_my_vote_list);
        this.mPopMyVoteListCallback = popMyVoteListCallback;

        tv_pop_vote_share = (TextView) view.findViewById(R.id.tv_pop_vote_share);
        tv_pop_vote_ranking = (TextView) view.findViewById(R.id.tv_pop_vote_ranking);
        tv_pop_vote_again = (TextView) view.findViewById(R.id.tv_pop_vote_again);
        tv_pop_vote_edit = (TextView) view.findViewById(R.id.tv_pop_vote_edit);
        tv_pop_vote_delete = (TextView) view.findViewById(R.id.tv_pop_vote_delete);
        tv_pop_vote_end = (TextView) view.findViewById(R.id.tv_pop_vote_end);
        tv_pop_vote_result = (TextView) view.findViewById(R.id.tv_pop_vote_result);
        tv_cancel = view.findViewById(R.id.tv_cancel);


        tv_pop_vote_share.setOnClickListener(this);
        tv_pop_vote_ranking.setOnClickListener(this);
        tv_pop_vote_again.setOnClickListener(this);
        tv_pop_vote_edit.setOnClickListener(this);
        tv_pop_vote_delete.setOnClickListener(this);
        tv_pop_vote_end.setOnClickListener(this);
        tv_pop_vote_result.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Only the buttons listed for the status are set to VISIBLE; everything else keeps the
        // layout's visibility. Unpublished (0) shows edit and delete, in progress (1) shows share
        // and ranking, and ended (2) shows ranking, copy and delete. A status outside 0 to 2
        // changes nothing.
        switch (status) {
            case 0://0=未发布
                tv_pop_vote_edit.setVisibility(View.VISIBLE);
                tv_pop_vote_delete.setVisibility(View.VISIBLE);
                break;
            case 1://1=进行中
                tv_pop_vote_share.setVisibility(View.VISIBLE);
                tv_pop_vote_ranking.setVisibility(View.VISIBLE);
                break;
            case 2://2=已结束
                tv_pop_vote_ranking.setVisibility(View.VISIBLE);
                tv_pop_vote_again.setVisibility(View.VISIBLE);
                tv_pop_vote_delete.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Codes: share 0, ranking 1, copy 2, edit 2, delete 3, end 4, result 5. Cancel has no
        // case, so it only closes the popup.
        switch (v.getId()) {
            case R.id.tv_pop_vote_share:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(0);
                break;
            case R.id.tv_pop_vote_ranking:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(1);
                break;
            case R.id.tv_pop_vote_again:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(2);
                break;
            case R.id.tv_pop_vote_edit:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(2);
                break;
            case R.id.tv_pop_vote_delete:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(3);
                break;
            case R.id.tv_pop_vote_end:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(4);
                break;
            case R.id.tv_pop_vote_result:
                mPopMyVoteListCallback.OnPopMyVoteListCallback(5);
                break;
        }
        // Runs after every tap, so the popup closes right after the callback returns.
        dismiss();
    }

    public interface PopMyVoteListCallback {
        void OnPopMyVoteListCallback(int checkId);
    }

}
