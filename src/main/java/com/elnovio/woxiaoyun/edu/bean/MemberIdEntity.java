package com.elnovio.woxiaoyun.edu.bean;

/**
 * perfectLogin 接口返回的用户编号. 应用只用到类型本身, 不读取其中的字段.
 */
public class MemberIdEntity {
}
