/*
 * Shows the action menu for one item of the user's recruitment activities. The constructor loads
 * the layout, wires all eight buttons to one listener, and makes only some of them visible, chosen
 * by the entity's state and weekFree flag. onClick turns the tapped button into an integer code
 * for PopMyActivityListCallback and then always dismisses. The callback receives only the code, so
 * the caller must keep its own reference to the item the menu was opened for.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MyActivityEntity;

/**
 * 我的招生列表点击事件
 */
public class PopMyActivityList extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_share;
    private TextView tv_sign_up;
    private TextView tv_spread_context;
    private PopMyActivityListCallback mPopMyAcitivityListCallback;
    private TextView tv_edit;
    private TextView tv_end, tv_delete, tv_cancel, tv_again;

    public PopMyActivityList(Activity context, PopMyActivityListCallback mPopMyAcitivityListCallback, MyActivityEntity myActivityEntity) {
        // The layout is loaded first so the view lookups that follow have something to search.
        getLayoutId(context, R.layout.pop_my_activity_list);
        this.mPopMyAcitivityListCallback = mPopMyAcitivityListCallback;

        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_sign_up = (TextView) view.findViewById(R.id.tv_sign_up);
        tv_spread_context = (TextView) view.findViewById(R.id.tv_spread_context);
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_end = view.findViewById(R.id.tv_end);
        tv_delete = view.findViewById(R.id.tv_delete);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_again = view.findViewById(R.id.tv_again);
        // 添加监听
        tv_share.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);
        tv_spread_context.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_again.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        //隐藏显示按钮
        if (myActivityEntity.getState() == 3) {
            tv_sign_up.setVisibility(View.VISIBLE);
            tv_again.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
        } else if (myActivityEntity.getState() == 1) {
            tv_edit.setVisibility(View.VISIBLE);
            tv_share.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
        } else if (myActivityEntity.getState() == 2) {
            tv_share.setVisibility(View.VISIBLE);
            tv_sign_up.setVisibility(View.VISIBLE);
        }
        // This check comes after the state branch so it overrides it. For state 3 with weekFree
        // "Y", copy is hidden again and only sign-up and delete remain. Calling equals on the
        // literal also handles a null flag.
        if ("Y".equals(myActivityEntity.getWeekFree())) {
            tv_edit.setVisibility(View.GONE);
            tv_again.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Codes: share 0, sign-up 1, edit 2, end 3, promote 4, delete 5, copy 6. Cancel has no
        // case, so it sends no code and only closes the popup.
        switch (v.getId()) {
            case R.id.tv_share://分享
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(0);
                break;
            case R.id.tv_edit://编辑
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(2);
                break;
            case R.id.tv_sign_up://查看报名
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(1);
                break;
            case R.id.tv_again://复制
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(6);
                break;
            case R.id.tv_spread_context://推广学校
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(4);
                break;
            case R.id.tv_end://结束
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(3);
                break;
            case R.id.tv_delete
            ://删除
                mPopMyAcitivityListCallback.OnPopMyActivityListCallback(5);
                break;
        }
        // Runs after every tap, including cancel, so the popup closes right after the callback
        // returns.
        dismiss();
    }

    public interface PopMyActivityListCallback {
        void OnPopMyActivityListCallback(int checkId);
    }
}
