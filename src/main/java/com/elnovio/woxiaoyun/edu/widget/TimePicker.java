/*
 * Shows three NumberPickers in a row: a day offset from today, an hour and a minute. Their
 * combined choice is turned into a WheelSelectTime and sent to a listener. Day-wheel values
 * 0..DAYS-1 are added to a midnight-truncated copy of the current date, so one number serves as
 * both the stored index and the date arithmetic. notifyPick builds the result on every wheel
 * change, after setInitialSelect, and when a listener is set. It does nothing while no listener
 * exists.
 */
package com.elnovio.woxiaoyun.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.baby.wheelview.WheelSelectTime;
import com.net.framework.help.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期 + 时 + 分 三列滚轮。日期从今天起共 DAYS 天（第 0 项是今天）。
 * 每次滚动都把当前选择（下标和 yyyy-MM-dd HH:mm:ss 形式的时间）交给 TimePickerListener。
 */
public class TimePicker extends LinearLayout {
    private static final int DAYS = 365;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final NumberPicker datePicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Midnight of the day the view was built. All date labels and day offsets count from it, and
     * it is not refreshed if the view outlives that day.
     */
    private final Calendar today = Calendar.getInstance();
    private TimePickerListener timePickerListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        datePicker = new NumberPicker(context);
        datePicker.setMinValue(0);
        datePicker.setMaxValue(DAYS - 1);
        // The labels are fixed at construction. buildDateLabels supplies exactly DAYS entries, one
        // for each value from 0 to DAYS - 1.
        datePicker.setDisplayedValues(buildDateLabels());
        // Wrapping is switched off only for dates, so scrolling past the last day does not jump
        // back to today. Hours and minutes keep NumberPicker's default.
        datePicker.setWrapSelectorWheel(false);

        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setDisplayedValues(buildNumberLabels(24, "时"));

        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setDisplayedValues(buildNumberLabels(60, "分"));

        for (NumberPicker picker : new NumberPicker[]{datePicker, hourPicker, minutePicker}) {
            // Blocking descendant focus keeps the picker's inner text field from taking focus and
            // opening the keyboard, so values change only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A change on any wheel rebuilds and sends the whole selection.
                    notifyPick();
                }
            });
        }
        // Weights 2:1:1 give the date wheel half the width for its longer labels.
        addView(datePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(hourPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minutePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // 默认选中当前时刻
        Calendar now = Calendar.getInstance();
        // Hour and minute start at the current time while the date wheel stays at 0, today. No
        // listener can exist yet, so nothing is sent.
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
    }

    private String[] buildDateLabels() {
        String[] labels = new String[DAYS];
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar day = (Calendar) today.clone();
        for (int i = 0; i < DAYS; i++) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS.
            // Example: Wednesday is 4 and picks index 3.
            labels[i] = i == 0 ? "今天" : format.format(day.getTime()) + " " + WEEKS[day.get(Calendar.DAY_OF_WEEK) - 1];
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return labels;
    }

    private static String[] buildNumberLabels(int count, String unit) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // Two-digit zero padding plus the unit, so hour 7 is shown as 07 followed by the unit.
            // Label i matches wheel value i.
            labels[i] = String.format(Locale.CHINA, "%02d%s", i, unit);
        }
        return labels;
    }

    /**
     * 设置初始选中项：能解析 selectTime（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm）就按它定位，否则按各列下标
     */
    public void setInitialSelect(WheelSelectTime wheelSelectTime) {
        // A null argument leaves the wheels as they are and sends nothing.
        if (wheelSelectTime == null) return;
        Date date = parse(wheelSelectTime.getSelectTime());
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar day = (Calendar) calendar.clone();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            // Counts whole days between the two midnights. Dividing as float and rounding absorbs
            // a one-hour daylight-saving shift, e.g. 23 hours / 24 = 0.96 rounds to 1.
            int dayIndex = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24f * 60 * 60 * 1000));
            // A time before today is clamped to index 0 and one past the range to the last day.
            // Hour and minute still come from the parsed time.
            datePicker.setValue(clamp(dayIndex, 0, DAYS - 1));
            hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            minutePicker.setValue(calendar.get(Calendar.MINUTE));
        } else {
            // Saved indexes are clamped into each wheel's range. The date index is an offset from
            // this view's today, so a saved index restored on a later day points to a later date.
            datePicker.setValue(clamp(wheelSelectTime.getSelectDateIndex(), 0, DAYS - 1));
            hourPicker.setValue(clamp(wheelSelectTime.getSelectHourIndex(), 0, 23));
            minutePicker.setValue(clamp(wheelSelectTime.getSelectMinuteIndex(), 0, 59));
        }
        // Notifies explicitly because NumberPicker.setValue does not fire the change listener.
        notifyPick();
    }

    /**
     * 设置选择回调，并立即回调一次当前选择
     */
    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        // Passing null stops later callbacks, because notifyPick then returns at once.
        notifyPick();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static Date parse(String time) {
        // Blank input returns null, and the caller then falls back to the saved indexes.
        if (StringUtil.isBlank(time)) return null;
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        // Order matters: parse accepts a matching prefix, so the shorter pattern would also accept
        // a string with seconds and drop them.
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private void notifyPick() {
        if (timePickerListener == null) return;
        Calendar calendar = (Calendar) today.clone();
        // The date-wheel value is a day offset. add carries over into month and year, and seconds
        // stay 0 from the truncation of today.
        calendar.add(Calendar.DAY_OF_MONTH, datePicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        WheelSelectTime wheelSelectTime = new WheelSelectTime();
        wheelSelectTime.setSelectDateIndex(datePicker.getValue());
        wheelSelectTime.setSelectHourIndex(hourPicker.getValue());
        wheelSelectTime.setSelectMinuteIndex(minutePicker.getValue());
        // selectTime uses the first pattern that parse tries, so passing it back to
        // setInitialSelect restores the same day, hour and minute while that day is still in
        // range.
        wheelSelectTime.setSelectTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime()));
        // The display text is month, day and hour:minute, followed by the weekday taken from
        // WEEKS.
        wheelSelectTime.setSelectTimeString(new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(calendar.getTime())
                + " " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        timePickerListener.onPickOk(wheelSelectTime);
    }

    public interface TimePickerListener {
        void onPickOk(WheelSelectTime wheelSelectTime);
    }
}
