package com.elnovio.woxiaoyun.edu.bean;

/**
 * historyInputList 接口返回的输入记录. 应用只用到类型本身, 不读取其中的字段.
 */
public class HistoryInputEntity {
}
