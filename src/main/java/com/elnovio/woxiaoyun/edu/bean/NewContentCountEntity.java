package com.elnovio.woxiaoyun.edu.bean;

/**
 * newContentCount 接口返回的新内容数. 应用只用到类型本身, 不读取其中的字段.
 */
public class NewContentCountEntity {
}
