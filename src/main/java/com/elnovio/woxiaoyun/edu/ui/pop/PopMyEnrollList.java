/*
 * Shows the action menu for one item of the user's enrollment forms. The constructor loads the
 * layout, shows the participant count, wires five buttons to one listener, and hides delete for
 * status 1. onClick sends an integer code through PopEnrollListClick. The popup is not dismissed
 * in this class.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnovio.woxiaoyun.edu.R;

/**
 * 我的报名列表Item弹窗
 */
public class PopMyEnrollList extends BasePopupWindow implements View.OnClickListener {
    /**
     * Holds the status passed in; it is read only in the constructor, to decide whether delete is
     * shown.
     */
    private int mStatus;
    private PopEnrollListClick mClick;
    private TextView tv_pop_my_enroll_list_look;
    private TextView tv_pop_my_enroll_list_share;
    private TextView tv_pop_my_enroll_list_spread_context;
    private TextView tv_pop_my_enroll_list_edit;
    private TextView tv_pop_my_enroll_list_delete;
    private View view_line3;
    private TextView tv_popmy_enroll_list_number;

    public PopMyEnrollList(Activity context, PopEnrollListClick click, int status,int number) {
        // The layout is loaded before the lookups below, since they search the inflated view.
        getLayoutId(context, R.layout.pop_my_enroll_list);
        this.mClick = click;
        this.mStatus = status;
        tv_pop_my_enroll_list_look = (TextView) view.findViewById(R.id.tv_pop_my_enroll_list_look);
        tv_pop_my_enroll_list_spread_context = (TextView) view.findViewById(R.id.tv_pop_my_enroll_list_spread_context);
        tv_pop_my_enroll_list_share = (TextView) view.findViewById(R.id.tv_pop_my_enroll_list_share);
        tv_pop_my_enroll_list_edit = (TextView) view.findViewById(R.id.tv_pop_my_enroll_list_edit);
        view_line3 = view.findViewById(R.id.view_line3);
        tv_pop_my_enroll_list_delete = (TextView) view.findViewById(R.id.tv_pop_my_enroll_list_delete);
        tv_popmy_enroll_list_number = view.findViewById(R.id.tv_popmy_enroll_list_number);
        // The count is shown with a space and the unit: number 12 gives "12 人".
        tv_popmy_enroll_list_number.setText(number + " 人");
        //事件监听
        tv_pop_my_enroll_list_look.setOnClickListener(this);
        tv_pop_my_enroll_list_spread_context.setOnClickListener(this);
        tv_pop_my_enroll_list_share.setOnClickListener(this);
        tv_pop_my_enroll_list_edit.setOnClickListener(this);
        tv_pop_my_enroll_list_delete.setOnClickListener(this);
        //显示隐藏
        if (mStatus == 1) {
            view_line3.setVisibility(View.GONE);
            tv_pop_my_enroll_list_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Codes: view 1, promote 2, share 3, edit 4, delete 5.
        switch (v.getId()) {
            case R.id.tv_pop_my_enroll_list_share:
                mClick.onClick(3);
                break;
            case R.id.tv_pop_my_enroll_list_look:
                mClick.onClick(1);
                break;
            case R.id.tv_pop_my_enroll_list_spread_context:
                mClick.onClick(2);
                break;
            case R.id.tv_pop_my_enroll_list_edit:
                mClick.onClick(4);
                break;
            case R.id.tv_pop_my_enroll_list_delete:
                mClick.onClick(5);
                break;
        }
    }

    public interface PopEnrollListClick {
        void onClick(int type);
    }
}
