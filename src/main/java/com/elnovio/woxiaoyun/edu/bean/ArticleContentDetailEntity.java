package com.elnovio.woxiaoyun.edu.bean;

/**
 * getContentById 接口返回的文章内容. 应用只用到类型本身, 不读取其中的字段.
 */
public class ArticleContentDetailEntity {
}
