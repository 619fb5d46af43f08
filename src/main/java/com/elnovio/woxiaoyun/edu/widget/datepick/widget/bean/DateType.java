package com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean;

/**
 * 日期选择器显示的列.
 */
public enum DateType {

    /**
     * 年 月 日
     */
    TYPE_YMD,
    /**
     * 年 月 日, 并显示星期
     */
    TYPE_YMDE,
    /**
     * 年 月 日 时 分
     */
    TYPE_YMDHM
}
