package com.elnovio.woxiaoyun.edu.bean;

/**
 * 文章编辑界面功能模块
 * file Name: EDIT_MODULE
 */
public enum EDIT_MODULE
{
    /**
     * Declaration order fixes ordinal() and the order values() returns.
     */
    IMAGE, TEXT, VIDOE, VOICE;
}
