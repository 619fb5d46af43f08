/*
 * Dialog docked to the bottom of the screen that builds its views in code: a cancel/title/confirm
 * bar, a message line, and NumberPickers for year, month and day, plus hour and minute for
 * TYPE_YMDHM. type, startDate and yearLimt are read once when onCreate builds the wheels, so set
 * them before the first show. Of the setters, only setTitle also updates a view that already
 * exists. On each wheel change, the day wheel is re-ranged if the year or month moved, the message
 * line is refreshed, and the date goes to OnChangeLisener. Confirm dismisses the dialog and sends
 * the date to OnSureLisener.
 */
package com.elnovio.woxiaoyun.edu.widget.datepick.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期选择框：年/月/日（TYPE_YMDE 时日期带星期，TYPE_YMDHM 时再加时/分）。
 * 上方的消息行按 setMessageFormat 的格式显示当前选择；点确定回调 OnSureLisener。
 */
public class DatePickDialog extends Dialog {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Only TYPE_YMDE and TYPE_YMDHM change the layout; every other value gets three wheels as
     * TYPE_YMD does.
     */
    private DateType type = DateType.TYPE_YMD;
    /**
     * Defaults to the moment the dialog object was created. It positions the wheels and is what
     * getSelectDate returns before they exist.
     */
    private Date startDate = new Date();
    private int yearLimt = 10;
    private String messageFormat = "yyyy-MM-dd";
    private CharSequence title;
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    private TextView tvTitle;
    private TextView tvMessage;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private int minYear;

    public DatePickDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set. Doing it here guarantees that
        // happens before onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 可选年份为初始年份前后各 yearLimt 年
     */
    public void setYearLimt(int yearLimt) {
        // Example: start year Y with the default of 10 gives a year wheel from Y-10 to Y+10, which
        // is 21 entries.
        this.yearLimt = yearLimt;
    }

    public void setStartDate(Date startDate) {
        // Null is ignored, keeping the previous date.
        if (startDate != null) this.startDate = startDate;
    }

    public void setType(DateType type) {
        // Null is ignored, keeping the previous type.
        if (type != null) this.type = type;
    }

    /**
     * 消息行的日期格式（SimpleDateFormat）
     */
    public void setMessageFormat(String messageFormat) {
        // Blank input is ignored. An invalid pattern is not checked here, and SimpleDateFormat
        // throws on it when refreshMessage runs.
        if (!StringUtil.isBlank(messageFormat)) this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // Before onCreate, the title is only stored and applied when buildContentView creates
        // tvTitle. Afterwards the view is updated directly.
        if (tvTitle != null) tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        Window window = getWindow();
        if (window != null) {
            // A white background in place of the default dialog frame, bottom gravity, full width
            // and wrapped height together dock the dialog to the screen bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Must run after the wheels exist. For TYPE_YMDE it installs the weekday labels, which
        // buildContentView does not set.
        refreshDays();
        // Fills the message line with the initial selection, since no change event has fired yet.
        refreshMessage();
    }

    private View buildContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = textView("取消", 16, Color.parseColor("#666666"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = textView(title == null ? "" : title.toString(), 17, Color.BLACK);
        TextView sure = textView("确定", 16, Color.parseColor("#3F8CFF"));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel only dismisses, with no callback. Confirm reports the wheel values even
                // if the user never scrolled.
                if (onSureLisener != null) onSureLisener.onSure(getSelectDate());
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(dp(64), dp(48)));
        top.addView(tvTitle, new LinearLayout.LayoutParams(0, dp(48), 1));
        top.addView(sure, new LinearLayout.LayoutParams(dp(64), dp(48)));
        root.addView(top);

        tvMessage = textView("", 14, Color.parseColor("#999999"));
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30)));

        // All initial wheel positions come from startDate in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int year = calendar.get(Calendar.YEAR);
        minYear = year - yearLimt;

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = picker(minYear, year + yearLimt, year, "年");
        monthPicker = picker(1, 12, calendar.get(Calendar.MONTH) + 1, "月");
        // The day range starts as the length of startDate's month, and refreshDays recomputes it
        // from the wheels.
        dayPicker = picker(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), "日");
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The day wheel gets double weight only in TYPE_YMDE, where its labels carry a weekday.
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, type == DateType.TYPE_YMDE ? 2 : 1));
        if (type == DateType.TYPE_YMDHM) {
            hourPicker = picker(0, 23, calendar.get(Calendar.HOUR_OF_DAY), "时");
            minutePicker = picker(0, 59, calendar.get(Calendar.MINUTE), "分");
            pickers.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pickers.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private NumberPicker picker(int min, int max, int value, final String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The initial value is clamped into min..max before it is set.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // The formatter applies only while no displayed values are set, e.g. month 3 is shown as
        // 03 followed by the unit. In TYPE_YMDE, refreshDays's weekday labels take over on the day
        // wheel.
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d%s", value, unit);
            }
        });
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only year and month change the number of days. The other wheels just refresh the
                // text and notify.
                if (picker == yearPicker || picker == monthPicker) refreshDays();
                refreshMessage();
                if (onChangeLisener != null) onChangeLisener.onChanged(getSelectDate());
            }
        });
        return picker;
    }

    /**
     * 按选中的年月调整天数；TYPE_YMDE 时每天带上星期
     */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so the set below lands exactly on the first of the chosen
        // month. The month wheel is 1-based and Calendar months are 0-based, hence the -1.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the chosen day capped at the new month's length, so 31 becomes 30 when switching
        // to a 30-day month.
        int day = Math.min(dayPicker.getValue(), maxDay);
        // The old labels are removed first so the picker never holds a labels array shorter than
        // its new range, such as 28 labels while moving to 31 days.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMaxValue(maxDay);
        if (type == DateType.TYPE_YMDE) {
            String[] labels = new String[maxDay];
            for (int i = 0; i < maxDay; i++) {
                // calendar still holds the chosen year and month, so stepping DAY_OF_MONTH gives
                // each day's weekday.
                calendar.set(Calendar.DAY_OF_MONTH, i + 1);
                labels[i] = String.format(Locale.CHINA, "%02d日 %s", i + 1, WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            }
            dayPicker.setDisplayedValues(labels);
        }
        // Set after the new max so the value is in range. setValue does not fire the change
        // listener, so no extra notification follows.
        dayPicker.setValue(day);
    }

    private void refreshMessage() {
        if (tvMessage != null) {
            // A new formatter is built on each refresh, so a messageFormat changed after showing
            // takes effect at the next refresh.
            tvMessage.setText(new SimpleDateFormat(messageFormat, Locale.CHINA).format(getSelectDate()));
        }
    }

    /**
     * 当前选中的日期；还没显示过时为初始日期
     */
    private Date getSelectDate() {
        // Before the wheels exist, startDate is returned unchanged, including its own time of day.
        if (yearPicker == null) return startDate;
        // Without time wheels, the result is midnight of the chosen day.
        int hour = hourPicker == null ? 0 : hourPicker.getValue();
        int minute = minutePicker == null ? 0 : minutePicker.getValue();
        return DateUtils.getDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(), hour, minute);
    }

    private TextView textView(String text, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Truncates to whole pixels, e.g. 30dp at density 2.625 is 78.75 and becomes 78.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
