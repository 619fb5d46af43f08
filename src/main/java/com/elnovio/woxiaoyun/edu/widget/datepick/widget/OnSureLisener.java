/*
 * Single-method callback that hands the confirmed Date to a listener.
 */
package com.elnovio.woxiaoyun.edu.widget.datepick.widget;

import java.util.Date;

/**
 * 日期选择框点击确定的回调
 */
public interface OnSureLisener {
    void onSure(Date date);
}
