/*
 * Single-method callback that hands the currently shown Date to a listener.
 */
package com.elnovio.woxiaoyun.edu.widget.datepick.widget;

import java.util.Date;

/**
 * 日期选择框滚动时的回调
 */
public interface OnChangeLisener {
    void onChanged(Date date);
}
