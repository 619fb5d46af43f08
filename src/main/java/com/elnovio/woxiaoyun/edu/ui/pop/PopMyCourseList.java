/*
 * Shows the action menu for one of the user's courses. The constructor loads the layout, wires
 * nine buttons to one listener, and reveals a subset of them chosen from the MyCourseListEntity. A
 * course with an activity name gets one fixed pair of actions; otherwise the course state and, for
 * state 3, the order total decide. onClick sends an integer code through PopMyCourseListClick.
 * Cancel also reports a code instead of closing the popup itself, and nothing in this class calls
 * dismiss.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;

public class PopMyCourseList extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_pop_my_course_list_share;
    private TextView tv_pop_my_course_list_popularize;
    private TextView tv_pop_my_course_list_edit;
    private TextView tv_course_release;
    private TextView tv_pop_my_course_list_frame_course;
    private TextView tv_pop_my_course_list_delete;
    private TextView tv_pop_my_course_list_order;
    /**
     * Gets the action code for each tap; it is assigned before the listeners are registered.
     */
    private PopMyCourseListClick mClick;
    private TextView tv_spread_context;
    private TextView tv_pop_my_course_list_cancel;

    public PopMyCourseList(Activity context, MyCourseListEntity data, PopMyCourseListClick click) {

        // The layout is loaded before the lookups below, since they search the inflated view.
        getLayoutId(context, R.layout.pop_my_course_list);
        mClick = click;
        tv_pop_my_course_list_share = (TextView) view.findViewById(R.id.tv_pop_my_course_list_share);
        tv_pop_my_course_list_popularize = (TextView) view.findViewById(R.id.tv_pop_my_course_list_popularize);
        tv_pop_my_course_list_edit = (TextView) view.findViewById(R.id.tv_pop_my_course_list_edit);
        tv_course_release = (TextView) view.findViewById(R.id.tv_course_release);
        tv_pop_my_course_list_frame_course = (TextView) view.findViewById(R.id.tv_pop_my_course_list_frame_course);
        tv_pop_my_course_list_delete = (TextView) view.findViewById(R.id.tv_pop_my_course_list_delete);
        tv_pop_my_course_list_order = (TextView) view.findViewById(R.id.tv_pop_my_course_list_order);
        tv_spread_context = (TextView) view.findViewById(R.id.tv_spread_context);
        tv_pop_my_course_list_cancel = (TextView) view.findViewById(R.id.tv_pop_my_course_list_cancel);


        tv_pop_my_course_list_share.setOnClickListener(this);
        tv_pop_my_course_list_popularize.setOnClickListener(this);
        tv_pop_my_course_list_edit.setOnClickListener(this);
        tv_course_release.setOnClickListener(this);
        tv_pop_my_course_list_frame_course.setOnClickListener(this);
        tv_pop_my_course_list_delete.setOnClickListener(this);
        tv_pop_my_course_list_order.setOnClickListener(this);
        tv_spread_context.setOnClickListener(this);
        tv_pop_my_course_list_cancel.setOnClickListener(this);

        // A non-blank activity name takes priority over the state: only share and order are made
        // visible, whatever getState() returns.
        if (!StringUtil.isBlank(data.getActivityName())) {
            tv_pop_my_course_list_share.setVisibility(View.VISIBLE);
            tv_pop_my_course_list_order.setVisibility(View.VISIBLE);
        } else {
            // State 5 adds edit, order, release and delete. It is the only branch that shows the
            // release button.
            if (data.getState() == 5) {
                tv_pop_my_course_list_edit.setVisibility(View.VISIBLE);
                tv_pop_my_course_list_order.setVisibility(View.VISIBLE);
                tv_course_release.setVisibility(View.VISIBLE);
                tv_pop_my_course_list_delete.setVisibility(View.VISIBLE);
            } else if (data.getState() == 3) {
                tv_pop_my_course_list_edit.setVisibility(View.VISIBLE);
                // Orders show only when the total is positive: total 3 shows the button, total 0
                // sets it to GONE.
                tv_pop_my_course_list_order.setVisibility(data.getTotal() > 0 ? View.VISIBLE : View.GONE);
                tv_pop_my_course_list_delete.setVisibility(View.VISIBLE);
            } else {
                tv_pop_my_course_list_edit.setVisibility(View.VISIBLE);
                tv_pop_my_course_list_share.setVisibility(View.VISIBLE);
                tv_pop_my_course_list_order.setVisibility(View.VISIBLE);
                tv_pop_my_course_list_frame_course.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Codes: share 1, popularize 2, edit 3, delete 4, take-down 5, order 6, promote 7, cancel
        // 8, release 9. The callback must handle code 8 if the popup should close on cancel.
        switch (v.getId()) {
            case R.id.tv_spread_context:
                mClick.onClick(7);
                break;
            case R.id.tv_pop_my_course_list_edit:
                mClick.onClick(3);
                break;
            case R.id.tv_pop_my_course_list_share:
                mClick.onClick(1);
                break;
            case R.id.tv_pop_my_course_list_popularize:
                mClick.onClick(2);
                break;
            case R.id.tv_pop_my_course_list_order:
                mClick.onClick(6);
                break;
            case R.id.tv_course_release:
                mClick.onClick(9);
                break;
            case R.id.tv_pop_my_course_list_frame_course:
                //下架
                mClick.onClick(5);
                break;
            case R.id.tv_pop_my_course_list_delete:
                //删除
                mClick.onClick(4);
                break;
            case R.id.tv_pop_my_course_list_cancel:
                //取消按钮
                mClick.onClick(8);
                break;
        }
    }

    public interface PopMyCourseListClick {
        void onClick(int type);
    }
}
