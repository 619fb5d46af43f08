package com.elnovio.woxiaoyun.edu.bean;

/**
 * mobileCheck 接口返回的手机号检测结果. 应用只用到类型本身, 不读取其中的字段.
 */
public class MobileCheckEntity {
}
