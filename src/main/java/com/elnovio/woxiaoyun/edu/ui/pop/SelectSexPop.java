/*
 * Shows a wheel picker with three sex options and reports the chosen text through
 * SelectSexCallback when confirmed. The options are added in a fixed order (undisclosed, male,
 * female), and the wheel's current value is used as an index into that list.
 * setSelectsetCurrentItem maps a text back to the same indices so the wheel can open on an earlier
 * answer.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baby.wheelview.ArrayWheelAdapter;
import com.baby.wheelview.WheelView;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

import java.util.ArrayList;
import java.util.List;

public class SelectSexPop extends BasePopupWindow {
    private TextView tv_confirm, tv_cancel;
    private WheelView sex_picker;
    private List<String> data = new ArrayList<String>();
    private ArrayWheelAdapter sexWheelAdapter;

    public SelectSexPop(Activity context, final SelectSexCallback selectSexCallback) {
        super.getLayoutId(context, R.layout.layout_pop_select_sex);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        sex_picker = (WheelView) view.findViewById(R.id.sex_picker);
        data.add(UIUtils.getString(R.string.baomi_text));
        data.add(UIUtils.getString(R.string.man_text));
        data.add(UIUtils.getString(R.string.woman_text));
        sexWheelAdapter = new ArrayWheelAdapter(data, "");
        sex_picker.setAdapter(sexWheelAdapter);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel value indexes data directly, so it relies on the three strings being
                // added in the order above.
                selectSexCallback.onSelectSexComplete(data.get(sex_picker.getCurrentValue()));
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Matches against the same string resources used for the list; any text that is neither male
     * nor female selects index 0.
     */
    public void setSelectsetCurrentItem(String sex) {
        if(sex.equals(UIUtils.getString(R.string.man_text))){
            sex_picker.setCurrentValue(1);
        }else if(sex.equals(UIUtils.getString(R.string.woman_text))){
            sex_picker.setCurrentValue(2);
        }else{
            sex_picker.setCurrentValue(0);
        }
    }

    public interface SelectSexCallback {
        void onSelectSexComplete(String sex);
    }
}
