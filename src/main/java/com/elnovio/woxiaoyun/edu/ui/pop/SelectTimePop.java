/*
 * Shows a time picker popup that reports the chosen date, hour and minute through
 * SelectAppointmentTimeCallback. The picker pushes each pick into onPickOk, which keeps the latest
 * one; confirming copies it into okSelectTime and passes that object to the callback. If
 * setSelectTime was called first, okSelectTime is the caller's own object, so the caller's
 * instance is updated in place rather than replaced.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baby.wheelview.WheelSelectTime;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.widget.TimePicker;

public class SelectTimePop extends BasePopupWindow implements TimePicker.TimePickerListener, View.OnClickListener {
    private Button btnCancel;
    private Button btnConfirm;
    private SelectAppointmentTimeCallback selectAppointmentTimeCallback;

    public TimePicker getmTimePicker() {
        return timePicker;
    }

    public void setmTimePicker(TimePicker mTimePicker) {
        this.timePicker = mTimePicker;
    }

    public void setPopTitle(int strRes) {
        this.tvPopTitle.setText(strRes);
    }

    private TimePicker timePicker;
    private WheelSelectTime wheelSelectTime;
    private WheelSelectTime okSelectTime;
    private TextView tvPopTitle;

    /**
     * A null time is ignored, leaving both the picker's initial selection and okSelectTime
     * unchanged.
     */
    public void setSelectTime(WheelSelectTime wheelTime) {
        if (wheelTime != null) {
            okSelectTime = wheelTime;
            timePicker.setInitialSelect(wheelTime);
        }
    }

    public SelectTimePop(Activity context, SelectAppointmentTimeCallback selectAppointmentTimeCallback) {
        this.selectAppointmentTimeCallback = selectAppointmentTimeCallback;
        super.getLayoutId(context, R.layout.layout_pop_select_taketime);
        timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        tvPopTitle = (TextView) view.findViewById(R.id.tv_pop_title);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        timePicker.setTimePickerListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onPickOk(WheelSelectTime wheelSelectTime) {
        this.wheelSelectTime = wheelSelectTime;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Without an earlier setSelectTime there is no object to update, so a fresh one is
                // created to carry the copied fields.
                if (okSelectTime == null) {
                    okSelectTime = new WheelSelectTime();
                }
                // Fields are copied one by one into okSelectTime rather than replacing the
                // reference, so an object passed in through setSelectTime receives the new values.
                okSelectTime.setSelectDateIndex(wheelSelectTime.getSelectDateIndex());
                okSelectTime.setSelectHourIndex(wheelSelectTime.getSelectHourIndex());
                okSelectTime.setSelectMinuteIndex(wheelSelectTime.getSelectMinuteIndex());
                okSelectTime.setSelectTime(wheelSelectTime.getSelectTime());
                okSelectTime.setSelectTimeString(wheelSelectTime.getSelectTimeString());
                selectAppointmentTimeCallback.onSelectTimeComplete(okSelectTime);
                dismiss();
                break;
        }
    }

    public interface SelectAppointmentTimeCallback {
        void onSelectTimeComplete(WheelSelectTime mWheelSelectTime);
    }

}
