package com.elnovio.woxiaoyun.edu.bean;

/**
 * enrollAd 接口返回的报名结果. 应用只用到类型本身, 不读取其中的字段.
 */
public class SubmitEnrollBean {
}
