package com.elnovio.woxiaoyun.edu.bean;

/**
 * 广告添加类型
 * file Name: ADD_ADVERT_TYPE
 */
public enum ADD_ADVERT_TYPE
{
    /**
     * Declaration order fixes ordinal() and the order values() returns, so reordering changes
     * both.
     */
    BUSINESSCARD_AD, QR_AD, IMAGE_AD, ENROLL_AD;
}
