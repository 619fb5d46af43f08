package com.elnovio.woxiaoyun.edu.bean;

/**
 * getUsableHongbaoNumber 接口返回的可用红包数. 应用只用到类型本身, 不读取其中的字段.
 */
public class HongbaoCountBean {
}
