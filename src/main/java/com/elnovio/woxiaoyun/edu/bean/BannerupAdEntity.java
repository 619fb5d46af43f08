package com.elnovio.woxiaoyun.edu.bean;

/**
 * bannerupGetListApi 接口返回的广告. 应用只用到类型本身, 不读取其中的字段.
 */
public class BannerupAdEntity {
}
